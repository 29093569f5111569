/*
 * Lets a player answer the partner recorded in MsgCommand.lastMessage, a map from a player's UUID
 * to the UUID they should reply to. Checks run in order: usage, recorded partner, partner online,
 * ignore state; the first failure sends a red error and stops. On success both players get a
 * formatted message and the map is updated in both directions.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Managers.IgnoreManager;

import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class ReplyCommand implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {

        // Senders that are not players fall through to return true without receiving any message.
        if (sender instanceof Player player) {
            if (args.length < 1) {
                player.sendMessage("§cUsage: /reply <message>");
                return true;
            }

            UUID targetUUID = MsgCommand.lastMessage.get(player.getUniqueId());
            if (targetUUID == null) {
                player.sendMessage("§cYou have no one to reply to.");
                return true;
            }

            Player target = Bukkit.getPlayer(targetUUID);
            if (target == null) {
                player.sendMessage("§cThe Player is offline");
                return true;
            }

            if (IgnoreManager.isIgnoring(target, player)) {
                sender.sendMessage("§cThe Player is ignoring you.");
                return true;
            }

            // The whole argument array becomes the message, inserted as plain text so formatting
            // tags typed in it are not parsed.
            String msg = String.join(" ", args);

            Component messageToTarget = Component.text()
                    .append(Component.text("[MSG] ").color(NamedTextColor.AQUA))
                    .append(Component.text(player.getName() + " → you: ")
                            .color(NamedTextColor.GRAY))
                    .append(Component.text(msg))
                    .build();

            Component messageToSender = Component.text()
                    .append(Component.text("[MSG] ").color(NamedTextColor.AQUA))
                    .append(Component.text("you → " + target.getName() + ": ")
                            .color(NamedTextColor.GRAY))
                    .append(Component.text(msg))
                    .build();

            target.sendMessage(messageToTarget);
            player.sendMessage(messageToSender);

            // Writing both entries lets either side keep replying; after A replies to B, A maps to
            // B and B maps to A, so B's next /reply reaches A.
            MsgCommand.lastMessage.put(player.getUniqueId(), target.getUniqueId());
            MsgCommand.lastMessage.put(target.getUniqueId(), player.getUniqueId());

        }

        return true;
    }

}
