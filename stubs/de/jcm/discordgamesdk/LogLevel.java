// Stand-in for the Discord Game SDK binding's LogLevel.
package de.jcm.discordgamesdk;

public enum LogLevel {
    ERROR, WARN, INFO, DEBUG
}
