/*
 * Runs the staff commands against a fresh server and checks their printed answers. The commands
 * covered are announce, clearchat, togglechat, riotchat info and reload, and tab completion of
 * their arguments.
 */
package de.velleno.riotChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerSession {

    @Test
    void announce() throws Exception {
        // bob is not op, so his announce is refused and its text never appears. alice's bare
        // /announce gets the usage line.
        String out = run("join alice op", "join bob", "alice /announce Hello world", "bob /announce nope", "alice /announce");

        assertTrue(out.contains("[bob] <gold>[Announce]</gold> <white>Hello world</white> <gray>- alice\n"), out);
        assertTrue(out.contains("[bob] <red>You dont have the permission to do that."), out);
        assertFalse(out.contains("nope"), out);
        assertTrue(out.contains("[alice] <gray>Usage: /announce"), out);
    }

    @Test
    void clearChat() throws Exception {
        String out = run("join alice op", "join bob", "alice /clearchat", "alice /clearchat silent");

        // The 200 empty lines to bob come from both clears together, and alice, who ran them,
        // receives none. count scans every receiver's lines, the console's included.
        assertEquals(200, count(out, "[bob] \n"), out);
        assertEquals(2, count(out, "[bob] sound BLOCK_NOTE_BLOCK_PLING"), out);
        assertEquals(0, count(out, "[alice] \n"), out);
        assertEquals(3, count(out, "The chat was cleared by <aqua>alice"), out);
    }

    @Test
    void toggleChat() throws Exception {
        // While chat is closed bob's line is refused, but alice, an op, still reaches both
        // players. After she reopens chat, bob's line reaches both.
        String out = run("join alice op", "join bob", "alice /togglechat", "bob while closed", "alice by op", "alice /togglechat status",
                "alice /togglechat", "bob when open");

        assertTrue(out.contains("[bob] <red>Chat is currently disabled."), out);
        assertFalse(out.contains("while closed"), out);
        assertEquals(2, count(out, "<gray>by op\n"), out);
        // The status reply reads "Chat currently disabled." without the "is" that the refusal to
        // bob carries.
        assertTrue(out.contains("[alice] <red>Chat currently disabled."), out);
        assertEquals(2, count(out, "<gray>when open\n"), out);
    }

    @Test
    void riotChatInfoAndReload() throws Exception {
        Path config = folder.toPath().resolve("plugins/RiotChat/config.yml");
        // peek runs as each line is taken, so the config file, already written during enable, is
        // edited just before the reload line reaches the server and after /riotchat has run.
        String out = run(Stream.of("join alice op", "alice /riotchat", "alice /riotchat reload", "alice /announce hi").peek(line -> {
            if (!line.endsWith("reload")) return;
            try {
                Files.writeString(config, Files.readString(config).replace("[Announce]", "[News]"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }));

        assertTrue(out.contains("Modern Paper Chat System"), out);
        assertTrue(out.contains("Config reloaded."), out);
        // The announce after the reload shows [News], which proves the reload read the edited
        // file.
        assertTrue(out.contains("[alice] <gold>[News]</gold> <white>hi"), out);
    }

    @Test
    void tabCompletion() throws Exception {
        // Each tab line sends the text after the command name, split on spaces with trailing empty
        // pieces kept. So "/riotchat " gives one empty argument, and "S" still matches silent.
        String out = run("join alice op", "tab alice /riotchat ", "tab alice /clearchat S", "tab alice /togglechat st", "tab alice /togglechat x");

        // Completions are joined by ", ", so an empty list prints "completions: " with nothing
        // after it, as for the unknown x.
        assertTrue(out.contains("[alice] completions: reload\n[alice] completions: silent\n"
                + "[alice] completions: status\n[alice] completions: \n"), out);
    }
}
