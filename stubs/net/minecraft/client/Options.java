// Stand-in for Minecraft 1.21.1's Options: the game's settings.
package net.minecraft.client;

public class Options {
}
