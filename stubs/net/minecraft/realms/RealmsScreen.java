// Stand-in for Minecraft 1.21.1's RealmsScreen.
package net.minecraft.realms;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class RealmsScreen extends Screen {
    public RealmsScreen(Component title) {
        super(title);
    }
}
