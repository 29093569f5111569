/*
 * Mutes an online player and reports the remaining time from MuteManager to both the sender and
 * the target. parseDuration decides whether the second word is a time span or the first word of
 * the reason. That choice sets both the until timestamp (0 when there is no span) and the index
 * where the reason starts.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Managers.MuteManager;

import java.util.Arrays;
import java.util.UUID;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MuteCommand implements CommandExecutor {

    private final MiniMessage mm = MiniMessage.miniMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("riotchat.mute")) {
            sender.sendMessage(mm.deserialize("<red>You dont have the permission to do that.</red>"));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(mm.deserialize("<gray>Usage: /mute <player> [duration] [reason]</gray>"));
            return true;
        }

        Player target = Bukkit.getPlayerExact(args[0]);
        if (target == null) {
            sender.sendMessage(mm.deserialize("<red>The Player is offline.</red>"));
            return true;
        }

        // A missing second argument, or one that is not a duration, gives 0.
        long duration = args.length > 1 ? parseDuration(args[1]) : 0L;
        // For 10m, duration is 600000 and until is the current time plus that many milliseconds.
        long until = duration == 0L ? 0L : System.currentTimeMillis() + duration;
        // With /mute Alex 1h spam the reason starts at index 2; with /mute Alex spamming links it
        // starts at 1 and keeps both words. 0s parses to 0, so it ends up in the reason. With no
        // words left the reason is an empty string.
        String reason = String.join(" ", Arrays.copyOfRange(args, duration == 0L ? 1 : 2, args.length));
        // A mute from the console stores a null muter.
        UUID mutedBy = sender instanceof Player player ? player.getUniqueId() : null;

        MuteManager.mutePlayer(target, mutedBy, until, reason);
        // Read back after muting, so both messages show the same text.
        String remaining = MuteManager.formatRemainingTime(target.getUniqueId());
        sender.sendMessage(mm.deserialize("<gray>Muted <aqua>" + target.getName() + "</aqua>: <aqua>" + remaining + "</aqua></gray>"));
        target.sendMessage(mm.deserialize("<red>You have been muted.</red> <gray>Remaining: <aqua>" + remaining + "</aqua></gray>"));
        return true;
    }

    // 30s, 10m, 2h, 1d in milliseconds; 0 when the text is no duration
    private static long parseDuration(String text) {
        // Only digits followed by one lowercase unit letter pass, so 1h30m, 5 or 10M give 0. Nine
        // digits keep the product within a long: 999999999d is about 8.6e16 ms.
        if (!text.matches("\\d{1,9}[smhd]")) return 0L;
        long value = Long.parseLong(text.substring(0, text.length() - 1));
        return value * switch (text.charAt(text.length() - 1)) {
            case 's' -> 1000L;
            case 'm' -> 60_000L;
            case 'h' -> 3_600_000L;
            // The regex allows only s, m, h or d, so default is reached only for d.
            default -> 86_400_000L;
        };
    }
}
