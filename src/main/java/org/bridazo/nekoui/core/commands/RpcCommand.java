/*
 * Parses and runs the text arguments of an in-game "rpc" command that reads and changes the
 * Discord Rich Presence settings held by the shared Config. execute lower-cases the first
 * argument, passes the remaining arguments to one handler per area (enable, interval, display,
 * privacy, template, message, advanced, status, reload, export, import, reset), and each handler
 * either prints the current values or writes new ones. The display, privacy, advanced and reset
 * handlers change fields on the objects the config getters return and then call config.save(). All
 * feedback goes to the local player's chat through sendMessage, and getTabCompletions suggests the
 * tokens these handlers accept.
 */
package org.bridazo.nekoui.core.commands;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.bridazo.nekoui.core.config.Config;
import org.bridazo.nekoui.core.config.ConfigData;
import org.bridazo.nekoui.core.rpc.DiscordRpc;

/**
 * Holds no per-call state: every method is static and acts on the one Config reached through the
 * config field.
 */
public class RpcCommand {
    /**
     * Taken once when the class is initialised, so every handler and the tab completer read and
     * change the same Config instance.
     */
    private static final Config config = Config.getInstance();

    /**
     * With no arguments only the help text is shown. Otherwise args[0] chooses the handler and the
     * rest of the array is passed on, so "rpc display health off" reaches handleDisplay as
     * ["health", "off"].
     */
    public static void execute(String[] args) {
        if (args.length == 0) {
            showHelp();
            return;
        }

        // Lower-casing makes subcommand names case-insensitive ("Status" and "STATUS" both match),
        // while the arguments passed on keep their case.
        String subCommand = args[0].toLowerCase();
        // For a one-element array this gives an empty array, never null, so each handler can test
        // args.length == 0 to mean "show the current value".
        String[] subArgs = Arrays.copyOfRange(args, 1, args.length);

        switch (subCommand) {
            case "enable" -> handleEnable(subArgs);
            case "interval" -> handleInterval(subArgs);
            case "display" -> handleDisplay(subArgs);
            case "privacy" -> handlePrivacy(subArgs);
            case "template" -> handleTemplate(subArgs);
            case "message" -> handleMessage(subArgs);
            case "advanced" -> handleAdvanced(subArgs);
            case "status" -> showStatus();
            case "reload" -> handleReload();
            case "export" -> handleExport(subArgs);
            case "import" -> handleImport(subArgs);
            case "reset" -> handleReset(subArgs);
            // An unknown subcommand prints a red error and then the full help list, so the user
            // sees every valid name.
            default -> {
                sendMessage("§cUnknown subcommand: " + subCommand, true);
                showHelp();
            }
        }
    }

    /**
     * With no argument this only reports the state; with one it turns RPC on or off, and any word
     * parseBoolean does not accept counts as off.
     */
    private static void handleEnable(String[] args) {
        if (args.length == 0) {
            boolean current = config.isDiscordRpcEnabled();
            sendMessage("§6Discord RPC is currently: " + (current ? "§aEnabled" : "§cDisabled"));
            return;
        }

        // The current flag is read before it is overwritten, so init or shutdown runs only on a
        // real change; repeating "enable true" does not start DiscordRpc a second time.
        boolean enable = parseBoolean(args[0]);
        if (enable != config.isDiscordRpcEnabled()) {
            if (enable) DiscordRpc.init(); else DiscordRpc.shutdown();
        }
        // The flag is written even when it did not change, and it is written after init or
        // shutdown has run.
        config.setDiscordRpcEnabled(enable);
        sendMessage("§6Discord RPC " + (enable ? "§aenabled" : "§cdisabled"));
    }

    /**
     * Reads or sets the update interval in milliseconds; input that is not an integer is reported
     * and nothing changes.
     */
    private static void handleInterval(String[] args) {
        if (args.length == 0) {
            int current = config.getDiscordUpdateInterval();
            sendMessage("§6Update interval: §b" + current + "ms");
            return;
        }

        try {
            int interval = Integer.parseInt(args[0]);
            // Both bounds are inclusive: 1000 and 60000 are accepted, 999 and 60001 are rejected
            // before the config is touched.
            if (interval < 1000 || interval > 60000) {
                sendMessage("§cInterval must be between 1000ms and 60000ms", true);
                return;
            }
            config.setDiscordUpdateInterval(interval);
            sendMessage("§6Update interval set to: §b" + interval + "ms");
        } catch (NumberFormatException e) {
            sendMessage("§cInvalid number: " + args[0], true);
        }
    }

