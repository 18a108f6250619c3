/*
 * Starts the mod: applies the configured background, opens the mod's title screen, starts Discord
 * Rich Presence when the config enables it and registers a JVM shutdown hook.
 */
package org.bridazo.nekoui.core;

import net.minecraft.client.Minecraft;

import org.bridazo.nekoui.core.background.Background;
import org.bridazo.nekoui.core.background.BackgroundBuilder;
import org.bridazo.nekoui.core.config.Config;
import org.bridazo.nekoui.core.gui.screens.TitleScreen;
import org.bridazo.nekoui.core.rpc.DiscordRpc;

// The mod's start, which the platform calls once as the game starts
public class NekoUI {

    public static void init() {
        try {
            BackgroundBuilder.selectBackground(Config.getInstance().getBackground());
        } catch (Exception e) {
            // Any exception, such as an unknown name or an unreadable config file, falls back to
            // the built-in background.
            BackgroundBuilder.selectBackground(Background.DEFAULT);
        }
        Minecraft.getInstance().setScreen(new TitleScreen());

        if (Config.getInstance().isDiscordRpcEnabled()) {
            DiscordRpc.init();
        }
        Runtime.getRuntime().addShutdownHook(new Thread(DiscordRpc::shutdown, "NekoUI-Shutdown"));
    }
}
