/*
 * Stores player mutes in the riotchat_mutes table, keyed by the player's UUID string, using
 * statements on the shared connection from DatabaseManager. addMute writes a row, removeMute
 * deletes it, and loadMute and loadAll read rows back into MuteData. On reading, a null muted_by
 * becomes a null UUID and a null reason becomes an empty string. Each method catches every
 * exception and prints it, so no failure reaches the caller.
 */
package de.velleno.riotChat.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MuteRepository {

    /**
     * Immutable snapshot of one row; until holds the epoch milliseconds that addMute stored, and a
     * null mutedBy means no muting player was recorded.
     */
    public static class MuteData {
        public final UUID mutedBy;
        public final long until;
        public final String reason;

        public MuteData(UUID mutedBy, long until, String reason) {
            this.mutedBy = mutedBy;
            this.until = until;
            this.reason = reason;
        }
    }

    public static void addMute(UUID player, UUID mutedBy, long untilEpochMillis, String reason) {
        // MERGE rather than INSERT lets a second mute of the same player write over the stored
        // row, provided the table is keyed on player_uuid.
        try (PreparedStatement ps = DatabaseManager.getConnection().prepareStatement(
                    "MERGE INTO riotchat_mutes (player_uuid, muted_by, until_timestamp, reason) VALUES (?, ?, ?, ?)"
        )) {
            ps.setString(1, player.toString());
            ps.setString(2, mutedBy == null ? null : mutedBy.toString());
            ps.setLong(3, untilEpochMillis);
            // A null reason is stored as an empty string, which matches what the loaders return.
            ps.setString(4, reason == null ? "" : reason);
            ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeMute(UUID player) {
        try (PreparedStatement ps = DatabaseManager.getConnection().prepareStatement("DELETE FROM riotchat_mutes WHERE player_uuid = ?")) {
            ps.setString(1, player.toString());
            ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MuteData loadMute(UUID player) {
        try (PreparedStatement ps = DatabaseManager.getConnection().prepareStatement(
                    "SELECT muted_by, until_timestamp, reason FROM riotchat_mutes WHERE player_uuid = ?"
        )) {
            ps.setString(1, player.toString());
            ResultSet rs = ps.executeQuery();
            // No row gives null, and the catch also returns null, so callers cannot tell an absent
            // mute from a failed query.
            if (!rs.next()) return null;

            String by = rs.getString("muted_by");
            long until = rs.getLong("until_timestamp");
            String reason = rs.getString("reason");

            UUID mutedBy = by == null ? null : UUID.fromString(by);
            return new MuteData(mutedBy, until, reason == null ? "" : reason);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Map<UUID, MuteData> loadAll() {
        Map<UUID, MuteData> map = new HashMap<>();
        try (PreparedStatement ps = DatabaseManager.getConnection().prepareStatement(
                    "SELECT player_uuid, muted_by, until_timestamp, reason FROM riotchat_mutes"
        )) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // A player_uuid that is not a valid UUID throws here and ends the loop, but rows
                // read before it stay in the returned map.
                UUID player = UUID.fromString(rs.getString("player_uuid"));
                String by = rs.getString("muted_by");
                long until = rs.getLong("until_timestamp");
                String reason = rs.getString("reason");

                UUID mutedBy = by == null ? null : UUID.fromString(by);
                map.put(player, new MuteData(mutedBy, until, reason == null ? "" : reason));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
