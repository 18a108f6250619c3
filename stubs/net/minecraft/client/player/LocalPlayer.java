// Stand-in for Minecraft 1.21.1's LocalPlayer: its system messages go to the chat, printed to standard output.
package net.minecraft.client.player;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public void sendSystemMessage(Component message) {
        System.out.println(ChatFormatting.stripFormatting(message.getString()));
    }
}