    /**
     * Covers three forms: no argument lists all display options, one argument shows that option,
     * two arguments set it.
     */
    private static void handleDisplay(String[] args) {
        if (args.length == 0) {
            showDisplayStatus();
            return;
        }

        String option = args[0].toLowerCase();
        // The option is validated only inside the switch below, so an unknown name with one
        // argument is reported by showDisplayOption instead.
        ConfigData.DisplayOptions display = config.getDiscordDisplayOptions();

        if (args.length == 1) {
            showDisplayOption(option, display);
            return;
        }

        // The second argument is parsed as a boolean before the option is known; the timeformat
        // case ignores this value and reads args[1] itself.
        boolean value = parseBoolean(args[1]);
        switch (option) {
            case "health" -> display.showHealth = value;
            case "armor" -> display.showArmor = value;
            case "level" -> display.showLevel = value;
            case "time" -> display.showTime = value;
            case "biome" -> display.showBiome = value;
            case "dimension" -> display.showDimension = value;
            case "party" -> display.showParty = value;
            case "head" -> display.showHead = value;
            case "dynamic" -> display.dynamicImages = value;
            case "templates" -> display.useTemplates = value;
            // The second argument must name a TimeFormat constant. It is upper-cased first, so
            // "elapsed" becomes ELAPSED; an unknown name makes valueOf throw
            // IllegalArgumentException and nothing is saved.
            case "timeformat" -> {
                try {
                    ConfigData.DisplayOptions.TimeFormat format = ConfigData.DisplayOptions.TimeFormat.valueOf(args[1].toUpperCase());
                    display.timeFormat = format;
                    sendMessage("§6Time format set to: §b" + format.name());
                    config.save();
                } catch (IllegalArgumentException e) {
                    sendMessage("§cValid time formats: ELAPSED, REMAINING, NONE", true);
                }
                // Returns here so the shared boolean confirmation below is not printed for a time
                // format; this branch has already saved.
                return;
            }
            // Returns without saving, so a mistyped option leaves the stored settings as they
            // were.
            default -> {
                sendMessage("§cUnknown display option: " + option, true);
                sendMessage("§6Available options: health, armor, level, time, biome, dimension, party, head, dynamic, templates, timeformat");
                return;
            }
        }

        // Reached only by the boolean options; a single save follows whichever field the switch
        // changed.
        config.save();
        sendMessage("§6Display option §b" + option + " §6set to: " + (value ? "§aEnabled" : "§cDisabled"));
    }

    /**
     * Follows the same three forms as handleDisplay. Most options are booleans, while precision
     * and afktimeout take integers and check their own input.
     */
    private static void handlePrivacy(String[] args) {
        if (args.length == 0) {
            showPrivacyStatus();
            return;
        }

        String option = args[0].toLowerCase();
        ConfigData.PrivacySettings privacy = config.getDiscordPrivacySettings();

        if (args.length == 1) {
            showPrivacyOption(option, privacy);
            return;
        }

        // Each case parses its own value, because precision and afktimeout need integers; every
        // failure path returns before the save at the end.
        switch (option) {
            case "coordinates" -> {
                boolean coords = parseBoolean(args[1]);
                privacy.showCoordinates = coords;
                sendMessage("§6Coordinates " + (coords ? "§aenabled" : "§cdisabled"));
            }
            case "serverip" -> {
                boolean ip = parseBoolean(args[1]);
                privacy.showServerIp = ip;
                sendMessage("§6Server IP " + (ip ? "§aenabled" : "§cdisabled"));
            }
            case "servername" -> {
                boolean name = parseBoolean(args[1]);
                privacy.showServerName = name;
                sendMessage("§6Server name " + (name ? "§aenabled" : "§cdisabled"));
            }
            case "playercount" -> {
                boolean count = parseBoolean(args[1]);
                privacy.showPlayerCount = count;
                sendMessage("§6Player count " + (count ? "§aenabled" : "§cdisabled"));
            }
            case "worldname" -> {
                boolean world = parseBoolean(args[1]);
                privacy.showWorldName = world;
                sendMessage("§6World name " + (world ? "§aenabled" : "§cdisabled"));
            }
            case "hideafk" -> {
                boolean hideAfk = parseBoolean(args[1]);
                privacy.hideWhileAfk = hideAfk;
                sendMessage("§6Hide while AFK " + (hideAfk ? "§aenabled" : "§cdisabled"));
            }
            case "autodetect" -> {
                boolean autoDetect = parseBoolean(args[1]);
                privacy.autoDetectActivity = autoDetect;
                sendMessage("§6Auto detect activity " + (autoDetect ? "§aenabled" : "§cdisabled"));
            }
            case "detectafk" -> {
                boolean detectAfk = parseBoolean(args[1]);
                privacy.detectAfk = detectAfk;
                sendMessage("§6Detect AFK " + (detectAfk ? "§aenabled" : "§cdisabled"));
            }
            case "precision" -> {
                try {
                    int precision = Integer.parseInt(args[1]);
                    // Valid precisions are 0, 1, 2 and 3; a value such as 4 or -1 is refused and
                    // the old value stays.
                    if (precision < 0 || precision > 3) {
                        sendMessage("§cPrecision must be between 0 and 3", true);
                        return;
                    }
                    privacy.coordinatePrecision = precision;
                    sendMessage("§6Coordinate precision set to: §b" + precision);
                } catch (NumberFormatException e) {
                    sendMessage("§cInvalid number: " + args[1], true);
                    return;
                }
            }
            // For example, "45" is stored as 45000 and echoed back as 45 seconds by dividing again
            // by 1000.
            case "afktimeout" -> {
                try {
                    // Entered in seconds, stored in milliseconds
                    int timeout = Integer.parseInt(args[1]) * 1000;
                    privacy.afkTimeout = timeout;
                    sendMessage("§6AFK timeout set to: §b" + (timeout / 1000) + " seconds");
                } catch (NumberFormatException e) {
                    sendMessage("§cInvalid number: " + args[1], true);
                    return;
                }
            }
            default -> {
                sendMessage("§cUnknown privacy option: " + option, true);
                sendMessage("§6Available options: coordinates, serverip, servername, playercount, worldname, hideafk, autodetect, detectafk, precision, afktimeout");
                return;
            }
        }

        // Shared by every privacy case that completed; the unknown-option and bad-number paths
        // return earlier and skip it.
        config.save();
    }

