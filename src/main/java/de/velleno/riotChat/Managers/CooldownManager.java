/*
 * Keeps each player's last action time in memory, so callers can enforce a rate limit of their
 * chosen length.
 */
package de.velleno.riotChat.Managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class CooldownManager {

    private static final Map<UUID, Long> cooldown = new HashMap<>();

    public static boolean isOnCooldown(Player player, long time) {
        // A player who was never given a cooldown is not on cooldown.
        if (!cooldown.containsKey(player.getUniqueId())) return false;
        long last = cooldown.get(player.getUniqueId());
        // With time 3000 and the last mark set 1200 ms ago, 1200 < 3000 gives true.
        return System.currentTimeMillis() - last < time;
    }

    public static void setCooldown(Player player) {
        cooldown.put(player.getUniqueId(), System.currentTimeMillis());
    }
}
