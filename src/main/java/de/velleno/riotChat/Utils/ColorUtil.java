/*
 * Turns text with ampersand colour codes, such as "&cHi", into an Adventure component.
 */
package de.velleno.riotChat.Utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public class ColorUtil {
    public static Component applyLegacyColors(String text) {
        return LegacyComponentSerializer.legacyAmpersand().deserialize(text);
    }
}
