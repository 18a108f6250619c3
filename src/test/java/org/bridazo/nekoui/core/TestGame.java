package org.bridazo.nekoui.core;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import net.minecraft.client.main.Main;

import static org.junit.jupiter.api.Assertions.assertTrue;

// Starts the game stand-in with the mod in a game folder of the test's own, and types lines into it as a player would
final class TestGame {
    /**
     * Every test in this JVM shares this one folder, so backgrounds and config written by one test
     * are seen by the others.
     */
    static final Path DIRECTORY = createDirectory();

    private static Path createDirectory() {
        try {
            return Files.createTempDirectory("nekoui-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void start() {
        Main.start(DIRECTORY.toFile());
    }

    // A background folder of the given number of frames
    static void addBackground(String name, int frames) throws IOException {
        // The same folder where the game looks for a background, as CommandsTest checks through
        // its reported path.
        Path folder = Files.createDirectories(DIRECTORY.resolve("config/nekoui/backgrounds/" + name));
        for (int i = 0; i < frames; i++) {
            // Blank 4x4 RGB images, named 0.png, 1.png and so on, so they sort in order.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", folder.resolve(i + ".png").toFile());
        }
    }

    // A background folder whose one frame is not an image
    static void addBrokenBackground(String name) throws IOException {
        Path folder = Files.createDirectories(DIRECTORY.resolve("config/nekoui/backgrounds/" + name));
        // Named .png so it is listed as a frame, but ImageIO cannot decode it, which gives
        // "Unreadable frame 0.png".
        Files.writeString(folder.resolve("0.png"), "not an image");
    }

    // What the game prints while the lines are typed
    static String type(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends every println straight into the buffer.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Main.handle(line);
            }
        } finally {
            // The console is restored even if a line throws.
            System.setOut(console);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        // Echoed so the output still appears in the test log.
        console.print(text);
        return text;
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for up to 10 seconds, then asserts once more with the given
        // description.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean(), what);
    }
}
