// Stand-in for Brigadier's StringArgumentType: a single word, or the whole rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public int length(String text) {
        int space = text.indexOf(' ');
        // A word ends only at a space; Brigadier's also stops at characters outside
        // [A-Za-z0-9_.+-].
        return greedy || space < 0 ? text.length() : space;
    }

    @Override
    public String parse(String token) {
        return token;
    }
}
