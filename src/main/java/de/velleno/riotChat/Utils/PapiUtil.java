/*
 * Fills PlaceholderAPI placeholders in the text for the given player, or returns the text
 * unchanged when RiotChat reports PlaceholderAPI as not enabled.
 */
package de.velleno.riotChat.Utils;

import de.velleno.riotChat.RiotChat;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class PapiUtil {
    public static String setPlaceholders(Player player, String text) {
        if (!RiotChat.getInstance().isPapiEnabled()) return text;
        return PlaceholderAPI.setPlaceholders(player, text);
    }
}
