// Stand-in for Minecraft 1.21.1's AbstractWidget: a labelled widget at a place on the screen.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private Component message;

    /**
     * height is ignored here; Minecraft's AbstractWidget keeps it and returns it from getHeight.
     */
    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public abstract void onClick(double mouseX, double mouseY);
}
