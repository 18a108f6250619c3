// Stand-in for Minecraft 1.21.1's ChatFormatting (the game is not served by Maven Central).
package net.minecraft;

public enum ChatFormatting {
    RED;

    /** The text without its § formatting codes. */
    public static String stripFormatting(String text) {
        return text == null ? null : text.replaceAll("§.", "");
    }
}
