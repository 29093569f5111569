/*
 * Parses MiniMessage markup such as <red> into an Adventure Component with the library's default
 * MiniMessage instance.
 */
package de.velleno.riotChat.Utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

public class MiniUtil {
    public static Component parse(String text) {
        return MiniMessage.miniMessage().deserialize(text);
    }
}
