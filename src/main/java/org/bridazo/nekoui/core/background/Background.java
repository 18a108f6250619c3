/*
 * Lists the backgrounds a player can choose: the built-in default first, then the sorted names of
 * the folders under config/nekoui/backgrounds in the game directory.
 */
package org.bridazo.nekoui.core.background;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

public class Background {
    public static final String DEFAULT = "default";

    // Each background but the built-in one is a folder of PNG frames here
    static File getFolder(String name) {
        return new File(Minecraft.getInstance().gameDirectory, "config/nekoui/backgrounds/" + name);
    }

    public static String[] getAvailableBackgrounds() {
        File[] folders = getFolder("").listFiles(File::isDirectory);
        // listFiles gives null when that folder is missing or unreadable, so only the default is
        // returned.
        Stream<String> names = folders == null ? Stream.empty() : Arrays.stream(folders).map(File::getName).sorted();
        return Stream.concat(Stream.of(DEFAULT), names).toArray(String[]::new);
    }
}
