/*
 * Settings screen with one button per available background, stacked 24 pixels apart from y 32. A
 * slider for the background frame rate follows, and a Done button at the bottom returns to the
 * parent screen.
 */
package org.bridazo.nekoui.core.config.screen;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.bridazo.nekoui.core.background.Background;
import org.bridazo.nekoui.core.background.BackgroundBuilder;
import org.bridazo.nekoui.core.config.Config;

public class ConfigScreen extends Screen {
    private final Screen parent;

    public ConfigScreen(Screen parent) {
        super(Component.literal("NekoUI Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int x = width / 2 - 100;
        int y = 32;
        for (String name : Background.getAvailableBackgrounds()) {
            addRenderableWidget(Button.builder(Component.literal(name), button -> selectBackground(button, name))
                    .bounds(x, y, 200, 20).build());
            y += 24;
        }
        addRenderableWidget(new FpsSlider(x, y, Config.getInstance().getBackgroundFrame()));
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose())
                .bounds(x, height - 28, 200, 20).build());
    }

    private static void selectBackground(Button button, String name) {
        try {
            // The background is applied before it is saved, so one whose selection throws is never
            // stored; the failure shows in red on the button's label.
            BackgroundBuilder.selectBackground(name);
            Config.getInstance().setBackground(name);
        } catch (Exception e) {
            button.setMessage(Component.literal(name + ": §c" + e.getMessage()));
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    // The background's FPS, from 1 to 60
    private static class FpsSlider extends AbstractSliderButton {

        FpsSlider(int x, int y, int fps) {
            // The slider value is (fps - 1) / 59, e.g. 30 FPS gives 29/59 ≈ 0.49, and fps()
            // inverts it: 1 + round(0.49 × 59) = 30.
            super(x, y, 200, 20, Component.literal("FPS: " + fps), (fps - 1) / 59.0);
        }

        private int fps() {
            return 1 + (int) Math.round(value * 59);
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.literal("FPS: " + fps()));
        }

        @Override
        protected void applyValue() {
            // Each call writes the whole config file.
            Config.getInstance().setBackgroundFrame(fps());
        }
    }
}
