/*
 * Stores each player's ignore list as rows pairing a player UUID with an ignored UUID, both as
 * strings, in the riotchat_ignores table, using the connection that DatabaseManager hands out.
 * addIgnore and removeIgnore each write one pair, and loadIgnored reads back the set for one
 * player. Each call prepares its own statement and closes it when done. Any failure is printed and
 * swallowed, so callers never get an exception.
 */
package de.velleno.riotChat.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class IgnoreRepository {

    public static void addIgnore(UUID player, UUID target) {
        try (PreparedStatement ps = DatabaseManager.getConnection().prepareStatement(
                    "MERGE INTO riotchat_ignores (player_uuid, ignored_uuid) VALUES (?, ?)"
        )) {
            ps.setString(1, player.toString());
            ps.setString(2, target.toString());
            ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeIgnore(UUID player, UUID target) {
        try (PreparedStatement ps = DatabaseManager.getConnection().prepareStatement(
                    "DELETE FROM riotchat_ignores WHERE player_uuid = ? AND ignored_uuid = ?"
        )) {
            ps.setString(1, player.toString());
            ps.setString(2, target.toString());
            ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives an empty or partly filled set when something fails, never null. A stored value that is
     * not a valid UUID makes fromString throw, which ends the loop, and the set then keeps only
     * the rows read before it.
     */
    public static Set<UUID> loadIgnored(UUID player) {
        Set<UUID> set = new HashSet<>();
        try (PreparedStatement ps = DatabaseManager.getConnection().prepareStatement(
                    "SELECT ignored_uuid FROM riotchat_ignores WHERE player_uuid = ?"
        )) {
            ps.setString(1, player.toString());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                set.add(UUID.fromString(rs.getString("ignored_uuid")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return set;
    }
}
