// Stand-in for Minecraft 1.21.1's WorldData: a saved world's data.
package net.minecraft.world.level.storage;

public interface WorldData {
    String getLevelName();
}
