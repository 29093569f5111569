/*
 * Lets a player switch between ignoring and not ignoring another online player. It looks up the
 * name with an exact match, toggles the pair in IgnoreManager, then reads the new state back to
 * pick the reply.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Managers.IgnoreManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class IgnoreCommand implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {

        // Senders that are not players, such as the console, get no reply at all.
        if (sender instanceof Player player) {
            if (args.length < 1) {
                player.sendMessage("§cUsage: /ignore <player>");
                return true;
            }

            // Only online players are found, so an offline name ends here.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                player.sendMessage("§cThe Player is offline");
                return true;
            }

            IgnoreManager.toggleIgnore(player, target);
            // The reply reads the state after the toggle, so it always matches the way the toggle
            // went.
            player.sendMessage(IgnoreManager.isIgnoring(player, target)
                    ? "§7You are now ignoring §b" + target.getName() + "§7."
                    : "§7You are no longer ignoring §b" + target.getName() + "§7.");
        }

        // Returning true on every path keeps Bukkit from also sending the command's usage text.
        return true;
    }

}
