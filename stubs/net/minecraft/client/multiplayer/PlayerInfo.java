// Stand-in for Minecraft 1.21.1's PlayerInfo: a player in the server's tab list.
package net.minecraft.client.multiplayer;

public class PlayerInfo {
}
