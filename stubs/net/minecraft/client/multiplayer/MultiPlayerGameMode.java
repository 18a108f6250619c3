// Stand-in for Minecraft 1.21.1's MultiPlayerGameMode: the player's game mode on the client.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private final GameType playerMode;

    public MultiPlayerGameMode(GameType playerMode) {
        this.playerMode = playerMode;
    }

    public GameType getPlayerMode() {
        return playerMode;
    }
}
