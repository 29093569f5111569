/*
 * Plugin entry point: on enable it stores itself in a static instance, prepares configuration,
 * detects PlaceholderAPI, connects the database and runs the ignore and mute loads, hooks
 * LuckPerms, optionally starts the tablist task, and registers listeners, command executors and
 * tab completers. Other classes reach it through the static getters for the instance and the
 * LuckPerms handle and the PlaceholderAPI flag. Disabling does nothing.
 */
package de.velleno.riotChat;

import de.velleno.riotChat.Commands.AnnounceCommand;
import de.velleno.riotChat.Commands.ClearChatCommand;
import de.velleno.riotChat.Commands.IgnoreCommand;
import de.velleno.riotChat.Commands.IgnoreListCommand;
import de.velleno.riotChat.Commands.MsgCommand;
import de.velleno.riotChat.Commands.MuteCommand;
import de.velleno.riotChat.Commands.ReplyCommand;
import de.velleno.riotChat.Commands.RiotChatCommand;
import de.velleno.riotChat.Commands.ToggleChatCommand;
import de.velleno.riotChat.Commands.UnmuteCommand;
import de.velleno.riotChat.Database.DatabaseManager;
import de.velleno.riotChat.Listeners.ChatListener;
import de.velleno.riotChat.Listeners.JoinQuitListener;
import de.velleno.riotChat.Managers.ConfigManager;
import de.velleno.riotChat.Managers.IgnoreManager;
import de.velleno.riotChat.Managers.MuteManager;
import de.velleno.riotChat.TabCompleter.ClearChatTabCompleter;
import de.velleno.riotChat.TabCompleter.MuteTabCompleter;
import de.velleno.riotChat.TabCompleter.RiotChatTabCompleter;
import de.velleno.riotChat.TabCompleter.ToggleChatCompleter;
import de.velleno.riotChat.Tablist.TablistTask;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class RiotChat extends JavaPlugin {

    private static RiotChat instance;
    private static LuckPerms luckPerms;
    private boolean papiEnabled;


    @Override
    public void onEnable() {
        // Set before anything else so code reached from the following calls can use getInstance.
        instance = this;
        // Writes the bundled config.yml only when none exists yet, so ConfigManager.init has a
        // file to read from.
        saveDefaultConfig();
        ConfigManager.init(this);
        // Only checks that a plugin with that name is present, not that it is enabled; the result
        // stays fixed until the next enable.
        papiEnabled = Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
        // Database connection and table creation run before the two loadAll calls.
        DatabaseManager.connect();
        DatabaseManager.createTables();
        IgnoreManager.loadAll();
        MuteManager.loadAll();



        // LuckPermsProvider.get throws when LuckPerms is not loaded; the failure is only logged,
        // enabling continues, and getLuckPerms then returns null.
        try {
            luckPerms = LuckPermsProvider.get();
            getLogger().info("LuckPerms hooked");
        } catch (Exception e) {
            getLogger().severe("LuckPerms hook failed");
        }


        getLogger().info("RiotChat is enabled");
        if (ConfigManager.getBool("enable-tab")) {
            // Both delay and period are 20 ticks, so the task first runs after about one second
            // and then about once a second at normal tick rate.
            new TablistTask().runTaskTimer(this, 20L, 20L);
        }

        getServer().getPluginManager().registerEvents(new ChatListener(), this);
        getServer().getPluginManager().registerEvents(new JoinQuitListener(), this);

        // getCommand returns null for a name not declared in plugin.yml, so each registration is
        // skipped rather than failing the enable.
        if (getCommand("msg") != null) getCommand("msg").setExecutor(new MsgCommand());
        if (getCommand("reply") != null) getCommand("reply").setExecutor(new ReplyCommand());
        if (getCommand("riotchat") != null) {
            getCommand("riotchat").setExecutor(new RiotChatCommand());
            getCommand("riotchat").setTabCompleter(new RiotChatTabCompleter());
        }
        if (getCommand("announce") != null) getCommand("announce").setExecutor(new AnnounceCommand());
        if (getCommand("ignore") != null) getCommand("ignore").setExecutor(new IgnoreCommand());
        if (getCommand("ignorelist") != null) getCommand("ignorelist").setExecutor(new IgnoreListCommand());
        if (getCommand("clearchat") != null) {
            getCommand("clearchat").setExecutor(new ClearChatCommand());
            getCommand("clearchat").setTabCompleter(new ClearChatTabCompleter());
        }
        if (getCommand("togglechat") != null) {
            getCommand("togglechat").setExecutor(new ToggleChatCommand());
            getCommand("togglechat").setTabCompleter(new ToggleChatCompleter());
        }
        if (getCommand("mute") != null) {
            getCommand("mute").setExecutor(new MuteCommand());
            getCommand("mute").setTabCompleter(new MuteTabCompleter());
        }
        if (getCommand("unmute") != null) {
            getCommand("unmute").setExecutor(new UnmuteCommand());
        }

    }

    public static LuckPerms getLuckPerms() { return luckPerms; }
    public boolean isPapiEnabled() { return papiEnabled; }
    public static RiotChat getInstance() {
        return instance;
    }

    @Override
    public void onDisable() {
    }
}
