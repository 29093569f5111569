/*
 * Builds a chat line from three parts: the name with its LuckPerms prefix and suffix, the
 * separator from config, and the message with mentions applied. The bare name carries a hover text
 * from chat.hover and a click that suggests a private message. The hover text gets PlaceholderAPI
 * placeholders filled when that plugin is enabled and is then parsed as MiniMessage. The tab list
 * also uses withPrefixAndSuffix.
 */
package de.velleno.riotChat.Managers;

import de.velleno.riotChat.RiotChat;
import de.velleno.riotChat.Utils.ColorUtil;
import de.velleno.riotChat.Utils.MentionUtil;
import de.velleno.riotChat.Utils.MiniUtil;
import de.velleno.riotChat.Utils.PapiUtil;

import java.util.Objects;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.cacheddata.CachedMetaData;

import org.bukkit.entity.Player;

public class ChatFormatter {

    public static Component format(Player player, Component message) {
        // Placeholders are filled before MiniMessage parsing, so a placeholder value can itself
        // contain MiniMessage tags.
        String hover = PapiUtil.setPlaceholders(player, ConfigManager.getString("chat.hover"));

        Component name = Component.text(player.getName())
                .hoverEvent(HoverEvent.showText(MiniUtil.parse(hover)))
                .clickEvent(ClickEvent.suggestCommand("/msg " + player.getName() + " "));

        return Component.text()
                .append(withPrefixAndSuffix(player, name))
                .append(MiniUtil.parse(ConfigManager.getString("chat.separator")))
                .append(MentionUtil.applyMentions(message, player))
                .build();
    }

    // LuckPerms prefix + name + suffix, for chat and the tab list
    public static Component withPrefixAndSuffix(Player player, Component name) {
        LuckPerms luckPerms = RiotChat.getLuckPerms();
        // Without LuckPerms the name comes back bare, with no prefix or suffix.
        if (luckPerms == null) return name;

        CachedMetaData meta = luckPerms.getPlayerAdapter(Player.class).getMetaData(player);
        return Component.text()
                .append(ColorUtil.applyLegacyColors(Objects.requireNonNullElse(meta.getPrefix(), "")))
                .append(name)
                .append(ColorUtil.applyLegacyColors(Objects.requireNonNullElse(meta.getSuffix(), "")))
                .build();
    }
}