    /**
     * Lists, applies, creates or removes presence templates. Unlike the option handlers it does
     * not call config.save() itself and leaves storage to the Config methods it calls.
     */
    private static void handleTemplate(String[] args) {
        if (args.length == 0) {
            showTemplates();
            return;
        }

        String action = args[0].toLowerCase();
        switch (action) {
            case "list" -> showTemplates();
            case "apply" -> {
                if (args.length < 2) {
                    sendMessage("§cUsage: /nekoui rpc template apply <name>", true);
                    return;
                }
                // The name is lower-cased before it is handed to applyTemplate, while the
                // confirmation echoes it as typed.
                config.applyTemplate(args[1].toLowerCase());
                sendMessage("§6Applied template: §b" + args[1]);
            }
            // Needs at least four tokens: the action, a name, at least one word of details and a
            // final state word.
            case "create" -> {
                if (args.length < 4) {
                    sendMessage("§cUsage: /nekoui rpc template create <name> <details> <state>", true);
                    return;
                }
                // The name is one token and the state is the last token; everything between them
                // is joined with spaces as the details. For example, "create mine Playing on
                // server Survival" gives details "Playing on server" and state "Survival", and
                // with exactly four tokens the details are a single word.
                String name = args[1];
                String details = String.join(" ", Arrays.copyOfRange(args, 2, args.length - 1));
                String state = args[args.length - 1];
                config.createTemplate(name, details, state);
                sendMessage("§6Created template: §b" + name);
            }
            case "remove" -> {
                if (args.length < 2) {
                    sendMessage("§cUsage: /nekoui rpc template remove <name>", true);
                    return;
                }
                // As with apply, the name is lower-cased before removeTemplate is called.
                config.removeTemplate(args[1].toLowerCase());
                sendMessage("§6Removed template: §b" + args[1]);
            }
            default -> {
                sendMessage("§cUnknown template action: " + action, true);
                sendMessage("§6Available actions: list, apply, create, remove");
            }
        }
    }

    /**
     * Manages the free-text custom messages kept by key; set, remove and get require a key, and
     * set also requires at least one word of message.
     */
    private static void handleMessage(String[] args) {
        if (args.length == 0) {
            showCustomMessages();
            return;
        }

        String action = args[0].toLowerCase();
        switch (action) {
            case "list" -> showCustomMessages();
            case "set" -> {
                if (args.length < 3) {
                    sendMessage("§cUsage: /nekoui rpc message set <key> <message>", true);
                    return;
                }
                String key = args[1];
                // Every token after the key becomes the message, joined with single spaces, so
                // "set greet hello there" stores "hello there" under "greet".
                String message = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
                config.setCustomMessage(key, message);
                sendMessage("§6Set custom message for §b" + key + "§6: §f" + message);
            }
            case "remove" -> {
                if (args.length < 2) {
                    sendMessage("§cUsage: /nekoui rpc message remove <key>", true);
                    return;
                }
                config.removeCustomMessage(args[1]);
                sendMessage("§6Removed custom message: §b" + args[1]);
            }
            case "get" -> {
                if (args.length < 2) {
                    sendMessage("§cUsage: /nekoui rpc message get <key>", true);
                    return;
                }
                String msg = config.getCustomMessage(args[1]);
                // An empty result is shown as "(not set)" rather than as a blank value.
                sendMessage("§6Message for §b" + args[1] + "§6: §f" + (msg.isEmpty() ? "§c(not set)" : msg));
            }
            default -> {
                sendMessage("§cUnknown message action: " + action, true);
                sendMessage("§6Available actions: list, set, remove, get");
            }
        }
    }

