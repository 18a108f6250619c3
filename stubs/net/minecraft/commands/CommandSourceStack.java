// Stand-in for Minecraft 1.21.1's CommandSourceStack: the player's client command source; its messages go to the chat,
// printed to standard output.
package net.minecraft.commands;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void sendSystemMessage(Component message) {
        System.out.println(ChatFormatting.stripFormatting(message.getString()));
    }
}
