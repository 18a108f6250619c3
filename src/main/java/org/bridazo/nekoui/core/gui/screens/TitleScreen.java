/*
 * Replaces the title menu with five buttons drawn over the current background frame. init lays out
 * a centred column from the screen size, and each button opens its screen with this one as its
 * parent. render stretches the frame across the whole screen before the widgets are drawn.
 */
package org.bridazo.nekoui.core.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

import org.bridazo.nekoui.core.background.BackgroundBuilder;
import org.bridazo.nekoui.core.config.screen.ConfigScreen;

public class TitleScreen extends Screen {

    public TitleScreen() {
        super(Component.literal("NekoUI"));
    }

    @Override
    protected void init() {
        // Centres a 200-wide column starting a quarter of the way down. On a 427x240 screen this
        // gives x = 113 and y = 108.
        int x = width / 2 - 100;
        int y = height / 4 + 48;
        addButton("Singleplayer", x, y, 200, button -> minecraft.setScreen(new SelectWorldScreen(this)));
        addButton("Multiplayer", x, y + 24, 200, button -> minecraft.setScreen(new JoinMultiplayerScreen(this)));
        // Options and NekoUI share one row: 98 + 4 gap + 98 = 200, matching the full-width
        // buttons.
        addButton("Options", x, y + 48, 98, button -> minecraft.setScreen(new OptionsScreen(this, minecraft.options)));
        addButton("NekoUI", x + 102, y + 48, 98, button -> minecraft.setScreen(new ConfigScreen(this)));
        addButton("Quit", x, y + 72, 200, button -> minecraft.stop());
    }

    private void addButton(String label, int x, int y, int width, Button.OnPress onPress) {
        addRenderableWidget(Button.builder(Component.literal(label), onPress).bounds(x, y, width, 20).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Passing the screen size as both the drawn size and the texture size maps the whole image
        // onto the screen, stretching it to fit.
        guiGraphics.blit(BackgroundBuilder.getCurrentFrame(), 0, 0, 0, 0, width, height, width, height);
        // Drawn after the frame so the buttons appear on top of it.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    // The frame drawn in render stands in place of the panorama and blur
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }
}
