/*
 * Holds the mod's settings as a lazily created singleton, stored as pretty-printed JSON in
 * config/nekoui.json under the game directory. The first getInstance call loads the file, or
 * defaults when it is missing. Each method that changes data then writes the whole file at once,
 * turning write errors into UncheckedIOException. Getters for the nested Discord objects return
 * the live objects, so changes made through them reach disk only on the next save.
 */
package org.bridazo.nekoui.core.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import net.minecraft.client.Minecraft;

import org.bridazo.nekoui.core.background.Background;

public class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Config instance;
    /**
     * Replaced wholesale by load and importConfig, so objects taken earlier from the getters stop
     * reflecting the config.
     */
    private ConfigData data = new ConfigData();

    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
            instance.load();
        }
        return instance;
    }

    private static File getFile() {
        return new File(Minecraft.getInstance().gameDirectory, "config/nekoui.json");
    }

    public void load() {
        File file = getFile();
        data = file.exists() ? read(file) : new ConfigData();
    }

    public void save() {
        try {
            write(getFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void exportConfig(File file) throws IOException {
        write(file);
    }

    public void importConfig(File file) {
        // A read error escapes as UncheckedIOException before data changes; a successful import is
        // then written over the main config file.
        data = read(file);
        save();
    }

    private static ConfigData read(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            // Gson gives null for an empty file, which becomes the defaults instead of a null data
            // object.
            return Objects.requireNonNullElseGet(GSON.fromJson(reader, ConfigData.class), ConfigData::new);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(File file) throws IOException {
        // The absolute path ensures a parent exists even for a bare file name, and mkdirs lets the
        // first save create the config folder.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(data, writer);
        }
    }

    public String getBackground() {
        return data.background;
    }

    public void setBackground(String background) {
        // Only the default or an existing folder name is accepted; a rejected name changes and
        // saves nothing.
        if (!Arrays.asList(Background.getAvailableBackgrounds()).contains(background)) {
            throw new IllegalArgumentException("Unknown background: " + background);
        }
        data.background = background;
        save();
    }

    public int getBackgroundFrame() {
        return data.backgroundFrame;
    }

    public void setBackgroundFrame(int backgroundFrame) {
        data.backgroundFrame = backgroundFrame;
        save();
    }

    public ConfigData.DiscordRpcConfig getDiscordRpcConfig() {
        return data.discordRpc;
    }

    public boolean isDiscordRpcEnabled() {
        return data.discordRpc.enabled;
    }

    public void setDiscordRpcEnabled(boolean enabled) {
        data.discordRpc.enabled = enabled;
        save();
    }

    public int getDiscordUpdateInterval() {
        return data.discordRpc.updateInterval;
    }

    public void setDiscordUpdateInterval(int updateInterval) {
        data.discordRpc.updateInterval = updateInterval;
        save();
    }

    public int getAutoDetectionInterval() {
        return data.discordRpc.autoDetectionInterval;
    }

    public boolean getAutoDetectActivity() {
        return data.discordRpc.privacy.autoDetectActivity;
    }

    public ConfigData.DisplayOptions getDiscordDisplayOptions() {
        return data.discordRpc.display;
    }

    public ConfigData.PrivacySettings getDiscordPrivacySettings() {
        return data.discordRpc.privacy;
    }

    public ConfigData.AdvancedOptions getDiscordAdvancedOptions() {
        return data.discordRpc.advanced;
    }

    public void applyTemplate(String name) {
        data.discordRpc.display.activeTemplate = name;
        save();
    }

    public void createTemplate(String name, String details, String state) {
        // Keys are stored lowercased, e.g. "Lobby" becomes "lobby", while removeTemplate uses its
        // argument as given, so removing "Lobby" finds nothing.
        data.discordRpc.templates.put(name.toLowerCase(), new ConfigData.PresenceTemplate(details, state));
        save();
    }

    public void removeTemplate(String name) {
        data.discordRpc.templates.remove(name);
        save();
    }

    public String getCustomMessage(String key) {
        // A missing key reads as the empty string rather than null.
        return data.discordRpc.customMessages.getOrDefault(key, "");
    }

    public void setCustomMessage(String key, String message) {
        data.discordRpc.customMessages.put(key, message);
        save();
    }

    public void removeCustomMessage(String key) {
        data.discordRpc.customMessages.remove(key);
        save();
    }
}
