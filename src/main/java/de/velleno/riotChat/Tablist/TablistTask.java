/*
 * Each run refreshes the tab list entries and the header and footer for every online player.
 */
package de.velleno.riotChat.Tablist;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TablistTask extends BukkitRunnable {

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            TablistManager.update(player);
            TablistHeaderFooter.update(player);
        }
    }
}
