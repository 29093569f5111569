/*
 * Lifts a mute from an online player and tells both the sender and the target. Before that it
 * checks the riotchat.unmute permission, that a name was given and that MuteManager reports the
 * player as muted.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Managers.MuteManager;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnmuteCommand implements CommandExecutor {

    /**
     * One MiniMessage parser per command object, reused for every reply.
     */
    private final MiniMessage mm = MiniMessage.miniMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("riotchat.unmute")) {
            sender.sendMessage(mm.deserialize("<red>You dont have the permission to do that.</red>"));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(mm.deserialize("<gray>Usage: /unmute <player></gray>"));
            return true;
        }

        // Only online players are found.
        Player target = Bukkit.getPlayerExact(args[0]);
        if (target == null) {
            sender.sendMessage(mm.deserialize("<red>The Player is offline.</red>"));
            return true;
        }

        // Checking first gives a clear reply instead of calling unmutePlayer for a player who is
        // not muted.
        if (!MuteManager.isMuted(target)) {
            sender.sendMessage(mm.deserialize("<red>" + target.getName() + " is not muted.</red>"));
            return true;
        }

        MuteManager.unmutePlayer(target);
        sender.sendMessage(mm.deserialize("<gray>Unmuted <aqua>" + target.getName() + "</aqua>.</gray>"));
        target.sendMessage(mm.deserialize("<green>You are no longer muted.</green>"));
        return true;
    }
}
