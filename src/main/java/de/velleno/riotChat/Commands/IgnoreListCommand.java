/*
 * Shows a player everyone IgnoreManager lists as ignored by them, as names on one line, or a
 * notice when the set is empty.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Managers.IgnoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class IgnoreListCommand implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {

        if (sender instanceof Player player) {
            Set<UUID> ignored = IgnoreManager.getIgnored(player);
            if (ignored.isEmpty()) {
                player.sendMessage("§7You are not ignoring anyone.");
                return true;
            }

            List<String> names = new ArrayList<>();
            for (UUID uuid : ignored) {
                // getOfflinePlayer also resolves players who are offline; getName can be null for
                // a UUID the server has never seen, and String.join then prints null.
                names.add(Bukkit.getOfflinePlayer(uuid).getName());
            }
            // For the names Alex and Sam the line reads "Ignored players: Alex, Sam", with §7
            // turning each comma gray and §b the next name aqua.
            player.sendMessage("§7Ignored players: §b" + String.join("§7, §b", names));
        }

        return true;
    }

}
