/*
 * Checks muting by an op or by the console: the notice with the remaining time and the reason,
 * blocked chat, unmuting, permanent mutes without a duration, permission refusals, and a mute that
 * runs out.
 */
package de.velleno.riotChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MuteTest extends ServerSession {

    @Test
    void muteBlocksChatUntilUnmute() throws Exception {
        String out = run("join alice op", "join bob", "alice /mute bob 10m spam", "bob first words", "alice /unmute bob",
                "bob second words", "alice /unmute bob");

        // The pattern accepts 10m or anything from 9m 50s to 9m 59s, since some time may pass
        // between the mute and the remaining-time notice.
        assertTrue(out.matches("(?s).*\\[bob] <gray>Remaining: <aqua>(10m|9m 5\\ds)\n\\[bob] <gray>Reason: </gray><white>spam\n.*"), out);
        assertFalse(out.contains("first words"), out);
        assertTrue(out.contains("[bob] <green>You are no longer muted."), out);
        assertTrue(out.contains("</click><dark_gray> » </dark_gray><gray>second words"), out);
        // The second unmute finds bob already unmuted.
        assertTrue(out.contains("[alice] <red>bob is not muted."), out);
    }

    @Test
    void muteWithoutDurationIsPermanentAndNeedsPermission() throws Exception {
        String out = run("join alice op", "join bob", "alice /mute bob being rude", "bob hi", "bob /mute alice", "bob /unmute bob");

        assertTrue(out.contains("[bob] <gray>Remaining: <aqua>Permanent\n[bob] <gray>Reason: </gray><white>being rude\n"), out);
        // bob is not op, so both his /mute and his /unmute are refused, giving two lines.
        assertEquals(2, count(out, "[bob] <red>You dont have the permission to do that."), out);
    }

    @Test
    void muteRunsOut() throws Exception {
        // pass sleeps 50 ms a tick, so "wait 2" lets about two seconds of real time pass as well
        // as 40 ticks, which outlasts the 1s mute.
        String out = run("join bob", "console /mute bob 1s", "bob too early", "wait 2", "bob in time");

        assertTrue(out.contains("[bob] <red>You are muted."), out);
        assertFalse(out.contains("too early"), out);
        assertTrue(out.contains("in time"), out);
    }
}
