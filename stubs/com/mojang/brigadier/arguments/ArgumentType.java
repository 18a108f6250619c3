// Stand-in for Brigadier's ArgumentType: reads one argument from the typed text.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** How many characters of the text, from its start, this argument takes; 0 when it takes none. */
    int length(String text);

    T parse(String token);
}
