/*
 * Sets a player's tab list name to their name between the same LuckPerms prefix and suffix as in
 * chat, without hover or click.
 */
package de.velleno.riotChat.Tablist;

import de.velleno.riotChat.Managers.ChatFormatter;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class TablistManager {

    public static void update(Player player) {
        player.playerListName(ChatFormatter.withPrefixAndSuffix(player, Component.text(player.getName())));
    }
}
