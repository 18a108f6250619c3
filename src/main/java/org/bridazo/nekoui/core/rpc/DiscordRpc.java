/*
 * Publishes Discord rich presence for the Minecraft client through the Discord Game SDK. init
 * builds the SDK Core and starts two repeating tasks on a daemon pool. One task pumps SDK
 * callbacks. The other, when auto-detection is enabled, runs AutoDetector.detect and then
 * updateActivity. The detector and updatePresence write shared static strings such as details,
 * currentState, worldName, serverName and the image keys, and updateActivity and updateImages copy
 * them into one reused Activity. init must run before any update has effect, and shutdown stops
 * the tasks before clearing the activity and closing the Core.
 */
package org.bridazo.nekoui.core.rpc;

import de.jcm.discordgamesdk.Core;
import de.jcm.discordgamesdk.CreateParams;
import de.jcm.discordgamesdk.LogLevel;
import de.jcm.discordgamesdk.activity.Activity;
import de.jcm.discordgamesdk.activity.ActivityType;

import java.time.Instant;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.core.BlockPos;
import net.minecraft.realms.RealmsScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.bridazo.nekoui.core.Constants;
import org.bridazo.nekoui.core.config.Config;
import org.bridazo.nekoui.core.config.screen.ConfigScreen;
import org.bridazo.nekoui.core.gui.screens.TitleScreen;

public class DiscordRpc {
    /**
     * Stays null until init builds the Core, so updateActivity and shutdown treat null as not
     * initialised.
     */
    private static Core core;
    /**
     * A single Activity is mutated and re-sent on every update; its start timestamp is set once in
     * init, so elapsed time counts from init.
     */
    private static final Activity activity = new Activity();
    private static ScheduledExecutorService executor;
    /**
     * Gates both repeating tasks; shutdown clears it before stopping the pool so runs already
     * queued skip their work.
     */
    private static boolean running = false;

    /**
     * details becomes the first presence line and currentState the second; both are overwritten by
     * the detector on each auto-detection run.
     */
    public static String details = "Unknown";
    public static String worldName = "Singleplayer";
    public static String serverName = "Unknown";
    public static String currentState = "Unknown";
    public static String currentDimension = "Overworld";
    public static String largeImageKey = "nekoui";
    public static String largeImageText = "NekoUI";
    public static String smallImageKey = "minecraft";
    public static String smallImageText = "Minecraft " + Constants.MCVersion;

    private static final Minecraft mc = Minecraft.getInstance();
    private static AutoDetector detector;
    /**
     * Time of the last change to a non-AFK activity; AFK is measured from here.
     */
    private static long lastActivityChange = System.currentTimeMillis();
    /**
     * Starts at the origin, so the first idle check usually reports Exploring unless the player
     * stands within two blocks of it.
     */
    private static BlockPos lastPos = BlockPos.ZERO;
    /**
     * Starts empty, so the first detected label always counts as a change; it is also the prefix
     * of the stats text.
     */
    private static String lastActivity = "";