    /**
     * Follows the same three forms as handleDisplay and handlePrivacy for the reconnect, debug and
     * button options.
     */
    private static void handleAdvanced(String[] args) {
        if (args.length == 0) {
            showAdvancedStatus();
            return;
        }

        String option = args[0].toLowerCase();
        ConfigData.AdvancedOptions advanced = config.getDiscordAdvancedOptions();

        if (args.length == 1) {
            showAdvancedOption(option, advanced);
            return;
        }

        switch (option) {
            case "autoreconnect" -> {
                boolean reconnect = parseBoolean(args[1]);
                advanced.autoReconnect = reconnect;
                sendMessage("§6Auto reconnect " + (reconnect ? "§aenabled" : "§cdisabled"));
            }
            // maxreconnect and reconnectdelay accept any integer that parses, zero and negative
            // values included; only text that is not a number is refused.
            case "maxreconnect" -> {
                try {
                    int max = Integer.parseInt(args[1]);
                    advanced.maxReconnectAttempts = max;
                    sendMessage("§6Max reconnect attempts set to: §b" + max);
                } catch (NumberFormatException e) {
                    sendMessage("§cInvalid number: " + args[1], true);
                    return;
                }
            }
            case "reconnectdelay" -> {
                try {
                    int delay = Integer.parseInt(args[1]);
                    advanced.reconnectDelay = delay;
                    sendMessage("§6Reconnect delay set to: §b" + delay + "ms");
                } catch (NumberFormatException e) {
                    sendMessage("§cInvalid number: " + args[1], true);
                    return;
                }
            }
            case "debug" -> {
                boolean debug = parseBoolean(args[1]);
                advanced.debugMode = debug;
                sendMessage("§6Debug mode " + (debug ? "§aenabled" : "§cdisabled"));
            }
            case "buttons" -> {
                boolean buttons = parseBoolean(args[1]);
                advanced.useButtons = buttons;
                sendMessage("§6Buttons " + (buttons ? "§aenabled" : "§cdisabled"));
            }
            case "jointext" -> {
                // Every token after the option name is joined, so button labels may contain
                // spaces, for example "jointext Join my game" stores "Join my game".
                String joinText = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
                advanced.joinButtonText = joinText;
                sendMessage("§6Join button text set to: §f" + joinText);
            }
            case "spectatetext" -> {
                String spectateText = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
                advanced.spectateButtonText = spectateText;
                sendMessage("§6Spectate button text set to: §f" + spectateText);
            }
            default -> {
                sendMessage("§cUnknown advanced option: " + option, true);
                sendMessage("§6Available options: autoreconnect, maxreconnect, reconnectdelay, debug, buttons, jointext, spectatetext");
                return;
            }
        }

        // Reached by every advanced case except a failed integer parse or an unknown option, which
        // return before saving.
        config.save();
    }

    /**
     * Prints a short summary drawn from all three option groups; the show*Status methods print
     * each group in full.
     */
    private static void showStatus() {
        sendMessage("§6=== NekoUI Discord RPC Status ===");
        sendMessage("§6Enabled: " + (config.isDiscordRpcEnabled() ? "§aYes" : "§cNo"));
        sendMessage("§6Update Interval: §b" + config.getDiscordUpdateInterval() + "ms");

        ConfigData.DisplayOptions display = config.getDiscordDisplayOptions();
        sendMessage("§6Active Template: §b" + display.activeTemplate);
        sendMessage("§6Time Format: §b" + display.timeFormat.name());

        ConfigData.PrivacySettings privacy = config.getDiscordPrivacySettings();
        sendMessage("§6Coordinates: " + (privacy.showCoordinates ? "§aShown" : "§cHidden"));
        sendMessage("§6Auto Detect: " + (privacy.autoDetectActivity ? "§aEnabled" : "§cDisabled"));

        ConfigData.AdvancedOptions advanced = config.getDiscordAdvancedOptions();
        sendMessage("§6Debug Mode: " + (advanced.debugMode ? "§aEnabled" : "§cDisabled"));
    }

