// Stand-in for Minecraft 1.21.1's OptionsScreen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    public OptionsScreen(Screen lastScreen, Options options) {
        // Both arguments are ignored here, and no widgets are added.
        super(Component.literal("Options"));
    }
}
