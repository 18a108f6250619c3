// Stand-in for the Discord Game SDK binding's ActivityManager, playing the Discord client: it shows the presence by
// printing its details, state and images whenever they change, and keeps it so that it can be read back. No network.
package de.jcm.discordgamesdk;

import de.jcm.discordgamesdk.activity.Activity;

public class ActivityManager {
    private static volatile String shown;

    public void updateActivity(Activity activity) {
        String presence = activity.getDetails() + " | " + activity.getState() + " | "
                + activity.assets().getLargeImage() + " | " + activity.assets().getSmallImage();
        if (!presence.equals(shown)) {
            shown = presence;
            System.out.println("[Discord] " + presence);
        }
    }

    public void clearActivity() {
        shown = null;
        System.out.println("[Discord] presence cleared");
    }

    /** What Discord shows now: details | state | large image | small image, or null when nothing. */
    public static String shown() {
        return shown;
    }
}