    /**
     * Calls config.load() and reports success; nothing here catches a failure from it.
     */
    private static void handleReload() {
        config.load();
        sendMessage("§6Configuration reloaded!");
    }

    /**
     * Writes the configuration to a file the user names, with any failure message printed in chat
     * instead of being thrown.
     */
    private static void handleExport(String[] args) {
        if (args.length == 0) {
            sendMessage("§cUsage: /nekoui rpc export <filename>", true);
            return;
        }

        try {
            // ".json" is always appended, so "backup" becomes backup.json; a relative name
            // resolves against the process's working directory, and the absolute path is echoed so
            // the user can find it.
            File file = new File(args[0] + ".json");
            config.exportConfig(file);
            sendMessage("§6Configuration exported to: §b" + file.getAbsolutePath());
        } catch (Exception e) {
            sendMessage("§cFailed to export configuration: " + e.getMessage(), true);
        }
    }

    /**
     * Reads a configuration file named as for export, adding ".json" to the given name.
     */
    private static void handleImport(String[] args) {
        if (args.length == 0) {
            sendMessage("§cUsage: /nekoui rpc import <filename>", true);
            return;
        }

        try {
            File file = new File(args[0] + ".json");
            // A missing file is reported with its absolute path before importConfig is called.
            if (!file.exists()) {
                sendMessage("§cFile not found: " + file.getAbsolutePath(), true);
                return;
            }
            config.importConfig(file);
            sendMessage("§6Configuration imported from: §b" + file.getAbsolutePath());
        } catch (Exception e) {
            sendMessage("§cFailed to import configuration: " + e.getMessage(), true);
        }
    }

    /**
     * Replaces one section with freshly constructed defaults, or all of them, and then saves once.
     */
    private static void handleReset(String[] args) {
        if (args.length == 0) {
            sendMessage("§cUsage: /nekoui rpc reset <section>", true);
            sendMessage("§6Available sections: display, privacy, advanced, templates, messages, all");
            return;
        }

        String section = args[0].toLowerCase();
        switch (section) {
            case "display" -> {
                // A new DisplayOptions object replaces the old one, so every display field returns
                // to the value its constructor gives.
                config.getDiscordRpcConfig().display = new ConfigData.DisplayOptions();
                sendMessage("§6Display settings reset to default");
            }
            case "privacy" -> {
                config.getDiscordRpcConfig().privacy = new ConfigData.PrivacySettings();
                sendMessage("§6Privacy settings reset to default");
            }
            case "advanced" -> {
                config.getDiscordRpcConfig().advanced = new ConfigData.AdvancedOptions();
                sendMessage("§6Advanced settings reset to default");
            }
            case "templates" -> {
                // The map is emptied before initializeDefaults runs, so only the entries that call
                // adds remain and user-made templates are gone.
                config.getDiscordRpcConfig().templates.clear();
                config.getDiscordRpcConfig().initializeDefaults();
                sendMessage("§6Templates reset to default");
            }
            case "messages" -> {
                config.getDiscordRpcConfig().customMessages.clear();
                sendMessage("§6Custom messages cleared");
            }
            // Resets every section in one pass; templates and custom messages are both cleared
            // before initializeDefaults runs.
            case "all" -> {
                config.getDiscordRpcConfig().display = new ConfigData.DisplayOptions();
                config.getDiscordRpcConfig().privacy = new ConfigData.PrivacySettings();
                config.getDiscordRpcConfig().advanced = new ConfigData.AdvancedOptions();
                config.getDiscordRpcConfig().templates.clear();
                config.getDiscordRpcConfig().customMessages.clear();
                config.getDiscordRpcConfig().initializeDefaults();
                sendMessage("§6All RPC settings reset to default");
            }
            default -> {
                sendMessage("§cUnknown section: " + section, true);
                sendMessage("§6Available sections: display, privacy, advanced, templates, messages, all");
                return;
            }
        }

        // Only a valid section reaches this save; an unknown section returns above with nothing
        // changed.
        config.save();
    }

    /**
     * Prints every display field, one line each, showing booleans as Enabled or Disabled.
     */
    private static void showDisplayStatus() {
        ConfigData.DisplayOptions display = config.getDiscordDisplayOptions();
        sendMessage("§6=== Display Options ===");
        sendMessage("§6Health: " + formatBoolean(display.showHealth));
        sendMessage("§6Armor: " + formatBoolean(display.showArmor));
        sendMessage("§6Level: " + formatBoolean(display.showLevel));
        sendMessage("§6Time: " + formatBoolean(display.showTime));
        sendMessage("§6Biome: " + formatBoolean(display.showBiome));
        sendMessage("§6Dimension: " + formatBoolean(display.showDimension));
        sendMessage("§6Party: " + formatBoolean(display.showParty));
        sendMessage("§6Head: " + formatBoolean(display.showHead));
        sendMessage("§6Dynamic Images: " + formatBoolean(display.dynamicImages));
        sendMessage("§6Use Templates: " + formatBoolean(display.useTemplates));
        sendMessage("§6Time Format: §b" + display.timeFormat.name());
        sendMessage("§6Active Template: §b" + display.activeTemplate);
    }

