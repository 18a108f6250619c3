// Stand-in for Minecraft 1.21.1's SelectWorldScreen.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    /**
     * lastScreen is ignored here; Minecraft's screen returns to it on close.
     */
    public SelectWorldScreen(Screen lastScreen) {
        super(Component.literal("Select World"));
    }
}
