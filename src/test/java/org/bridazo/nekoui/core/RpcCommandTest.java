/*
 * Runs /nekoui rpc subcommands in a world, checks each chat reply, and then reloads Config from
 * disk to prove that the change was saved. Invalid values must print a message and leave the
 * setting unchanged. All tests share one game, one config file and the config instance, so what
 * one test leaves on disk is what the next one starts from.
 */
package org.bridazo.nekoui.core;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bridazo.nekoui.core.config.Config;
import org.bridazo.nekoui.core.config.ConfigData;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.bridazo.nekoui.core.TestGame.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

// RpcCommand writes to the player's chat, so these run in a world
class RpcCommandTest {
    /**
     * Holds the Config singleton. load() rereads the file into this same object, so checks made
     * after it see what is on disk.
     */
    private static Config config;

    @BeforeAll
    static void startInAWorld() {
        TestGame.start();
        type("join Test");
        config = Config.getInstance();
    }

    @Test
    void enableAndIntervalAreSavedAndChecked() {
        assertTrue(type("/nekoui rpc").contains("/nekoui rpc template apply detailed"));
        // "off" is accepted as false. With no value, enable only reports the current state.
        assertTrue(type("/nekoui rpc enable off").contains("Discord RPC disabled"));
        assertTrue(type("/nekoui rpc enable").contains("Discord RPC is currently: Disabled"));
        assertTrue(type("/nekoui rpc interval 2000").contains("Update interval set to: 2000ms"));
        // Only 1000 to 60000 ms are accepted, so 999 is rejected.
        assertTrue(type("/nekoui rpc interval 999").contains("Interval must be between 1000ms and 60000ms"));
        assertTrue(type("/nekoui rpc interval soon").contains("Invalid number: soon"));
        // Status prints one setting per line, and the interval line directly follows the enabled
        // line.
        assertTrue(type("/nekoui rpc status").contains("Enabled: No\nUpdate Interval: 2000ms"));
        config.load();
        assertFalse(config.isDiscordRpcEnabled());
        assertEquals(2000, config.getDiscordUpdateInterval());
    }

    @Test
    void displayPrivacyAndAdvancedOptionsAreSavedAndReset() {
        assertTrue(type("/nekoui rpc display health false").contains("Display option health set to: Disabled"));
        // Input is matched regardless of letter case. A bad value lists the constants in their
        // declaration order.
        assertTrue(type("/nekoui rpc display timeformat none").contains("Time format set to: NONE"));
        assertTrue(type("/nekoui rpc display timeformat later").contains("Valid time formats: ELAPSED, REMAINING, NONE"));
        assertTrue(type("/nekoui rpc display colour true").contains("Unknown display option: colour"));
        // Seconds are typed here and milliseconds are stored, which is why the check below expects
        // 30000.
        assertTrue(type("/nekoui rpc privacy afktimeout 30").contains("AFK timeout set to: 30 seconds"));
        assertTrue(type("/nekoui rpc privacy precision 4").contains("Precision must be between 0 and 3"));
        assertTrue(type("/nekoui rpc privacy nosuch").contains("Unknown privacy option: nosuch"));
        // The button text takes the rest of the line, spaces included.
        assertTrue(type("/nekoui rpc advanced jointext Come and play").contains("Join button text set to: Come and play"));
        assertTrue(type("/nekoui rpc advanced maxreconnect many").contains("Invalid number: many"));
        assertTrue(type("/nekoui rpc advanced").contains("Join Button Text: Come and play"));

        config.load();
        assertFalse(config.getDiscordDisplayOptions().showHealth);
        assertEquals(ConfigData.DisplayOptions.TimeFormat.NONE, config.getDiscordDisplayOptions().timeFormat);
        assertEquals(30000, config.getDiscordPrivacySettings().afkTimeout);
        assertEquals("Come and play", config.getDiscordAdvancedOptions().joinButtonText);

        // Resetting one section and then everything must restore the ConfigData defaults on disk:
        // health shown and the join text "Join".
        assertTrue(type("/nekoui rpc reset display").contains("Display settings reset to default"));
        assertTrue(type("/nekoui rpc reset everything").contains("Unknown section: everything"));
        assertTrue(type("/nekoui rpc reset all").contains("All RPC settings reset to default"));
        config.load();
        assertTrue(config.getDiscordDisplayOptions().showHealth);
        assertEquals("Join", config.getDiscordAdvancedOptions().joinButtonText);
    }

    @Test
    void templatesAndMessages() {
        // The template name is stored lowercased. The words after it become its details and state,
        // listed as "night: Under the stars | Calm".
        assertTrue(type("/nekoui rpc template create Night Under the stars Calm").contains("Created template: Night"));
        assertTrue(type("/nekoui rpc template list").contains("night: Under the stars | Calm"));
        type("/nekoui rpc template apply Night");
        // Checked in memory without load, so apply and remove change the live config directly.
        assertEquals("night", config.getDiscordDisplayOptions().activeTemplate);
        type("/nekoui rpc template remove Night");
        assertFalse(config.getDiscordRpcConfig().templates.containsKey("night"));
        // A name with nothing after it is refused with the usage line.
        assertTrue(type("/nekoui rpc template create Night").contains("Usage: /nekoui rpc template create"));

        type("/nekoui rpc message set farewell See you soon");
        assertTrue(type("/nekoui rpc message get farewell").contains("Message for farewell: See you soon"));
        type("/nekoui rpc message remove farewell");
        // A removed message reads as "(not set)" rather than giving an error.
        assertTrue(type("/nekoui rpc message get farewell").contains("Message for farewell: (not set)"));

        // Removing a built-in template and then resetting templates must bring it back, and the
        // reload proves that this was saved.
        type("/nekoui rpc template remove detailed", "/nekoui rpc reset templates");
        config.load();
        assertTrue(config.getDiscordRpcConfig().templates.containsKey("detailed"));
    }

    @Test
    void exportImportAndReload() throws Exception {
        Path saved = TestGame.DIRECTORY.resolve("saved");
        type("/nekoui rpc interval 3000");
        // Export and import both add .json to the path they are given.
        assertTrue(type("/nekoui rpc export " + saved).contains("Configuration exported to: " + saved + ".json"));
        type("/nekoui rpc interval 4000");
        // The import must bring back the exported 3000, replacing the 4000 set after the export.
        assertTrue(type("/nekoui rpc import " + saved).contains("Configuration imported from: " + saved + ".json"));
        assertEquals(3000, config.getDiscordUpdateInterval());
        assertTrue(type("/nekoui rpc import " + saved + "-missing").contains("File not found: " + saved + "-missing.json"));

        Path file = TestGame.DIRECTORY.resolve("config/nekoui.json");
        // Replacing the text relies on 3000 appearing nowhere else in the saved file.
        Files.writeString(file, Files.readString(file).replace("3000", "7000"));
        assertTrue(type("/nekoui rpc reload").contains("Configuration reloaded!"));
        assertEquals(7000, config.getDiscordUpdateInterval());
    }
}
