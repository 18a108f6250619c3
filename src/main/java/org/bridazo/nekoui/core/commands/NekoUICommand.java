/*
 * Builds and registers the client-side /nekoui command tree with Brigadier. Each leaf's executes
 * lambda calls a private helper and returns 1. Helpers that change settings write the Config
 * singleton first and then tell BackgroundBuilder to load the chosen background, so the stored
 * value and the shown background stay in step. The RPC subcommands are handed to RpcCommand. The
 * three suggestion providers feed tab completion. All output goes through sendMessage, which turns
 * § formatted strings into chat components for the command's source.
 */
package org.bridazo.nekoui.core.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.bridazo.nekoui.core.Constants;
import org.bridazo.nekoui.core.background.Background;
import org.bridazo.nekoui.core.background.BackgroundBuilder;
import org.bridazo.nekoui.core.config.Config;
import org.bridazo.nekoui.core.config.screen.ConfigScreen;

public class NekoUICommand {

    /**
     * Builds the whole tree in one builder chain and registers it once. Several paths share a
     * handler: bare /nekoui and /nekoui help both show the main help, and /nekoui config and
     * /nekoui background config both open the config screen. /nekoui reload and /nekoui config
     * reload both reload from disk. The suggestion fields referenced here are static, so they are
     * set when the class initialises, before this method can run, even though they appear below
     * it.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.literal("nekoui")
            .executes(context -> {
                showMainHelp(context);
                return 1;
            })

            .then(Commands.literal("rpc")
                .executes(context -> {
                    // With no words after "rpc", RpcCommand gets an empty array rather than null.
                    RpcCommand.execute(new String[]{});
                    return 1;
                })
                .then(Commands.argument("subcommand", StringArgumentType.greedyString())
                    .suggests(RPC_SUGGESTIONS)
                    .executes(context -> {
                        String args = StringArgumentType.getString(context, "subcommand");
                        RpcCommand.execute(args.split(" "));
                        return 1;
                    })))

            .then(Commands.literal("background")
                .executes(context -> {
                    showBackgroundInfo(context);
                    return 1;
                })
                .then(Commands.literal("set")
                    .then(Commands.argument("name", StringArgumentType.word())
                        .suggests(BACKGROUND_SUGGESTIONS)
                        .executes(context -> {
                            String bgName = StringArgumentType.getString(context, "name");
                            setBackground(context, bgName);
                            return 1;
                        })))
                .then(Commands.literal("list")
                    .executes(context -> {
                        listBackgrounds(context);
                        return 1;
                    }))
                .then(Commands.literal("info")
                    .executes(context -> {
                        showBackgroundInfo(context);
                        return 1;
                    }))
                .then(Commands.literal("fps")
                    .then(Commands.argument("fps", StringArgumentType.word())
                        .executes(context -> {
                            String fpsStr = StringArgumentType.getString(context, "fps");
                            setBackgroundFPS(context, fpsStr);
                            return 1;
                        })))
                .then(Commands.literal("config")
                    .executes(context -> {
                        openBackgroundConfig(context);
                        return 1;
                    })))

            .then(Commands.literal("config")
                .executes(context -> {
                    openBackgroundConfig(context);
                    return 1;
                })
                .then(Commands.literal("reload")
                    .executes(context -> {
                        reloadConfig(context);
                        return 1;
                    }))
                .then(Commands.literal("reset")
                    .executes(context -> {
                        resetConfig(context);
                        return 1;
                    })))

            .then(Commands.literal("reload")
                .executes(context -> {
                    reloadConfig(context);
                    return 1;
                }))

            .then(Commands.literal("version")
                .executes(context -> {
                    showVersion(context);
                    return 1;
                }))

            .then(Commands.literal("info")
                .executes(context -> {
                    showInfo(context);
                    return 1;
                }))

            .then(Commands.literal("help")
                .executes(context -> {
                    showMainHelp(context);
                    return 1;
                })
                .then(Commands.argument("topic", StringArgumentType.word())
                    .suggests(HELP_TOPIC_SUGGESTIONS)
                    .executes(context -> {
                        String topic = StringArgumentType.getString(context, "topic");
                        showTopicHelp(context, topic);
                        return 1;
                    })));

        dispatcher.register(command);
    }

    /**
     * Lowercases the text typed so far and splits it on spaces. It asks RpcCommand for completions
     * and keeps those that start with the last token. For example, typed "en" keeps completions
     * beginning with "en". Empty input gives an empty array and the prefix "", so every completion
     * is offered.
     */
    private static final SuggestionProvider<CommandSourceStack> RPC_SUGGESTIONS = (context, builder) -> {
        String input = builder.getRemaining().toLowerCase();
        String[] args = input.isEmpty() ? new String[]{} : input.split(" ");

        for (String suggestion : RpcCommand.getTabCompletions(args)) {
            if (suggestion.toLowerCase().startsWith(args.length > 0 ? args[args.length - 1] : "")) {
                builder.suggest(suggestion);
            }
        }
        return builder.buildFuture();
    };

