/*
 * Holds every NekoUI setting as a public field with its default value. The fields are grouped into
 * the Rich Presence section and its display, privacy and advanced subsections. Constructing
 * ConfigData builds each nested object, so no section or map starts out null.
 */
package org.bridazo.nekoui.core.config;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bridazo.nekoui.core.background.Background;

public class ConfigData {
    public String background = Background.DEFAULT;
    /**
     * These are frames per second for BackgroundBuilder.getCurrentFrameIndex. At 0 the index stays
     * at 0, so the animation would not move.
     */
    public int backgroundFrame = 20;
    public DiscordRpcConfig discordRpc = new DiscordRpcConfig();

    public static class DiscordRpcConfig {
        public boolean enabled = true;
        /**
         * Both intervals are in milliseconds; the rpc interval command reports and accepts this
         * one as ms.
         */
        public int updateInterval = 5000;
        public int autoDetectionInterval = 1000;
        public DisplayOptions display = new DisplayOptions();
        public PrivacySettings privacy = new PrivacySettings();
        public AdvancedOptions advanced = new AdvancedOptions();
        /**
         * LinkedHashMap keeps insertion order, so templates and messages list in the order they
         * were added.
         */
        public Map<String, PresenceTemplate> templates = new LinkedHashMap<>();
        public Map<String, String> customMessages = new LinkedHashMap<>();

        public DiscordRpcConfig() {
            initializeDefaults();
        }

        /**
         * Calling this again replaces the three built-in keys with fresh copies and leaves any
         * other templates as they are.
         */
        public void initializeDefaults() {
            templates.put("default", new PresenceTemplate("Playing Minecraft", "With NekoUI"));
            templates.put("detailed", new PresenceTemplate("Exploring with NekoUI", "Activity, health, armor and level"));
            templates.put("minimal", new PresenceTemplate("Minecraft", ""));
        }
    }

    public static class DisplayOptions {
        public boolean showHealth = true;
        public boolean showArmor = true;
        public boolean showLevel = true;
        public boolean showTime = true;
        public boolean showBiome = false;
        public boolean showDimension = true;
        public boolean showParty = false;
        public boolean showHead = true;
        public boolean dynamicImages = true;
        public boolean useTemplates = false;
        /**
         * The enum constants' names are what the time format command shows and accepts, e.g. NONE.
         */
        public TimeFormat timeFormat = TimeFormat.ELAPSED;
        /**
         * Holds a key of templates; template names are stored lowercased, so applying "Night" sets
         * "night".
         */
        public String activeTemplate = "default";

        public enum TimeFormat {
            ELAPSED, REMAINING, NONE
        }
    }

    public static class PrivacySettings {
        public boolean showCoordinates = false;
        public boolean showServerIp = false;
        public boolean showServerName = true;
        public boolean showPlayerCount = true;
        public boolean showWorldName = true;
        public boolean hideWhileAfk = false;
        public boolean autoDetectActivity = true;
        public boolean detectAfk = true;
        /**
         * The privacy command accepts only 0 to 3 here.
         */
        public int coordinatePrecision = 0;
        /**
         * The afktimeout command takes seconds and stores them times 1000, so 30 becomes 30000.
         */
        public int afkTimeout = 300000; // milliseconds
    }

    public static class AdvancedOptions {
        public boolean autoReconnect = true;
        public int maxReconnectAttempts = 5;
        public int reconnectDelay = 5000;
        public boolean debugMode = false;
        public boolean useButtons = false;
        public String joinButtonText = "Join";
        public String spectateButtonText = "Spectate";
    }

    public static class PresenceTemplate {
        public String details;
        public String state;

        public PresenceTemplate(String details, String state) {
            this.details = details;
            this.state = state;
        }
    }
}
