/*
 * On join, loads the player's ignore list and mute data into memory; on quit, drops the ignore
 * list.
 */
package de.velleno.riotChat.Listeners;

import de.velleno.riotChat.Managers.IgnoreManager;
import de.velleno.riotChat.Managers.MuteManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Both loads are keyed from the joining player.
        IgnoreManager.load(event.getPlayer());
        MuteManager.load(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        IgnoreManager.unload(event.getPlayer());
    }
}