    public static void init() {
        // try-with-resources closes CreateParams once the Core is built; if any step throws, the
        // catch logs it and later steps never run, e.g. a failing Core constructor leaves core
        // null and every update a no-op.
        try (CreateParams params = new CreateParams()) {
            params.setClientID(0L); // ID de l'application Discord (à renseigner)
            params.setFlags(CreateParams.Flags.NO_REQUIRE_DISCORD);

            core = new Core(params);
            // The hook is registered with WARN as its level, and it wraps each SDK message in an
            // escape chosen by level before logging it through RPC_LOG.
            core.setLogHook(LogLevel.WARN, (logLevel, s) -> {
                String color = switch (logLevel) {
                    case ERROR -> "\u001B[31m"; // rouge
                    case WARN -> "\u001B[33m";  // jaune
                    case INFO -> "\u001B[32m";  // vert
                    default -> "\u001B[90m";    // gris
                };
                // The reset escape is appended so the colour does not carry into later console
                // output.
                String reset = "\u001B[0m";
                Constants.RPC_LOG.info(color + "DiscordSDK [" + logLevel + "] " + s + reset);
            });

            // Initialiser l'activité
            activity.timestamps().setStart(Instant.now());

            // Initialiser les exécuteurs
            executor = Executors.newScheduledThreadPool(2, r -> {
                // The runnable's hash code keeps thread names apart within the pool.
                Thread t = new Thread(r, "Discord-RPC-" + r.hashCode());
                // Daemon threads do not keep the JVM alive if shutdown is never called.
                t.setDaemon(true);
                return t;
            });

            // Initialiser la détection
            detector = new AutoDetector();

            // Démarrer les tâches
            running = true;
            // Pumps SDK callbacks from the start at the configured Discord interval; the period is
            // read once here, so a later config change has no effect until init runs again, and a
            // period of zero or less makes scheduling throw into the catch below.
            executor.scheduleAtFixedRate(() -> {
                if (running) {
                    core.runCallbacks();
                }
            }, 0, Config.getInstance().getDiscordUpdateInterval(), TimeUnit.MILLISECONDS);

            // The auto-detect toggle is re-read on every run, so turning it off pauses detection
            // without cancelling the task, while the interval is fixed at init.
            executor.scheduleAtFixedRate(() -> {
                if (running && Config.getInstance().getAutoDetectActivity()) {
                    detector.detect();
                    updateActivity();
                }
            }, 0, Config.getInstance().getAutoDetectionInterval(), TimeUnit.MILLISECONDS);

            // Première mise à jour
            updateActivity();

            Constants.RPC_LOG.info("Automatic Discord RPC initialized");
        } catch (Exception e) {
            Constants.RPC_LOG.printStackTrace(e, "NekoUI Error: ", "RPC");
        }
    }

    /**
     * Order matters: clear running, stop the pool and wait up to five seconds for running tasks,
     * then clear the presence and close the Core so no task touches a closed Core.
     */
    public static void shutdown() {
        try {
            running = false;

            if (executor != null) {
                executor.shutdown();
                // If the wait is interrupted, the exception goes to the catch and the Core is
                // neither cleared nor closed.
                executor.awaitTermination(5, TimeUnit.SECONDS);
            }

            if (core != null) {
                core.activityManager().clearActivity();
                core.close();
            }
        } catch (Exception e) {
            Constants.RPC_LOG.printStackTrace(e, "NekoUI Error:", "RPC");
        }
    }

    /**
     * Pushes the four values at once; when auto-detection is on, the next detector run overwrites
     * them.
     */
    public static void updatePresence(String state, String dimension, String world, String server) {
        currentState = state;
        currentDimension = dimension;
        worldName = world;
        serverName = server;

        updateActivity();
    }

    /**
     * Reapplies type and instance on every call, then copies details and state and the images
     * before sending; any exception is swallowed, leaving Discord showing the previous presence.
     */
    private static void updateActivity() {
        if (core == null) return;

        try {
            activity.setType(ActivityType.PLAYING);
            activity.setInstance(true);
            activity.setDetails(details);
            activity.setState(currentState);

            updateImages();
            core.activityManager().updateActivity(activity);

        } catch (Exception ignore) {
        }
    }

    /**
     * The large image shows the dimension key only when enabled, else the fixed brand; the small
     * image shows the player's head or the default Minecraft asset.
     */
    private static void updateImages() {
        // Image de la dimension
        if (Config.getInstance().getDiscordDisplayOptions().showDimension) {
            activity.assets().setLargeImage(largeImageKey);
            activity.assets().setLargeText(largeImageText);
        } else {
            activity.assets().setLargeImage("nekoui");
            activity.assets().setLargeText("NekoUI");
        }

        // La tête du joueur
        if (Config.getInstance().getDiscordDisplayOptions().showHead) {
            assert mc.player != null;
            // Reads the game profile rather than the player entity, so the UUID and name come from
            // the logged-in account.
            String playerUUID = mc.getGameProfile().getId().toString();
            // The head is an image from an external render service keyed by the profile UUID,
            // passed as the small image key in place of an asset name.
            String headUrl = "https://api.mineatar.io/head/" + playerUUID + "?scale=3";

            activity.assets().setSmallImage(headUrl);
            activity.assets().setSmallText(mc.getGameProfile().getName());
        } else {
            activity.assets().setSmallImage(smallImageKey);
            activity.assets().setSmallText(smallImageText);
        }
    }

