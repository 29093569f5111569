/*
 * Keeps an in-memory cache of mutes keyed by player UUID and copies each change to MuteRepository.
 * Muting and unmuting change the cache at once and write to the database in an asynchronous task
 * of the plugin named RiotChat. loadAll fills the whole cache on the caller's thread, while load
 * reads one player off the main thread and puts the result back on it. An until of 0 means
 * permanent; any other value is epoch milliseconds, and expired mutes are dropped only when
 * isMuted or load finds them.
 */
package de.velleno.riotChat.Managers;

import de.velleno.riotChat.Database.MuteRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

public class MuteManager {

    public static class MuteInfo {
        public final UUID mutedBy;
        public final long until;
        public final String reason;

        public MuteInfo(@Nullable UUID mutedBy, long until, String reason) {
            this.mutedBy = mutedBy;
            this.until = until;
            this.reason = reason;
        }
    }

    /**
     * A concurrent map, so lookups and the removals in isMuted can run from any thread.
     */
    private static final Map<UUID, MuteInfo> mutes = new ConcurrentHashMap<>();

    public static void mutePlayer(Player target, @Nullable UUID mutedBy, long untilEpochMillis, String reason) {
        UUID uuid = target.getUniqueId();
        // The reason is normalised once, and the async write uses info.reason, so the cache and
        // the database both get an empty string for null.
        MuteInfo info = new MuteInfo(mutedBy, untilEpochMillis, reason == null ? "" : reason);
        mutes.put(uuid, info);

        Bukkit.getScheduler().runTaskAsynchronously(
                Bukkit.getPluginManager().getPlugin("RiotChat"),
                () -> MuteRepository.addMute(uuid, mutedBy, untilEpochMillis, info.reason)
        );
    }

    public static void unmutePlayer(Player target) {
        UUID uuid = target.getUniqueId();
        mutes.remove(uuid);

        Bukkit.getScheduler().runTaskAsynchronously(
                Bukkit.getPluginManager().getPlugin("RiotChat"),
                () -> MuteRepository.removeMute(uuid)
        );
    }

    public static boolean isMuted(Player player) {
        return isMuted(player.getUniqueId());
    }

    public static boolean isMuted(UUID uuid) {
        MuteInfo info = mutes.get(uuid);
        if (info == null) return false;

        // Only a nonzero until can expire, and until equal to the current millisecond already
        // counts as expired. The entry is then removed here, its row is deleted in the background,
        // and false is returned.
        if (info.until != 0L && info.until <= System.currentTimeMillis()) {
            mutes.remove(uuid);

            Bukkit.getScheduler().runTaskAsynchronously(
                    Bukkit.getPluginManager().getPlugin("RiotChat"),
                    () -> MuteRepository.removeMute(uuid)
            );
            return false;
        }
        return true;
    }

    @Nullable
    public static MuteInfo getMute(UUID uuid) {
        return mutes.get(uuid);
    }

    public static void load(UUID uuid) {
        Bukkit.getScheduler().runTaskAsynchronously(
                Bukkit.getPluginManager().getPlugin("RiotChat"),
                () -> {
                    MuteRepository.MuteData data = MuteRepository.loadMute(uuid);
                    if (data == null) return;

                    if (data.until != 0L && data.until <= System.currentTimeMillis()) {
                        MuteRepository.removeMute(uuid);
                        return;
                    }

                    MuteInfo info = new MuteInfo(data.mutedBy, data.until, data.reason == null ? "" : data.reason);

                    // runTask hands the put back to the main thread, so this path only changes the
                    // cache there.
                    Bukkit.getScheduler().runTask(
                            Bukkit.getPluginManager().getPlugin("RiotChat"),
                            () -> mutes.put(uuid, info)
                    );
                }
        );
    }

    public static void loadAll() {
        Map<UUID, MuteRepository.MuteData> all = MuteRepository.loadAll();

        Map<UUID, MuteInfo> converted = new HashMap<>();
        for (Map.Entry<UUID, MuteRepository.MuteData> entry : all.entrySet()) {
            MuteRepository.MuteData data = entry.getValue();
            converted.put(entry.getKey(), new MuteInfo(data.mutedBy, data.until, data.reason == null ? "" : data.reason));
        }

        // Conversion finishes before the clear. A failed query still gives an empty or partial
        // map, and that map replaces the cache.
        mutes.clear();
        mutes.putAll(converted);
    }

    /**
     * Zero units are left out: 90061000 ms remaining is 90061 s, which gives 1 day, 1 hour, 1
     * minute and 1 second, or "1d 1h 1m 1s". Less than one second left gives an empty string after
     * integer division.
     */
    public static String formatRemainingTime(UUID uuid) {
        MuteInfo info = mutes.get(uuid);
        if (info == null) return "";

        if (info.until == 0L) return "Permanent";

        long remaining = info.until - System.currentTimeMillis();
        if (remaining <= 0) return "Expired";

        long seconds = remaining / 1000;
        long days = seconds / 86400; seconds %= 86400;
        long hours = seconds / 3600; seconds %= 3600;
        long minutes = seconds / 60; seconds %= 60;

        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("d ");
        if (hours > 0) sb.append(hours).append("h ");
        if (minutes > 0) sb.append(minutes).append("m ");
        if (seconds > 0) sb.append(seconds).append("s");

        return sb.toString().trim();
    }
}