    /**
     * Prints every privacy field; the AFK timeout is stored in milliseconds and shown in whole
     * seconds.
     */
    private static void showPrivacyStatus() {
        ConfigData.PrivacySettings privacy = config.getDiscordPrivacySettings();
        sendMessage("§6=== Privacy Settings ===");
        sendMessage("§6Show Coordinates: " + formatBoolean(privacy.showCoordinates));
        sendMessage("§6Show Server IP: " + formatBoolean(privacy.showServerIp));
        sendMessage("§6Show Server Name: " + formatBoolean(privacy.showServerName));
        sendMessage("§6Show Player Count: " + formatBoolean(privacy.showPlayerCount));
        sendMessage("§6Show World Name: " + formatBoolean(privacy.showWorldName));
        sendMessage("§6Hide While AFK: " + formatBoolean(privacy.hideWhileAfk));
        sendMessage("§6Auto Detect Activity: " + formatBoolean(privacy.autoDetectActivity));
        sendMessage("§6Detect AFK: " + formatBoolean(privacy.detectAfk));
        sendMessage("§6Coordinate Precision: §b" + privacy.coordinatePrecision);
        // Integer division drops any remainder, so a stored 1500 is shown as 1 second.
        sendMessage("§6AFK Timeout: §b" + (privacy.afkTimeout / 1000) + " seconds");
    }

    /**
     * Prints every advanced field; the button texts are shown as stored, spaces included.
     */
    private static void showAdvancedStatus() {
        ConfigData.AdvancedOptions advanced = config.getDiscordAdvancedOptions();
        sendMessage("§6=== Advanced Options ===");
        sendMessage("§6Auto Reconnect: " + formatBoolean(advanced.autoReconnect));
        sendMessage("§6Max Reconnect Attempts: §b" + advanced.maxReconnectAttempts);
        sendMessage("§6Reconnect Delay: §b" + advanced.reconnectDelay + "ms");
        sendMessage("§6Debug Mode: " + formatBoolean(advanced.debugMode));
        sendMessage("§6Use Buttons: " + formatBoolean(advanced.useButtons));
        sendMessage("§6Join Button Text: §f" + advanced.joinButtonText);
        sendMessage("§6Spectate Button Text: §f" + advanced.spectateButtonText);
    }

    /**
     * Lists each template as "name: details | state", in the iteration order of the templates map.
     */
    private static void showTemplates() {
        Map<String, ConfigData.PresenceTemplate> templates = config.getDiscordRpcConfig().templates;
        sendMessage("§6=== Available Templates ===");

        if (templates.isEmpty()) {
            sendMessage("§cNo templates available");
            return;
        }

        // Only the details and state of each template are printed.
        for (Map.Entry<String, ConfigData.PresenceTemplate> entry : templates.entrySet()) {
            ConfigData.PresenceTemplate template = entry.getValue();
            sendMessage("§b" + entry.getKey() + "§6: §f" + template.details + " | " + template.state);
        }
    }

    /**
     * Lists every custom message as "key: text", or a notice when none are set.
     */
    private static void showCustomMessages() {
        Map<String, String> messages = config.getDiscordRpcConfig().customMessages;
        sendMessage("§6=== Custom Messages ===");

        if (messages.isEmpty()) {
            sendMessage("§cNo custom messages set");
            return;
        }

        for (Map.Entry<String, String> entry : messages.entrySet()) {
            sendMessage("§b" + entry.getKey() + "§6: §f" + entry.getValue());
        }
    }

