/*
 * Gives each test a run method that feeds scripted lines to a new StandInServer and returns
 * everything it printed, plus count, which tells how often a text occurs. Each run call starts and
 * stops a whole server, so calls within one test share only the folder and what was saved in it.
 */
package de.velleno.riotChat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Drives the stand-in server as its standard input would, in a server folder of the test's own. */
abstract class ServerSession {

    @TempDir
    File folder;

    String run(String... lines) throws Exception {
        return run(Stream.of(lines));
    }

    String run(Stream<String> lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // UTF-8 on both the print stream and the returned string keeps characters such as » and →
        // intact.
        new StandInServer(folder, new PrintStream(out, true, StandardCharsets.UTF_8)).run(lines);
        return out.toString(StandardCharsets.UTF_8);
    }

    static int count(String out, String text) {
        // The text is quoted so that [ and ] match literally. The -1 limit keeps trailing empty
        // pieces, so a match at the very end still counts: "a,b," split on "," gives 3 pieces,
        // which is 2 matches.
        return out.split(Pattern.quote(text), -1).length - 1;
    }
}
