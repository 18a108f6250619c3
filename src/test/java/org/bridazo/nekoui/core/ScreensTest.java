/*
 * Drives the title screen and the NekoUI config screen by clicking buttons and moving sliders by
 * their labels. It checks which screen opens and what the background and FPS become. The folders
 * cat, "my cat" (a name with a space) and broken exist before the game starts, so both the space
 * and a failing load are tested.
 */
package org.bridazo.nekoui.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;

import org.bridazo.nekoui.core.background.BackgroundBuilder;
import org.bridazo.nekoui.core.config.Config;
import org.bridazo.nekoui.core.config.screen.ConfigScreen;
import org.bridazo.nekoui.core.gui.screens.TitleScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.bridazo.nekoui.core.TestGame.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScreensTest {
    private static Minecraft game;

    @BeforeAll
    static void start() throws Exception {
        TestGame.addBackground("cat", 1);
        TestGame.addBackground("my cat", 1);
        TestGame.addBrokenBackground("broken");
        TestGame.start();
        game = Minecraft.getInstance();
    }

    /**
     * Opens a fresh title screen each time, so every click starts from the title no matter what
     * the last one opened.
     */
    private static Screen clickOnTitleScreen(String label) {
        game.setScreen(new TitleScreen());
        type("click " + label);
        return game.screen;
    }

    @Test
    void titleScreenButtonsOpenTheirScreens() {
        // The game starts on this title screen; this holds only while no earlier test has changed
        // the screen.
        assertInstanceOf(TitleScreen.class, game.screen);
        assertInstanceOf(SelectWorldScreen.class, clickOnTitleScreen("Singleplayer"));
        assertInstanceOf(JoinMultiplayerScreen.class, clickOnTitleScreen("Multiplayer"));
        assertInstanceOf(OptionsScreen.class, clickOnTitleScreen("Options"));
        assertInstanceOf(ConfigScreen.class, clickOnTitleScreen("NekoUI"));
        // Quit stops the game, which shows as isRunning becoming false.
        clickOnTitleScreen("Quit");
        assertFalse(game.isRunning());
    }

    @Test
    void configScreenSetsBackgroundAndFpsThenReturns() {
        Screen title = new TitleScreen();
        game.setScreen(title);
        type("click NekoUI");
        type("click my cat");
        assertEquals("my cat", BackgroundBuilder.getBackgroundName());
        // Slider position 1 is the top of the FPS range and gives 60, while position 0 gives the
        // bottom value of 1.
        type("click cat", "slide FPS 1");
        assertEquals("cat", BackgroundBuilder.getBackgroundName());
        assertEquals(60, Config.getInstance().getBackgroundFrame());
        type("slide FPS 0");
        assertEquals(1, Config.getInstance().getBackgroundFrame());

        // A failed load shows the error in red on the second widget of the screen. It changes
        // nothing on disk: the saved background stays cat and the FPS stays 1.
        type("click broken");
        assertTrue(game.screen.children().get(1).getMessage().getString().startsWith("broken: §cUnreadable frame 0.png"));
        Config.getInstance().load();
        assertEquals("cat", Config.getInstance().getBackground());
        assertEquals(1, Config.getInstance().getBackgroundFrame());

        // Done returns to the exact title screen that opened the config screen.
        type("click Done");
        assertSame(title, game.screen);
    }
}
