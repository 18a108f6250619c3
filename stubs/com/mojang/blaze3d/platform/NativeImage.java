// Stand-in for Minecraft 1.21.1's NativeImage: an image decoded in memory (here through ImageIO).
package com.mojang.blaze3d.platform;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no native memory, unlike Minecraft's class, which must be closed.
 */
public class NativeImage {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage read(InputStream textureStream) throws IOException {
        BufferedImage image = ImageIO.read(textureStream);
        if (image == null) {
            throw new IOException("Bad image");
        }
        return new NativeImage(image);
    }
}
