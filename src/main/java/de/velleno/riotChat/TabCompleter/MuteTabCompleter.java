/*
 * Suggests online player names for the first argument and four sample durations for the second. It
 * keeps only options that start with the last typed word, ignoring case. From the third argument
 * on it suggests nothing.
 */
package de.velleno.riotChat.TabCompleter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class MuteTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) {
            for (Player p : Bukkit.getOnlinePlayers()) options.add(p.getName());
        } else if (args.length == 2) {
            options.addAll(List.of("30s", "10m", "1h", "1d"));
        }
        String typed = args[args.length - 1].toLowerCase();
        // An empty last word keeps every option; typing 1 as the second argument leaves 1h and 1d.
        return options.stream().filter(option -> option.toLowerCase().startsWith(typed)).toList();
    }
}