    /**
     * Counters persist across runs and count detector runs at the auto-detection interval, not
     * game ticks.
     */
    private static class AutoDetector {
        private int combatTicks = 0;
        private int miningTicks = 0;
        private int buildingTicks = 0;

        /**
         * Outside a world it resets the presence to the menu state and picks details from the open
         * screen; inside a world it refreshes world, dimension and activity in that order.
         */
        public void detect() {
            try {
                // Hors d'un monde : état selon l'écran affiché
                if (mc.player == null || mc.level == null) {
                    currentState = "NekoUI v1.0.3";
                    worldName = "";
                    serverName = "";
                    largeImageKey = "nekoui";
                    largeImageText = "NekoUI";

                    // Type cases are tested top to bottom and the first match wins; a null screen
                    // leaves details as it was.
                    switch (mc.screen) {
                        case null -> {
                        }
                        case TitleScreen ignored -> details = "In Menu";
                        case OptionsScreen ignored -> details = "Configurating Minecraft";
                        case OptionsSubScreen ignored -> details = "Configurating Minecraft";
                        case JoinMultiplayerScreen ignored -> details = "Searching for servers";
                        case SelectWorldScreen ignored -> details = "Selecting world";
                        case RealmsScreen ignored -> details = "Searching realms server";
                        case Constants.ModScreenSupplier ignored -> details = "Configurating Mods";
                        case ConfigScreen ignored -> details = "Configurating NekoUI";
                        default -> details = "Idle";
                    }
                    return;
                }

                // Computed before updateWorldInfo and updateDimension, so it uses last run's
                // values: on the first run after a menu worldName is empty and details reads
                // "Exploring Overworld" even on a server until the next run.
                details = worldName.equalsIgnoreCase("Multiplayer") ? "Playing on " + serverName : "Exploring " + currentDimension;

                updatePlayerInfo();
                updateWorldInfo();
                updateDimension();
                detectActivity();

            } catch (Exception ignore) {
            }
        }

        /**
         * Shows the current activity label plus enabled stats outside creative and spectator, else
         * the bare label; a null game mode throws into detect's catch and skips the remaining
         * steps.
         */
        private void updatePlayerInfo() {
            Player player = mc.player;
            assert player != null;

            // Statistiques affichées seulement en survie/aventure et si au moins une est activée
            if ((Config.getInstance().getDiscordDisplayOptions().showHealth ||
                    Config.getInstance().getDiscordDisplayOptions().showArmor ||
                    Config.getInstance().getDiscordDisplayOptions().showLevel)
                    && Objects.requireNonNull(mc.gameMode).getPlayerMode() != GameType.CREATIVE
                    && mc.gameMode.getPlayerMode() != GameType.SPECTATOR) {

                String statsText = getStatsText(player);

                if (!currentState.equals(statsText)) {
                    currentState = statsText;
                }
            } else {
                if (!currentState.equals(lastActivity)) {
                    currentState = lastActivity;
                }
            }
        }

        /**
         * Example: label "Mining", health 17.5 of 20, armor 8, level 0 gives "Mining | ❤ 17/20 🛡
         * 8"; casts truncate, armor has no separator, and zero armor or level is omitted.
         */
        private String getStatsText(Player player) {
            String statsText = lastActivity;

            if (Config.getInstance().getDiscordDisplayOptions().showHealth) {
                int health = (int) player.getHealth();
                int maxHealth = (int) player.getMaxHealth();
                statsText += " | ❤ " + health + "/" + maxHealth;
            }

            if (Config.getInstance().getDiscordDisplayOptions().showArmor) {
                int armor = player.getArmorValue();
                if (armor > 0) {
                    statsText += " 🛡 " + armor;
                }
            }

            if (Config.getInstance().getDiscordDisplayOptions().showLevel) {
                int level = player.experienceLevel;
                if (level > 0) {
                    statsText += " | Lv." + level;
                }
            }
            return statsText;
        }

