/*
 * Handles /msg by recording the target as the sender's latest partner in the shared lastMessage
 * map. It then hands the words after the name to a new ReplyCommand and returns that command's
 * result.
 */
package de.velleno.riotChat.Commands;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class MsgCommand implements CommandExecutor {

    /**
     * Keyed by the sender's UUID and holding the UUID of the player they last messaged; each /msg
     * overwrites the previous entry.
     */
    public static final Map<UUID, UUID> lastMessage = new HashMap<>();

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {

        if (sender instanceof Player player) {
            // At least a name and one word of message are required.
            if (args.length < 2) {
                player.sendMessage("§cUsage: /msg <player> <message>");
                return true;
            }

            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                player.sendMessage("§cThe Player is offline");
                return true;
            }

            // The message is sent as a reply to the target
            lastMessage.put(player.getUniqueId(), target.getUniqueId());
            // copyOfRange drops the name, so /msg Alex hi there passes [hi, there]. The put above
            // has already run, so the map points at the target before ReplyCommand starts.
            return new ReplyCommand().onCommand(sender, cmd, label, Arrays.copyOfRange(args, 1, args.length));
        }

        return true;
    }

}
