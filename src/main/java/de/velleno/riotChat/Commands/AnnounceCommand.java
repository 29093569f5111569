/*
 * Broadcasts a staff announcement: after a permission check and a non-empty argument check, the
 * arguments are joined with spaces and substituted into the announce.format template from
 * ConfigManager, which is then parsed as MiniMessage and sent to everyone.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Managers.ConfigManager;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AnnounceCommand implements CommandExecutor {

    private final MiniMessage mm = MiniMessage.miniMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("riotchat.announce")) {
            sender.sendMessage(mm.deserialize("<red>You dont have the permission to do that.</red>"));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(mm.deserialize("<gray>Usage: /announce <message></gray>"));
            return true;
        }

        // Words are rejoined with single spaces, so /announce Server restart soon gives the
        // message Server restart soon.
        String message = String.join(" ", args);
        String format = ConfigManager.getString("announce.format");
        format = format.replace("%message%", message);
        format = format.replace("%player_name%", sender.getName());
        Bukkit.broadcast(mm.deserialize(format));
        return true;
    }
}
