/*
 * Checks that enabling creates the config file and the H2 database file and that every command
 * gives an answer. It also checks that mutes and ignores survive a restart.
 */
package de.velleno.riotChat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class RiotChatTest extends ServerSession {

    @Test
    void enablesAndEachCommandAnswers() throws Exception {
        // alice is op, so each bare command reaches its usage line or default reply rather than a
        // refusal.
        String out = run("join alice op", "alice /msg", "alice /reply", "alice /riotchat", "alice /announce", "alice /ignore",
                "alice /ignorelist", "alice /clearchat", "alice /togglechat status", "alice /mute", "alice /unmute");

        assertTrue(new File(folder, "plugins/RiotChat/config.yml").isFile());
        assertTrue(new File(folder, "plugins/RiotChat/riotchat.mv.db").isFile());
        for (String answer : List.of("Usage: /msg", "Usage: /reply", "Modern Paper Chat System", "Usage: /announce", "Usage: /ignore",
                "You are not ignoring anyone.", "The chat was cleared by", "Chat currently enabled.", "Usage: /mute", "Usage: /unmute")) {
            assertTrue(out.contains(answer), answer + " in\n" + out);
        }
    }

    @Test
    void muteAndIgnoreOutlastARestart() throws Exception {
        // Both runs share this test's folder, so the second server opens the same database file
        // and reads bob's 1h mute and his ignore back from it.
        run("join alice op", "join bob", "alice /mute bob 1h spam", "bob /ignore alice");
        String out = run("join alice op", "join bob", "bob still here", "alice /msg bob hi");

        assertTrue(out.contains("[bob] <red>You are muted."), out);
        assertFalse(out.contains("still here"), out);
        assertTrue(out.contains("[alice] <red>The Player is ignoring you."), out);
    }
}