        /**
         * Server data means multiplayer; otherwise an integrated server means singleplayer; with
         * neither, both names keep their previous values.
         */
        private void updateWorldInfo() {
            // Multijoueur
            if (mc.getCurrentServer() != null) {
                ServerData server = mc.getCurrentServer();
                worldName = "Multiplayer";

                // Nom du serveur
                if (Config.getInstance().getDiscordPrivacySettings().showServerName) {
                    serverName = server.name;

                    // Nombre de joueurs
                    if (Config.getInstance().getDiscordPrivacySettings().showPlayerCount) {
                        // The player count only appears when the server name is shown, and only
                        // above one, e.g. "Hub (5 players)"; a null connection throws into
                        // detect's catch.
                        int players = Objects.requireNonNull(mc.getConnection()).getOnlinePlayers().size();
                        if (players > 1) {
                            serverName += " (" + players + " players)";
                        }
                    }
                } else {
                    serverName = "Private Server";
                }
            } else if (mc.getSingleplayerServer() != null) {
                // Monde solo
                if (Config.getInstance().getDiscordPrivacySettings().showWorldName) {
                    worldName = mc.getSingleplayerServer().getWorldData().getLevelName();
                } else {
                    worldName = "Singleplayer";
                }
                serverName = "";
            }
        }

        private void updateDimension() {
            ClientLevel world = mc.level;
            assert world != null;
            // The dimension is classified by substrings of the location path, checking nether
            // before end, with anything else counted as the Overworld.
            ResourceLocation dimId = world.dimension().location();

            String newDimension = "Overworld";
            String newImage = "overworld";

            if (dimId.getPath().contains("nether")) {
                newDimension = "The Nether";
                newImage = "nether";
            } else if (dimId.getPath().contains("end")) {
                newDimension = "The End";
                newImage = "the-end";
            }

            // largeImageKey doubles as the last seen dimension, so fields change only on a
            // transition; the menu branch resets it to the brand key, forcing an update on
            // re-entry.
            if (!largeImageKey.equals(newImage)) {
                currentDimension = newDimension;
                largeImageKey = newImage;
                largeImageText = "NekoUI | " + newDimension;
            }
        }

