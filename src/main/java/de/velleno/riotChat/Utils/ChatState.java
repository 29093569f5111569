/*
 * Holds one global chat on/off switch and the notice shown while chat is off. The state is static
 * and shared by all callers.
 */
package de.velleno.riotChat.Utils;

public class ChatState {

    private static boolean enabled = true;

    /**
     * Uses a section-sign colour code, not the ampersand form that ColorUtil parses.
     */
    private static String disabledMessage = "§cChat is currently disabled.";

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static String getDisabledMessage() {
        return disabledMessage;
    }

    public static void setDisabledMessage(String msg) {
        disabledMessage = msg;
    }
}
