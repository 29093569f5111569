/*
 * Greys a chat message, then highlights each online player's "@name" in bold aqua and plays a
 * sound for that player. Mentions are detected case-insensitively on the MiniMessage text. Players
 * who ignore the sender are skipped entirely.
 */
package de.velleno.riotChat.Utils;

import de.velleno.riotChat.Managers.IgnoreManager;

import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextReplacementConfig;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class MentionUtil {

    public static Component applyMentions(Component message, Player sender) {

        // Serialized once, so every target is checked with plain string matching against the same
        // text.
        String raw = MiniMessage.miniMessage().serialize(message);

        // Standard: GRAUE Nachricht
        Component result = message.color(NamedTextColor.GRAY);

        for (Player target : Bukkit.getOnlinePlayers()) {
            String name = target.getName();

            // A target who ignores the sender gets no highlight and no sound.
            if (IgnoreManager.isIgnoring(target, sender)) continue;

            // Ping erkannt?
            if (raw.toLowerCase().contains("@" + name.toLowerCase())) {

                // SOUND NUR EINMAL PRO ZIEL
                if (!target.equals(sender)) {
                    // A player who mentions themselves gets the highlight but no sound.
                    target.playSound(
                            target.getLocation(),
                            Sound.ENTITY_EXPERIENCE_ORB_PICKUP,
                            1.0f,
                            1.2f
                    );
                }

                // Mention: BOLD + AQUA
                Component mention = Component.text("@" + name)
                        .color(NamedTextColor.AQUA)
                        .decorate(TextDecoration.BOLD);

                // Case-insensitive, with the name quoted so regex characters stay literal. For
                // example, "@steve" becomes "@Steve", spelled as the actual player name.
                result = result.replaceText(TextReplacementConfig.builder()
                        .match(Pattern.compile("(?i)@" + Pattern.quote(name)))
                        .replacement(mention)
                        .build());
            }
        }

        return result;
    }
}
