// Stand-in for Minecraft 1.21.1's client entry point, with Forge's client-command registration. It starts the client
// and the mod, then reads typed lines until the end of input:
//   /<command>             runs a chat command
//   tab /<partial command> prints the suggestions for it
//   click <label>          presses the button with that label on the current screen
//   slide <label> <0..1>   moves the slider with that label
//   join <world name>      enters a singleplayer survival world in the Overworld
// and prints each new screen's title with its widgets' labels.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import org.bridazo.nekoui.core.NekoUI;
import org.bridazo.nekoui.core.commands.NekoUICommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Main {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final CommandSourceStack SOURCE = new CommandSourceStack();
    private static Screen shown;

    public static void main(String[] args) throws IOException {
        int gameDir = Arrays.asList(args).indexOf("--gameDir");
        start(new File(gameDir >= 0 ? args[gameDir + 1] : "."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (Minecraft.getInstance().isRunning() && (line = in.readLine()) != null) {
            handle(line);
        }
    }

    public static void start(File gameDirectory) {
        new Minecraft(gameDirectory);
        NekoUI.init();
        NekoUICommand.register(DISPATCHER);
        showScreen();
    }

    public static void handle(String line) {
        String[] words = line.split(" ", 2);
        try {
            switch (words[0]) {
                case "tab" -> System.out.println(
                        DISPATCHER.getCompletionSuggestions(words[1].substring(1), SOURCE).join().getList());
                case "click" -> {
                    AbstractWidget button = widget(words[1]);
                    button.onClick(button.getX(), button.getY());
                }
                case "slide" -> {
                    int space = words[1].lastIndexOf(' ');
                    AbstractWidget slider = widget(words[1].substring(0, space));
                    double value = Double.parseDouble(words[1].substring(space + 1));
                    // Inverts the slider stub's click formula so the value lands as typed: width
                    // 108 and 0.5 give x = getX() + 54.
                    slider.onClick(slider.getX() + 4 + value * (slider.getWidth() - 8), slider.getY());
                }
                case "join" -> Minecraft.getInstance().joinSingleplayer(words[1]);
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException("Type /<command>, tab, click, slide or join");
                    }
                    DISPATCHER.execute(line.substring(1), SOURCE);
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        showScreen();
    }

    private static AbstractWidget widget(String label) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) {
            throw new IllegalArgumentException("No screen is open");
        }
        return screen.children().stream()
                .filter(widget -> widget.getMessage().getString().split(":")[0].equals(label))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("No widget labelled " + label));
    }

    private static void showScreen() {
        Screen screen = Minecraft.getInstance().screen;
        if (screen != shown) {
            shown = screen;
            System.out.println(screen == null ? "[Screen] none"
                    : "[Screen] " + screen.getTitle().getString() + " "
                    + screen.children().stream().map(widget -> widget.getMessage().getString()).toList());
        }
    }
}
