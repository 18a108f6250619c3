// Stand-in for Minecraft 1.21.1's OptionsSubScreen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    /**
     * lastScreen and options are ignored here; Minecraft's OptionsSubScreen keeps both.
     */
    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
    }
}
