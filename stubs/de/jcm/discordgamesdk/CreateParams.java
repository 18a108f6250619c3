// Stand-in for the Discord Game SDK binding's CreateParams (de.jcm:discord-game-sdk4j is not served by Maven Central).
package de.jcm.discordgamesdk;

public class CreateParams implements AutoCloseable {

    public enum Flags {
        DEFAULT, NO_REQUIRE_DISCORD
    }

    /**
     * Both setters drop their value here; the binding stores it for the SDK.
     */
    public void setClientID(long clientID) {
    }

    public void setFlags(Flags... flags) {
    }

    @Override
    public void close() {
    }
}
