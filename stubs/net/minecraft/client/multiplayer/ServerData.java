// Stand-in for Minecraft 1.21.1's ServerData: a multiplayer server's entry.
package net.minecraft.client.multiplayer;

public class ServerData {
    public String name;
}
