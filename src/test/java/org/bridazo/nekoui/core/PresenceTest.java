/*
 * Follows the text the Discord activity shows as the player goes from the menu into a world,
 * becomes AFK, and turns the presence off and on again. It also checks tab completion of /nekoui
 * commands. ActivityManager.shown() is null when nothing is shown, and shown() turns that into an
 * empty string so the string checks never meet null.
 */
package org.bridazo.nekoui.core;

import java.nio.file.Files;
import java.nio.file.Path;

import de.jcm.discordgamesdk.ActivityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.bridazo.nekoui.core.TestGame.type;
import static org.bridazo.nekoui.core.TestGame.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PresenceTest {

    @BeforeAll
    static void start() throws Exception {
        // the presence looks at the game five times a second
        Path file = Files.createDirectories(TestGame.DIRECTORY.resolve("config")).resolve("nekoui.json");
        // Written before start so the game reads it at launch. Only this one setting is present in
        // the file.
        Files.writeString(file, "{\"discordRpc\": {\"autoDetectionInterval\": 200}}");
        TestGame.addBackground("cat", 1);
        TestGame.start();
    }

    private static String shown() {
        String presence = ActivityManager.shown();
        return presence == null ? "" : presence;
    }

    @Test
    void presenceFollowsThePlayer() throws Exception {
        waitUntil("In Menu", () -> shown().startsWith("In Menu |"));

        type("join Test");
        waitUntil("Exploring Overworld", () -> shown().startsWith("Exploring Overworld |")
                && shown().contains("❤ 20/20 | overworld"));

        // The timeout is in seconds here, so the player counts as AFK after one second without
        // input.
        type("/nekoui rpc privacy detectafk true", "/nekoui rpc privacy afktimeout 1");
        waitUntil("AFK", () -> shown().contains("| AFK | ❤ 20/20"));
        // Checks for two seconds that the AFK state holds steady and does not flip back while the
        // player stays idle.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            assertTrue(shown().contains("| AFK |"), shown());
            Thread.sleep(50);
        }

        type("/nekoui rpc enable false");
        // Checked at once, without waiting, because disabling must clear the shown activity
        // straight away.
        assertEquals("", shown());
        type("/nekoui rpc enable true");
        waitUntil("shown again", () -> shown().contains("| AFK |"));
    }

    @Test
    void tabCompletion() {
        assertEquals("[status]\n", type("tab /nekoui rpc st"));
        // Completion offers the built-in default first, then the background folders; only cat
        // exists in this game.
        assertEquals("[default, cat]\n", type("tab /nekoui background set "));
        assertEquals("[background, rpc, config, commands]\n", type("tab /nekoui help "));
    }
}
