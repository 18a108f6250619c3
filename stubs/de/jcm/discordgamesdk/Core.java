// Stand-in for the Discord Game SDK binding's Core: the link to a Discord client, which ActivityManager plays here.
package de.jcm.discordgamesdk;

import java.util.function.BiConsumer;

public class Core implements AutoCloseable {
    private final ActivityManager activityManager = new ActivityManager();

    public Core(CreateParams params) {
    }

    public void setLogHook(LogLevel minLevel, BiConsumer<LogLevel, String> logHook) {
    }

    public void runCallbacks() {
    }

    public ActivityManager activityManager() {
        return activityManager;
    }

    @Override
    public void close() {
    }
}
