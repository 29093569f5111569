/*
 * Checks how a chat line is rendered, how mentions are highlighted and sounded, and what the tab
 * list shows, by reading the markup each receiver prints.
 */
package de.velleno.riotChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatTest extends ServerSession {

    @Test
    void chatLineCarriesPrefixHoverClickAndSeparator() throws Exception {
        // The prefix is given with & colour codes, so the expected line shows it as <red> markup,
        // followed by a name that suggests /msg on click and shows a hover text.
        String out = run("join alice", "join bob", "lp alice prefix &c[Admin] ", "alice hello all");

        String line = "<red>[Admin] </red><click:suggest_command:'/msg alice '><hover:show_text:'<gray>Click to message <aqua>alice'>"
                + "alice</hover></click><dark_gray> » </dark_gray><gray>hello all\n";
        assertTrue(out.contains("[alice] " + line), out);
        assertTrue(out.contains("[bob] " + line), out);
    }

    @Test
    void mentionIsBoldAndSoundedUnlessIgnored() throws Exception {
        String out = run("join alice", "join bob", "alice hi @bob", "bob /ignore alice", "alice hi @bob again");

        // Both players see the first message with the mention in bold, which makes 2 copies, and
        // only bob hears the sound, once. After bob ignores alice, her second mention is neither
        // bold nor sounded, and both players see it plain.
        assertEquals(2, count(out, "<gray>hi <bold><aqua>@bob\n"), out);
        assertEquals(1, count(out, "[bob] sound ENTITY_EXPERIENCE_ORB_PICKUP"), out);
        assertEquals(2, count(out, "<gray>hi @bob again\n"), out);
    }

    @Test
    void tabListShowsHeaderFooterAndPrefix() throws Exception {
        // The wait lets one second, or 20 ticks, pass, so that timed tab list updates can show up
        // in the output.
        String out = run("join alice", "join bob", "lp alice prefix &c[Admin] ", "wait 1");

        assertTrue(out.contains("[alice] header: <bold><aqua>RiotChat footer: <gray>Playing as <aqua>alice\n"), out);
        assertTrue(out.contains("[bob] header: <bold><aqua>RiotChat footer: <gray>Playing as <aqua>bob\n"), out);
        assertTrue(out.contains("[alice] list name: <red>[Admin] </red>alice\n"), out);
    }
}
