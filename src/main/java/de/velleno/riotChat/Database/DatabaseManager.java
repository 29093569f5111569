/*
 * Holds one static JDBC connection to an H2 database file in the plugin's data folder and creates
 * a table for mutes and one for ignores. connect has to run before createTables and getConnection.
 * Failures are only printed, which leaves connection null if connect fails.
 */
package de.velleno.riotChat.Database;

import de.velleno.riotChat.RiotChat;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class DatabaseManager {

    private static Connection connection;

    public static void connect() {
        try {
            // Loading the driver class registers it with DriverManager.
            Class.forName("org.h2.Driver");
            File file = new File(RiotChat.getInstance().getDataFolder(), "riotchat");
            // H2 appends its own file extension to this path.
            connection = DriverManager.getConnection("jdbc:h2:" + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createTables() {
        try {
            Statement st = connection.createStatement();
            // One row per muted player, keyed by the UUID as text; 36 characters fits the dashed
            // UUID form.
            st.executeUpdate("CREATE TABLE IF NOT EXISTS riotchat_mutes ("
                    + "player_uuid VARCHAR(36) PRIMARY KEY, muted_by VARCHAR(36), until_timestamp BIGINT, reason VARCHAR)");
            // The composite key allows each player and ignored-player pair only once, so a
            // repeated insert of a pair fails.
            st.executeUpdate("CREATE TABLE IF NOT EXISTS riotchat_ignores ("
                    + "player_uuid VARCHAR(36), ignored_uuid VARCHAR(36), PRIMARY KEY (player_uuid, ignored_uuid))");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Connection getConnection() {
        return connection;
    }
}