    /**
     * Shows one display option by the same names handleDisplay accepts, so any name that setter
     * understands can be queried here.
     */
    private static void showDisplayOption(String option, ConfigData.DisplayOptions display) {
        switch (option) {
            case "health" -> sendMessage("§6Health: " + formatBoolean(display.showHealth));
            case "armor" -> sendMessage("§6Armor: " + formatBoolean(display.showArmor));
            case "level" -> sendMessage("§6Level: " + formatBoolean(display.showLevel));
            case "time" -> sendMessage("§6Time: " + formatBoolean(display.showTime));
            case "biome" -> sendMessage("§6Biome: " + formatBoolean(display.showBiome));
            case "dimension" -> sendMessage("§6Dimension: " + formatBoolean(display.showDimension));
            case "party" -> sendMessage("§6Party: " + formatBoolean(display.showParty));
            case "head" -> sendMessage("§6Head: " + formatBoolean(display.showHead));
            case "dynamic" -> sendMessage("§6Dynamic Images: " + formatBoolean(display.dynamicImages));
            case "templates" -> sendMessage("§6Use Templates: " + formatBoolean(display.useTemplates));
            case "timeformat" -> sendMessage("§6Time Format: §b" + display.timeFormat.name());
            default -> sendMessage("§cUnknown display option: " + option, true);
        }
    }

    /**
     * Shows one privacy option by the names handlePrivacy accepts; afktimeout is converted from
     * milliseconds to seconds as in showPrivacyStatus.
     */
    private static void showPrivacyOption(String option, ConfigData.PrivacySettings privacy) {
        switch (option) {
            case "coordinates" -> sendMessage("§6Coordinates: " + formatBoolean(privacy.showCoordinates));
            case "serverip" -> sendMessage("§6Server IP: " + formatBoolean(privacy.showServerIp));
            case "servername" -> sendMessage("§6Server Name: " + formatBoolean(privacy.showServerName));
            case "playercount" -> sendMessage("§6Player Count: " + formatBoolean(privacy.showPlayerCount));
            case "worldname" -> sendMessage("§6World Name: " + formatBoolean(privacy.showWorldName));
            case "hideafk" -> sendMessage("§6Hide While AFK: " + formatBoolean(privacy.hideWhileAfk));
            case "autodetect" -> sendMessage("§6Auto Detect Activity: " + formatBoolean(privacy.autoDetectActivity));
            case "detectafk" -> sendMessage("§6Detect AFK: " + formatBoolean(privacy.detectAfk));
            case "precision" -> sendMessage("§6Coordinate Precision: §b" + privacy.coordinatePrecision);
            case "afktimeout" -> sendMessage("§6AFK Timeout: §b" + (privacy.afkTimeout / 1000) + " seconds");
            default -> sendMessage("§cUnknown privacy option: " + option, true);
        }
    }

    /**
     * Shows one advanced option by the names handleAdvanced accepts.
     */
    private static void showAdvancedOption(String option, ConfigData.AdvancedOptions advanced) {
        switch (option) {
            case "autoreconnect" -> sendMessage("§6Auto Reconnect: " + formatBoolean(advanced.autoReconnect));
            case "maxreconnect" -> sendMessage("§6Max Reconnect Attempts: §b" + advanced.maxReconnectAttempts);
            case "reconnectdelay" -> sendMessage("§6Reconnect Delay: §b" + advanced.reconnectDelay + "ms");
            case "debug" -> sendMessage("§6Debug Mode: " + formatBoolean(advanced.debugMode));
            case "buttons" -> sendMessage("§6Use Buttons: " + formatBoolean(advanced.useButtons));
            case "jointext" -> sendMessage("§6Join Button Text: §f" + advanced.joinButtonText);
            case "spectatetext" -> sendMessage("§6Spectate Button Text: §f" + advanced.spectateButtonText);
            default -> sendMessage("§cUnknown advanced option: " + option, true);
        }
    }

    /**
     * Lists the syntax of each subcommand followed by a few examples.
     */
    private static void showHelp() {
        sendMessage("§6=== NekoUI RPC Commands ===");
        sendMessage("§b/nekoui rpc enable [true/false] §7- Enable/disable RPC");
        sendMessage("§b/nekoui rpc interval [ms] §7- Set update interval (1000-60000ms)");
        sendMessage("§b/nekoui rpc display [option] [value] §7- Configure display options");
        sendMessage("§b/nekoui rpc privacy [option] [value] §7- Configure privacy settings");
        sendMessage("§b/nekoui rpc template [action] §7- Manage presence templates");
        sendMessage("§b/nekoui rpc message [action] §7- Manage custom messages");
        sendMessage("§b/nekoui rpc advanced [option] [value] §7- Configure advanced options");
        sendMessage("§b/nekoui rpc status §7- Show current RPC status");
        sendMessage("§b/nekoui rpc reload §7- Reload configuration");
        sendMessage("§b/nekoui rpc export <filename> §7- Export configuration");
        sendMessage("§b/nekoui rpc import <filename> §7- Import configuration");
        sendMessage("§b/nekoui rpc reset <section> §7- Reset settings to default");
        // An empty line gives a blank gap in chat between the command list and the notes.
        sendMessage("");
        sendMessage("§7Use commands without values to see current settings");
        sendMessage("§7Examples:");
        sendMessage("§f  /nekoui rpc enable true");
        sendMessage("§f  /nekoui rpc display health false");
        sendMessage("§f  /nekoui rpc privacy coordinates true");
        sendMessage("§f  /nekoui rpc template apply detailed");
    }

