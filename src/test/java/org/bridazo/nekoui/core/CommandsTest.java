/*
 * Types /nekoui commands into one started game and checks both the chat text they print and the
 * state they leave. The backgrounds cat (one frame), stars (three frames) and broken are created
 * before the game starts, so the commands can find them. All tests share that game and its config
 * file, so a background or FPS set in one test is still in effect in the next.
 */
package org.bridazo.nekoui.core;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.bridazo.nekoui.core.background.BackgroundBuilder;
import org.bridazo.nekoui.core.config.Config;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.bridazo.nekoui.core.TestGame.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandsTest {

    @BeforeAll
    static void startInAWorld() throws Exception {
        TestGame.addBackground("cat", 1);
        TestGame.addBackground("stars", 3);
        TestGame.addBrokenBackground("broken");
        TestGame.start();
        type("join Test");
    }

    @Test
    void helpVersionAndInfo() {
        assertTrue(type("/nekoui").contains("/nekoui background - Background management"));
        assertTrue(type("/nekoui help background").contains("/nekoui background fps <value> - Set animation FPS (1-60)"));
        String unknown = type("/nekoui help nosuch");
        assertTrue(unknown.contains("Unknown help topic: nosuch"));
        assertTrue(unknown.contains("Available topics: background, rpc, config, commands"));
        assertTrue(type("/nekoui version").contains("Minecraft: 1.21.1"));
        String info = type("/nekoui info");
        assertTrue(info.contains("Screen: 427x240"));
        assertTrue(info.contains("Discord RPC: Enabled"));
    }

    @Test
    void backgroundsAreListedSetAndAnimated() throws Exception {
        // Names print one per line in sorted order. Matching broken and cat together exactly also
        // shows that neither of them carries a current marker.
        assertTrue(type("/nekoui background list").contains("\nbroken\ncat\n"));

        assertTrue(type("/nekoui background set stars").contains("Background set to: stars"));
        String info = type("/nekoui background info");
        assertTrue(info.contains("Type: Animated"));
        assertTrue(info.contains("Frames: 3"));
        // The reported path is the folder of the chosen background, under the game folder's
        // config/nekoui/backgrounds.
        assertTrue(info.contains("Path: " + TestGame.DIRECTORY.resolve("config/nekoui/backgrounds/stars")));
        assertTrue(type("/nekoui background list").contains("stars ✓ (current)"));

        // Both failed sets must leave stars selected: an unknown name throws before anything
        // loads, and broken's 0.png is not an image, so reading it throws.
        assertTrue(type("/nekoui background set nosuch").contains("Failed to set background: Unknown background: nosuch"));
        assertTrue(type("/nekoui background set broken").contains("Failed to set background: Unreadable frame 0.png"));
        assertEquals("stars", BackgroundBuilder.getBackgroundName());

        // At 60 FPS a frame lasts about 16.7 ms. Twenty samples 10 ms apart span about 200 ms,
        // roughly 12 frames, so all three indices of stars show up.
        assertTrue(type("/nekoui background fps 60").contains("Background FPS set to: 60"));
        Set<Integer> frames = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            frames.add(BackgroundBuilder.getCurrentFrameIndex());
            Thread.sleep(10);
        }
        assertEquals(Set.of(0, 1, 2), frames);
    }

    @Test
    void fpsIsCheckedAndSaved() {
        assertTrue(type("/nekoui background fps 30").contains("Background FPS set to: 30"));
        // Out-of-range and non-numeric values only print a message. Reloading from disk then shows
        // that 30 was saved and that none of the rejected values were.
        assertTrue(type("/nekoui background fps 0").contains("FPS must be between 1 and 60"));
        assertTrue(type("/nekoui background fps 61").contains("FPS must be between 1 and 60"));
        assertTrue(type("/nekoui background fps abc").contains("Invalid FPS value: abc"));
        Config.getInstance().load();
        assertEquals(30, Config.getInstance().getBackgroundFrame());
    }

    @Test
    void configIsReloadedFromDiskAndReset() throws Exception {
        type("/nekoui background set cat");
        Path file = TestGame.DIRECTORY.resolve("config/nekoui.json");
        // The file is edited on disk behind the game's back. The reload must then both reread the
        // config and switch the shown background to stars.
        Files.writeString(file, Files.readString(file).replace("\"cat\"", "\"stars\""));
        assertTrue(type("/nekoui config reload").contains("Configuration reloaded successfully!"));
        assertEquals("stars", BackgroundBuilder.getBackgroundName());

        assertTrue(type("/nekoui config reset").contains("Configuration reset to defaults!"));
        // After a reset, the plain reload must give the defaults from ConfigData: the default
        // background at 20 FPS.
        assertTrue(type("/nekoui reload").contains("Configuration reloaded successfully!"));
        assertEquals("default", Config.getInstance().getBackground());
        assertEquals(20, Config.getInstance().getBackgroundFrame());
        assertEquals("default", BackgroundBuilder.getBackgroundName());
    }
}
