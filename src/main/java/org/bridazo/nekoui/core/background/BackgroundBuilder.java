/*
 * Loads a background as a list of textures and picks which frame to draw from the time elapsed
 * since it was chosen. selectBackground is the only method that writes the static state. It
 * registers every PNG of a background folder as a texture, then releases old frames it did not
 * reuse, and swaps in the name, path, frame list and start time together. Loading finishes before
 * any field changes, so a load that throws leaves the previous background fully in place. The
 * getters only read that state, and getCurrentFrame is what a screen draws on each render.
 */
package org.bridazo.nekoui.core.background;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import org.bridazo.nekoui.core.config.Config;

public class BackgroundBuilder {
    private static final ResourceLocation DEFAULT_FRAME =
            ResourceLocation.fromNamespaceAndPath("nekoui", "textures/gui/background/default.png");

    /**
     * Before any selection, the one built-in frame is used. frames is never empty here, and each
     * path through selectBackground either adds a frame or throws, so the modulo in
     * getCurrentFrameIndex never divides by zero.
     */
    private static String name = Background.DEFAULT;
    private static String path = DEFAULT_FRAME.toString();
    private static List<ResourceLocation> frames = List.of(DEFAULT_FRAME);
    private static long startTime = System.currentTimeMillis();

    public static void selectBackground(String backgroundName) {
        TextureManager textures = Minecraft.getInstance().getTextureManager();
        List<ResourceLocation> loaded = new ArrayList<>();
        String backgroundPath = DEFAULT_FRAME.toString();
        if (backgroundName.equals(Background.DEFAULT)) {
            loaded.add(DEFAULT_FRAME);
        } else {
            File folder = Background.getFolder(backgroundName);
            // Only names ending in .png match, in any letter case. listFiles gives null when the
            // folder is missing or is not a directory, which the next check turns into an unknown
            // background.
            File[] files = folder.listFiles((dir, file) -> file.toLowerCase(Locale.ROOT).endsWith(".png"));
            if (files == null || files.length == 0) {
                throw new IllegalArgumentException("Unknown background: " + backgroundName);
            }
            // Sorting is by name, not by number, so frame order follows the file names and 10.png
            // comes before 2.png.
            Arrays.sort(files);
            // The name is lowercased and every character outside a-z, 0-9, dot, underscore and
            // dash becomes an underscore. For example, "My Cat" gives backgrounds/my_cat/.
            String texturePath = "backgrounds/" + backgroundName.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_") + "/";
            for (File file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    // Frames are named by their index, e.g. nekoui:backgrounds/stars/0, then 1 and
                    // 2, so selecting the same background again registers the same names.
                    ResourceLocation location = ResourceLocation.fromNamespaceAndPath("nekoui", texturePath + loaded.size());
                    textures.register(location, new DynamicTexture(NativeImage.read(in)));
                    loaded.add(location);
                } catch (IOException e) {
                    throw new IllegalArgumentException("Unreadable frame " + file.getName() + ": " + e.getMessage(), e);
                }
            }
            backgroundPath = folder.getPath();
        }

        // Old frames that the new list does not hold are released. Choosing the default twice
        // therefore keeps the built-in texture.
        frames.stream().filter(frame -> !loaded.contains(frame)).forEach(textures::release);
        name = backgroundName;
        path = backgroundPath;
        frames = loaded;
        startTime = System.currentTimeMillis();
    }

    public static String getBackgroundName() {
        return name;
    }

    public static String getBackgroundPath() {
        return path;
    }

    public static int getFrameCount() {
        return frames.size();
    }

    public static boolean isAnimated() {
        return frames.size() > 1;
    }

    // The frame shown now: frames move on at the FPS set in Config
    public static int getCurrentFrameIndex() {
        long elapsed = System.currentTimeMillis() - startTime;
        // The long product is divided before the modulo. At 20 FPS, 1300 ms gives 1300*20/1000 =
        // 26, and 26 % 3 = 2, so the third frame shows.
        return (int) (elapsed * Config.getInstance().getBackgroundFrame() / 1000 % frames.size());
    }

    public static ResourceLocation getCurrentFrame() {
        return frames.get(getCurrentFrameIndex());
    }
}
