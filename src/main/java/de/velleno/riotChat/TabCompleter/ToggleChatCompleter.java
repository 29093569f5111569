/*
 * Offers the word status for the first argument while the typed text, ignoring case, is a prefix
 * of it, empty text included; other arguments get nothing.
 */
package de.velleno.riotChat.TabCompleter;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ToggleChatCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return args.length == 1 && "status".startsWith(args[0].toLowerCase()) ? List.of("status") : List.of();
    }
}
