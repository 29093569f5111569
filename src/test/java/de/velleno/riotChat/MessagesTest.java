/*
 * Checks private messages and replies between two players, the answer for an offline target, and
 * how an ignore blocks messages and replies until the same /ignore is given again.
 */
package de.velleno.riotChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MessagesTest extends ServerSession {

    @Test
    void msgThenReply() throws Exception {
        // /reply answers the last partner, so bob's reply reaches alice. carol never joined, so
        // the message to her reports an offline player.
        String out = run("join alice", "join bob", "alice /msg bob hello", "bob /reply hi back", "alice /msg carol hi");

        assertTrue(out.contains("[bob] <aqua>[MSG] </aqua><gray>alice → you: </gray>hello\n"), out);
        assertTrue(out.contains("[alice] <aqua>[MSG] </aqua><gray>you → bob: </gray>hello\n"), out);
        assertTrue(out.contains("[alice] <aqua>[MSG] </aqua><gray>bob → you: </gray>hi back\n"), out);
        assertTrue(out.contains("[alice] <red>The Player is offline\n"), out);
    }

    @Test
    void ignoreBlocksMessagesUntilUndone() throws Exception {
        // The second /ignore alice turns the ignore off again, so the last reply gets through.
        String out = run("join alice", "join bob", "bob /ignorelist", "alice /msg bob hello", "bob /ignore alice", "bob /ignorelist",
                "alice /msg bob blocked", "alice /reply blocked", "bob /ignore alice", "alice /reply through");

        assertTrue(out.contains("[bob] <gray>You are not ignoring anyone.\n"), out);
        assertTrue(out.contains("[bob] <gray>Ignored players: </gray><aqua>alice\n"), out);
        // Both the /msg and the /reply sent while ignored are refused with this line, which makes
        // two.
        assertEquals(2, count(out, "[alice] <red>The Player is ignoring you."), out);
        assertFalse(out.contains("blocked"), out);
        assertTrue(out.contains("[bob] <aqua>[MSG] </aqua><gray>alice → you: </gray>through\n"), out);
    }
}
