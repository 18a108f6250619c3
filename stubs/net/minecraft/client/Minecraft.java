// Stand-in for Minecraft 1.21.1's client (net.minecraft.client.Minecraft): the game's state that the mod reads,
// the screen shown and the world joined. It renders nothing.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options = new Options();
    public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    private final Window window = new Window(854, 480, 2);
    private final TextureManager textureManager = new TextureManager();
    private final GameProfile gameProfile =
            new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
    private IntegratedServer singleplayerServer;
    private volatile boolean running = true;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** The game runs the task on its render thread; this stand-in has no other thread, so it runs it at once. */
    public void tell(Runnable task) {
        task.run();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public Window getWindow() {
        return window;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public ServerData getCurrentServer() {
        return null;
    }

    public ClientPacketListener getConnection() {
        return null;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    /** Stand-in for loading a singleplayer world: a survival player in the Overworld, with no screen open. */
    public void joinSingleplayer(String levelName) {
        singleplayerServer = new IntegratedServer(levelName);
        level = new ClientLevel(Level.OVERWORLD);
        gameMode = new MultiPlayerGameMode(GameType.SURVIVAL);
        player = new LocalPlayer();
        setScreen(null);
    }
}