    /**
     * Offers every available background name without filtering by what has been typed.
     */
    private static final SuggestionProvider<CommandSourceStack> BACKGROUND_SUGGESTIONS = (context, builder) -> {
        String[] backgrounds = Background.getAvailableBackgrounds();
        for (String bg : backgrounds) {
            builder.suggest(bg);
        }
        return builder.buildFuture();
    };

    /**
     * These four topics match the case labels in showTopicHelp.
     */
    private static final SuggestionProvider<CommandSourceStack> HELP_TOPIC_SUGGESTIONS = (context, builder) -> {
        String[] topics = {"background", "rpc", "config", "commands"};
        for (String topic : topics) {
            builder.suggest(topic);
        }
        return builder.buildFuture();
    };

    private static void showMainHelp(CommandContext<CommandSourceStack> context) {
        sendHeader(context, "NekoUI Commands");
        sendMessage(context, "§b/nekoui help [topic] §7- Show detailed help");
        sendMessage(context, "§b/nekoui version §7- Show NekoUI version");
        sendMessage(context, "§b/nekoui info §7- Show system information");
        sendMessage(context, "");
        sendMessage(context, "§b/nekoui background §7- Background management");
        sendMessage(context, "§b/nekoui rpc §7- Discord RPC settings");
        sendMessage(context, "§b/nekoui config §7- Configuration management");
        sendMessage(context, "");
        sendMessage(context, "§7Use §f/nekoui help <topic> §7for detailed information");
    }

    private static void showTopicHelp(CommandContext<CommandSourceStack> context, String topic) {
        // Matching is case-insensitive, so "RPC" works as well. The rpc topic runs RpcCommand with
        // no arguments instead of printing local help. An unknown topic prints a red error
        // followed by the list of valid topics.
        switch (topic.toLowerCase()) {
            case "background":
                showBackgroundHelp(context);
                break;
            case "rpc":
                RpcCommand.execute(new String[]{});
                break;
            case "config":
                showConfigHelp(context);
                break;
            case "commands":
                showMainHelp(context);
                break;
            default:
                sendMessage(context, "§cUnknown help topic: " + topic, true);
                sendMessage(context, "§7Available topics: background, rpc, config, commands");
        }
    }

    private static void showBackgroundHelp(CommandContext<CommandSourceStack> context) {
        sendHeader(context, "Background Commands");
        sendMessage(context, "§b/nekoui background §7- Show current background info");
        sendMessage(context, "§b/nekoui background list §7- List available backgrounds");
        sendMessage(context, "§b/nekoui background set <name> §7- Change background");
        sendMessage(context, "§b/nekoui background fps <value> §7- Set animation FPS (1-60)");
        sendMessage(context, "§b/nekoui background config §7- Open background config GUI");
        sendMessage(context, "§b/nekoui background info §7- Show detailed background info");
    }

