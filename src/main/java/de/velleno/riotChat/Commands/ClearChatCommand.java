/*
 * Clears chat for every online player lacking the bypass permission by sending clearchat.lines
 * empty messages and a pling sound, then, unless the first argument is silent, broadcasts the
 * clearchat.format notice with the sender's name.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Managers.ConfigManager;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChatCommand implements CommandExecutor {

    private final MiniMessage mm = MiniMessage.miniMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("riotchat.clearchat")) {
            sender.sendMessage(mm.deserialize("<red>No permission.</red>"));
            return true;
        }

        // Only the first argument is checked, case-insensitively; any further arguments are
        // ignored.
        boolean silent = args.length > 0 && args[0].equalsIgnoreCase("silent");

        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.hasPermission("riotchat.clearchat.bypass")) continue;
            // With clearchat.lines set to 100 each affected player gets 100 blank lines; zero or a
            // negative value sends none, but the sound below still plays.
            for (int i = 0; i < ConfigManager.getInt("clearchat.lines"); i++) {
                p.sendMessage(Component.empty());
            }
            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 1f);
        }

        if (!silent) {
            String format = ConfigManager.getString("clearchat.format");
            format = format.replace("%player_name%", sender.getName());
            Bukkit.broadcast(mm.deserialize(format));
        }

        return true;
    }

}
