/*
 * Keeps the plugin's FileConfiguration in a static field so that any class can read values by
 * path. init must run first, or each getter throws NullPointerException.
 */
package de.velleno.riotChat.Managers;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

    private static FileConfiguration config;

    public static void init(JavaPlugin plugin) {
        config = plugin.getConfig();
    }

    public static String getString(String path) {
        return config.getString(path);
    }

    public static int getInt(String path) {
        return config.getInt(path);
    }

    public static boolean getBool(String path) {
        return config.getBoolean(path);
    }
}
