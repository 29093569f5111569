/*
 * Keeps an in-memory map from each player to the players they ignore, backed by IgnoreRepository.
 * A toggle changes the cached set at once and writes the change to the database on an async task.
 * A join load reads from the database off the main thread, then stores the result on the main
 * thread. loadAll reads the whole ignores table in one pass, and unload drops a player's cached
 * entry.
 */
package de.velleno.riotChat.Managers;

import de.velleno.riotChat.Database.DatabaseManager;
import de.velleno.riotChat.Database.IgnoreRepository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class IgnoreManager {

    /**
     * Keyed by the ignoring player; each set holds the UUIDs they ignore.
     */
    private static final Map<UUID, Set<UUID>> ignored = new HashMap<>();

    public static void toggleIgnore(Player player, Player target) {

        UUID pUUID = player.getUniqueId();
        UUID tUUID = target.getUniqueId();

        // Creates the set on first use, so the lookup below never returns null.
        ignored.putIfAbsent(pUUID, new HashSet<>());
        Set<UUID> list = ignored.get(pUUID);

        boolean isIgnoring = list.contains(tUUID);

        // The cached set is updated before the database write, so isIgnoring reflects the toggle
        // immediately.
        if (isIgnoring) {
            list.remove(tUUID);
            Bukkit.getScheduler().runTaskAsynchronously(
                    Bukkit.getPluginManager().getPlugin("RiotChat"),
                    () -> IgnoreRepository.removeIgnore(pUUID, tUUID)
            );
        } else {
            list.add(tUUID);
            Bukkit.getScheduler().runTaskAsynchronously(
                    Bukkit.getPluginManager().getPlugin("RiotChat"),
                    () -> IgnoreRepository.addIgnore(pUUID, tUUID)
            );
        }
    }

    public static boolean isIgnoring(Player player, Player target) {
        return ignored.containsKey(player.getUniqueId()) &&
                ignored.get(player.getUniqueId()).contains(target.getUniqueId());
    }

    /**
     * A player with no entry gets a new empty set that is not stored, so adding to it changes
     * nothing; otherwise the returned set is the cached one.
     */
    public static Set<UUID> getIgnored(Player player) {
        return ignored.getOrDefault(player.getUniqueId(), new HashSet<>());
    }

    public static void load(Player player) {
        UUID uuid = player.getUniqueId();

        Bukkit.getScheduler().runTaskAsynchronously(
                Bukkit.getPluginManager().getPlugin("RiotChat"),
                () -> {
                    Set<UUID> data = IgnoreRepository.loadIgnored(uuid);
                    // The database read runs async, then this hops back to the main thread to
                    // store the result, replacing any existing set.
                    Bukkit.getScheduler().runTask(
                            Bukkit.getPluginManager().getPlugin("RiotChat"),
                            () -> ignored.put(uuid, data)
                    );
                }
        );
    }

    /**
     * Runs on the calling thread and merges every row into the existing sets, so duplicate rows
     * collapse into one entry. If an exception occurs, its trace is printed and the rows read so
     * far stay loaded.
     */
    public static void loadAll() {
        try {
            Connection con = DatabaseManager.getConnection();
            PreparedStatement ps =
                    con.prepareStatement("SELECT player_uuid, ignored_uuid FROM riotchat_ignores");

            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                UUID player = UUID.fromString(rs.getString("player_uuid"));
                UUID target = UUID.fromString(rs.getString("ignored_uuid"));

                ignored.putIfAbsent(player, new HashSet<>());
                ignored.get(player).add(target);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on quit, so a player who rejoins is reloaded through load.
     */
    public static void unload(Player player) {
        ignored.remove(player.getUniqueId());
    }
}
