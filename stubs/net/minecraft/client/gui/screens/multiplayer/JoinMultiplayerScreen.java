// Stand-in for Minecraft 1.21.1's JoinMultiplayerScreen.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    /**
     * lastScreen is ignored here; Minecraft's screen returns to it on close.
     */
    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.literal("Play Multiplayer"));
    }
}