    private static void showConfigHelp(CommandContext<CommandSourceStack> context) {
        sendHeader(context, "Config Commands");
        sendMessage(context, "§b/nekoui config §7- Open configuration GUI");
        sendMessage(context, "§b/nekoui config reload §7- Reload configuration from disk");
        sendMessage(context, "§b/nekoui config reset §7- Reset all settings to default");
    }

    /**
     * FPS comes from Config, not from BackgroundBuilder. The frame, current-frame and FPS lines
     * appear only for animated backgrounds. The current frame is shown with 1 added, so index 0 of
     * 12 frames prints "1/12".
     */
    private static void showBackgroundInfo(CommandContext<CommandSourceStack> context) {
        String currentBg = BackgroundBuilder.getBackgroundName();
        int frameCount = BackgroundBuilder.getFrameCount();
        int currentFrame = BackgroundBuilder.getCurrentFrameIndex();
        boolean isAnimated = BackgroundBuilder.isAnimated();
        int fps = Config.getInstance().getBackgroundFrame();

        sendHeader(context, "Current Background");
        sendMessage(context, "§6Name: §b" + currentBg);
        sendMessage(context, "§6Type: §b" + (isAnimated ? "Animated" : "Static"));
        if (isAnimated) {
            sendMessage(context, "§6Frames: §b" + frameCount);
            sendMessage(context, "§6Current Frame: §b" + (currentFrame + 1) + "/" + frameCount);
            sendMessage(context, "§6FPS: §b" + fps);
        }
        sendMessage(context, "§6Path: §7" + BackgroundBuilder.getBackgroundPath());
    }

    private static void listBackgrounds(CommandContext<CommandSourceStack> context) {
        String[] backgrounds = Background.getAvailableBackgrounds();
        String currentBg = BackgroundBuilder.getBackgroundName();

        sendHeader(context, "Available Backgrounds");

        // An empty list returns right after the header and skips the usage hint.
        if (backgrounds.length == 0) {
            sendMessage(context, "§cNo backgrounds found!");
            return;
        }

        for (String bg : backgrounds) {
            // The comparison ignores case, so "Sakura" is marked current when the active name is
            // "sakura".
            boolean isCurrent = bg.equalsIgnoreCase(currentBg);
            String marker = isCurrent ? " §a✓ §7(current)" : "";
            sendMessage(context, "§b" + bg + marker);
        }

        sendMessage(context, "");
        sendMessage(context, "§7Use §f/nekoui background set <name> §7to change");
    }

    /**
     * The name is saved to Config before BackgroundBuilder loads it. An exception from either call
     * is caught, and its message is shown in red instead of a confirmation.
     */
    private static void setBackground(CommandContext<CommandSourceStack> context, String name) {
        try {
            Config.getInstance().setBackground(name);
            BackgroundBuilder.selectBackground(name);
            sendMessage(context, "§6Background set to: §b" + name);
        } catch (Exception e) {
            sendMessage(context, "§cFailed to set background: " + e.getMessage(), true);
        }
    }

    private static void setBackgroundFPS(CommandContext<CommandSourceStack> context, String fpsStr) {
        try {
            // parseInt throws NumberFormatException for text such as "abc" or a value past int
            // range, which leads to the invalid-value message. The range check is inclusive: "1"
            // and "60" are stored, while "0" and "61" are rejected and Config is left unchanged.
            int fps = Integer.parseInt(fpsStr);
            if (fps < 1 || fps > 60) {
                sendMessage(context, "§cFPS must be between 1 and 60", true);
                return;
            }
            Config.getInstance().setBackgroundFrame(fps);
            sendMessage(context, "§6Background FPS set to: §b" + fps);
        } catch (NumberFormatException e) {
            sendMessage(context, "§cInvalid FPS value: " + fpsStr, true);
        }
    }