    /**
     * Accepts "true", "yes", "on" and "1" in any letter case; every other string, including
     * "false" and typos such as "ture", gives false.
     */
    private static boolean parseBoolean(String value) {
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") ||
                value.equalsIgnoreCase("on") || value.equalsIgnoreCase("1");
    }

    /**
     * Colour-coded word shared by the status and single-option displays.
     */
    private static String formatBoolean(boolean value) {
        return value ? "§aEnabled" : "§cDisabled";
    }

    /**
     * Plain feedback: same path as the two-argument form with the error flag off.
     */
    private static void sendMessage(String message) {
        sendMessage(message, false);
    }

    /**
     * Sends the text only to the local player's chat, not to the server.
     */
    private static void sendMessage(String message, boolean isError) {
        Minecraft client = Minecraft.getInstance();
        // With no player, as before joining a world, the message is dropped without any error.
        if (client.player != null) {
            Component text = Component.literal(message);
            if (isError) {
                // For errors the component is copied and given a red style; plain messages keep
                // the component as built.
                text = text.copy().withStyle(Style.EMPTY.withColor(ChatFormatting.RED));
            }
            client.player.sendSystemMessage(text);
        }
    }

    /**
     * args has the same shape as in execute, with the subcommand at args[0], so args.length is one
     * more than the position of the token being completed.
     */
    public static List<String> getTabCompletions(String[] args) {
        // Zero or one argument means the subcommand itself is being typed, so all twelve
        // subcommand names are offered.
        if (args.length <= 1) {
            return Arrays.asList("enable", "interval", "display", "privacy", "template",
                    "message", "advanced", "status", "reload", "export", "import", "reset");
        }

        // Each case returns only for the argument positions it handles; any other position, and
        // subcommands such as interval or status, fall through to the empty list at the end.
        String subCommand = args[0].toLowerCase();
        switch (subCommand) {
            case "enable" -> {
                if (args.length == 2) return Arrays.asList("true", "false");
            }
            case "display" -> {
                if (args.length == 2) return Arrays.asList("health", "armor", "level", "time", "biome",
                        "dimension", "party", "head", "dynamic", "templates", "timeformat");
                // At the third position booleans are offered for every display option except
                // timeformat, which gets its enum names on the next line.
                if (args.length == 3 && !args[1].equals("timeformat")) return Arrays.asList("true", "false");
                if (args.length == 3) return Arrays.asList("ELAPSED", "REMAINING", "NONE");
            }
            case "privacy" -> {
                if (args.length == 2) return Arrays.asList("coordinates", "serverip", "servername",
                        "playercount", "worldname", "hideafk", "autodetect", "detectafk", "precision", "afktimeout");
                // precision and afktimeout take numbers, so no boolean list is offered for them.
                if (args.length == 3 && !args[1].equals("precision") && !args[1].equals("afktimeout"))
                    return Arrays.asList("true", "false");
            }
            case "template" -> {
                if (args.length == 2) return Arrays.asList("list", "apply", "create", "remove");
                // Template names come from the current map, so templates created in this session
                // appear at once; create is left out because its name is new.
                if (args.length == 3 && (args[1].equals("apply") || args[1].equals("remove")))
                    return config.getDiscordRpcConfig().templates.keySet().stream().toList();
            }
            case "message" -> {
                if (args.length == 2) return Arrays.asList("list", "set", "remove", "get");
                if (args.length == 3 && (args[1].equals("remove") || args[1].equals("get")))
                    return config.getDiscordRpcConfig().customMessages.keySet().stream().toList();
            }
            case "advanced" -> {
                if (args.length == 2) return Arrays.asList("autoreconnect", "maxreconnect", "reconnectdelay",
                        "debug", "buttons", "jointext", "spectatetext");
                // Only the three boolean advanced options get true/false; the numeric and text
                // options get no suggestions.
                if (args.length == 3 && (args[1].equals("autoreconnect") || args[1].equals("debug") || args[1].equals("buttons")))
                    return Arrays.asList("true", "false");
            }
            case "reset" -> {
                if (args.length == 2) return Arrays.asList("display", "privacy", "advanced",
                        "templates", "messages", "all");
            }
        }

        // Returned when no case matched the subcommand or argument position: List.of() gives an
        // empty, unmodifiable list.
        return List.of();
    }
}