        /**
         * Priority is combat, sleeping, open screen, then the swung item; the mining and building
         * counters then override that label, and a still-idle result becomes Exploring or AFK.
         */
        private void detectActivity() {
            Player player = mc.player;
            assert player != null;

            String detectedActivity = "Idle";

            // Compteur de combat
            if (player.getLastHurtByMob() != null || player.getLastHurtMob() != null) {
                // Any recorded attacker or target refreshes the counter to 20; once both are null
                // it drops by one per run, keeping "Fighting" for up to 20 runs.
                combatTicks = 20;
            } else if (combatTicks > 0) {
                combatTicks--;
            }

            // Combat
            if (combatTicks > 0) {
                detectedActivity = "Fighting";
            }
            // Sommeil
            else if (player.isSleeping()) {
                detectedActivity = "Sleeping";
            }
            // Screen
            else if (mc.screen != null) {
                detectedActivity = detectScreenActivity();
            }
            // Action selon l'objet en main
            else if (player.swinging) {
                ItemStack item = player.getMainHandItem();
                // Labels come from lowercase substrings of the item's string form; "pickaxe" is
                // checked before "axe", and the axe branch also rejects "pick".
                String itemName = item.getItem().toString().toLowerCase();

                // Mining
                if (itemName.contains("pickaxe") || itemName.contains("shovel")) {
                    // Mining, sword and block swings only set counters, so their labels apply on
                    // this run or later: a sword swing sets combat to 10, and the next run
                    // decrements it to 9 and reports Fighting.
                    miningTicks = 10;
                }
                // Chopping Wood
                else if (itemName.contains("axe") && !itemName.contains("pick")) {
                    detectedActivity = "Chopping Wood";
                }
                // Fighting
                else if (itemName.contains("sword")) {
                    combatTicks = 10;
                }
                // Fishing
                else if (itemName.contains("fishing")) {
                    detectedActivity = "Fishing";
                }
                // Farming
                else if (itemName.contains("hoe") || itemName.contains("seeds")) {
                    detectedActivity = "Farming";
                }
                // Building
                else if (itemName.contains("block")) {
                    buildingTicks = 10;
                }
            }

            // Décrémenter timers
            if (miningTicks > 0) {
                // These counters override any earlier label, including Fighting, Sleeping or a
                // screen activity, while they are above zero.
                detectedActivity = "Mining";
                miningTicks--;
            } else if (buildingTicks > 0) {
                detectedActivity = "Building";
                buildingTicks--;
            }

            // Exploration ou AFK
            else if (detectedActivity.equals("Idle")) {
                BlockPos currentPos = player.blockPosition();
                // distSqr is squared, so more than 4 means over two blocks from lastPos; lastPos
                // moves only when exceeded, so slow drift builds up until it crosses two blocks.
                double distance = currentPos.distSqr(lastPos);

                if (distance > 4) {
                    detectedActivity = "Exploring";
                    lastPos = currentPos;
                }
                // AFK
                else if (Config.getInstance().getDiscordPrivacySettings().detectAfk) {
                    // Both values are in milliseconds; AFK is reported once the time since the
                    // last non-AFK change exceeds the timeout.
                    long idleTime = System.currentTimeMillis() - lastActivityChange;
                    if (idleTime > Config.getInstance().getDiscordPrivacySettings().afkTimeout) {
                        detectedActivity = "AFK";
                    }
                }
            }

            // Mémoriser le changement d'activité
            if (!detectedActivity.equals(lastActivity)) {
                lastActivity = detectedActivity;
                // Switching to AFK does not reset the timer, so idle runs stay AFK until a
                // different activity resets it.
                if (!detectedActivity.equals("AFK")) {
                    lastActivityChange = System.currentTimeMillis();
                }
            }

            // En créatif/spectateur, seulement l'activité
            assert mc.gameMode != null;
            // Creative and spectator show only the label; otherwise stats are rebuilt only when
            // the state no longer begins with the new label, since updatePlayerInfo earlier in
            // detect ran with the previous one.
            if (mc.gameMode.getPlayerMode() == GameType.CREATIVE ||
                    mc.gameMode.getPlayerMode() == GameType.SPECTATOR) {
                currentState = detectedActivity;

            } else if (!currentState.startsWith(detectedActivity)) {
                updatePlayerInfo();
            }
        }

        private String detectScreenActivity() {
            assert mc.screen != null;
            // Screens are classified by lowercase substrings of the class's simple name, first
            // match wins; pause screens report Paused and anything else Idle.
            String screenClass = mc.screen.getClass().getSimpleName().toLowerCase();

            if (screenClass.contains("inventory")) {
                return "Managing Inventory";
            } else if (screenClass.contains("crafting") || screenClass.contains("workbench")) {
                return "Crafting";
            } else if (screenClass.contains("enchant")) {
                return "Enchanting";
            } else if (screenClass.contains("brew")) {
                return "Brewing";
            } else if (screenClass.contains("furnace")) {
                return "Smelting";
            } else if (screenClass.contains("chest")) {
                return "Looting";
            } else if (screenClass.contains("merchant") || screenClass.contains("trade")) {
                return "Trading";
            } else if (screenClass.contains("anvil")) {
                return "Repairing";
            } else if (screenClass.contains("beacon")) {
                return "Configuring Beacon";
            } else if (screenClass.contains("book")) {
                return "Reading";
            } else if (mc.screen.isPauseScreen()) {
                return "Paused";
            }

            return "Idle";
        }
    }
}