    private static void openBackgroundConfig(CommandContext<CommandSourceStack> context) {
        // The screen change is queued on the client's main loop through tell. The current screen
        // is passed in as the new screen's parent. The confirmation below is sent at once, before
        // the queued task runs.
        Minecraft.getInstance().tell(() -> {
            Minecraft mc = Minecraft.getInstance();
            mc.setScreen(new ConfigScreen(mc.screen));
        });
        sendMessage(context, "§6Opening background configuration...");
    }

    /**
     * After load re-reads the settings, the background is selected again from the loaded value, so
     * the background on screen matches the file.
     */
    private static void reloadConfig(CommandContext<CommandSourceStack> context) {
        try {
            Config.getInstance().load();
            BackgroundBuilder.selectBackground(Config.getInstance().getBackground());
            sendMessage(context, "§aConfiguration reloaded successfully!");
        } catch (Exception e) {
            sendMessage(context, "§cFailed to reload config: " + e.getMessage(), true);
        }
    }

    /**
     * Only the background name and the frame rate are reset here, to Background.DEFAULT and 20.
     * Other settings, such as the Discord RPC flag, are left as they are. The default background
     * is then loaded so the screen matches.
     */
    private static void resetConfig(CommandContext<CommandSourceStack> context) {
        try {
            Config.getInstance().setBackground(Background.DEFAULT);
            Config.getInstance().setBackgroundFrame(20);
            BackgroundBuilder.selectBackground(Background.DEFAULT);
            sendMessage(context, "§aConfiguration reset to defaults!");
        } catch (Exception e) {
            sendMessage(context, "§cFailed to reset config: " + e.getMessage(), true);
        }
    }

    /**
     * The mod version is a literal string, repeated in showInfo; the Minecraft version comes from
     * Constants.
     */
    private static void showVersion(CommandContext<CommandSourceStack> context) {
        sendHeader(context, "NekoUI Version");
        sendMessage(context, "§6Version: §bv1.0.3");
        sendMessage(context, "§6Minecraft: §b" + Constants.MCVersion);
        sendMessage(context, "§6Mod ID: §7nekoui");
    }

    private static void showInfo(CommandContext<CommandSourceStack> context) {
        Minecraft mc = Minecraft.getInstance();

        sendHeader(context, "NekoUI System Info");
        sendMessage(context, "§6Version: §bv1.0.3");
        sendMessage(context, "§6Minecraft: §b" + Constants.MCVersion);

        // These are GUI-scaled dimensions, not raw window pixels, so they change with the GUI
        // scale setting.
        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();
        sendMessage(context, "§6Screen: §b" + width + "x" + height);

        String bg = BackgroundBuilder.getBackgroundName();
        boolean animated = BackgroundBuilder.isAnimated();
        sendMessage(context, "§6Background: §b" + bg + " §7(" + (animated ? "animated" : "static") + ")");

        boolean rpcEnabled = Config.getInstance().isDiscordRpcEnabled();
        sendMessage(context, "§6Discord RPC: " + (rpcEnabled ? "§aEnabled" : "§cDisabled"));
    }

    private static void sendHeader(CommandContext<CommandSourceStack> context, String title) {
        // Wraps the title in gold bars so each section of output stands out in chat.
        sendMessage(context, "§6========== §b" + title + " §6==========");
    }

    private static void sendMessage(CommandContext<CommandSourceStack> context, String message) {
        sendMessage(context, message, false);
    }

    /**
     * When isError is false, colours come only from the § codes in the string. When true, the
     * literal is copied into a mutable component and given a red style before being sent. The
     * message goes to the command source through sendSystemMessage.
     */
    private static void sendMessage(CommandContext<CommandSourceStack> context, String message, boolean isError) {
        Component text = Component.literal(message);
        if (isError) {
            text = text.copy().withStyle(Style.EMPTY.withColor(ChatFormatting.RED));
        }
        context.getSource().sendSystemMessage(text);
    }
}
