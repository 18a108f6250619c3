// Stand-in for the Discord Game SDK binding's Activity: a Rich Presence.
package de.jcm.discordgamesdk.activity;

import java.time.Instant;

/**
 * Only details, state and the two image keys can be read back here; the binding's Activity also
 * returns the start time and image texts.
 */
public class Activity {
    private final Timestamps timestamps = new Timestamps();
    private final Assets assets = new Assets();
    private ActivityType type;
    private boolean instance;
    private String details;
    private String state;

    public void setType(ActivityType type) {
        this.type = type;
    }

    public void setInstance(boolean instance) {
        this.instance = instance;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Timestamps timestamps() {
        return timestamps;
    }

    public Assets assets() {
        return assets;
    }

    public static class Timestamps {
        private Instant start;

        public void setStart(Instant start) {
            this.start = start;
        }
    }

    public static class Assets {
        private String largeImage;
        private String largeText;
        private String smallImage;
        private String smallText;

        public String getLargeImage() {
            return largeImage;
        }

        public void setLargeImage(String largeImage) {
            this.largeImage = largeImage;
        }

        public void setLargeText(String largeText) {
            this.largeText = largeText;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public void setSmallImage(String smallImage) {
            this.smallImage = smallImage;
        }

        public void setSmallText(String smallText) {
            this.smallText = smallText;
        }
    }
}
