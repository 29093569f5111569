/*
 * Builds a player's tab list header and footer from the "tab.header" and "tab.footer" config text.
 * Placeholders are filled in per player, the text is parsed into components, and both are sent
 * together.
 */
package de.velleno.riotChat.Tablist;

import de.velleno.riotChat.Managers.ConfigManager;
import de.velleno.riotChat.Utils.MiniUtil;
import de.velleno.riotChat.Utils.PapiUtil;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class TablistHeaderFooter {

    public static void update(Player player) {

        String header = ConfigManager.getString("tab.header");
        String footer = ConfigManager.getString("tab.footer");

        // Placeholders are resolved on the raw strings before parsing, so each player sees their
        // own values.
        header = PapiUtil.setPlaceholders(player, header);
        footer = PapiUtil.setPlaceholders(player, footer);

        Component headerComp = MiniUtil.parse(header);
        Component footerComp = MiniUtil.parse(footer);

        player.sendPlayerListHeaderAndFooter(headerComp, footerComp);
    }
}
