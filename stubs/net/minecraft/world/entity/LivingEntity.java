// Stand-in for Minecraft 1.21.1's LivingEntity: a healthy, unarmoured creature standing still at 0, 64, 0.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class LivingEntity {
    public boolean swinging;

    public float getHealth() {
        return 20.0F;
    }

    public float getMaxHealth() {
        return 20.0F;
    }

    public int getArmorValue() {
        return 0;
    }

    public LivingEntity getLastHurtByMob() {
        return null;
    }

    public LivingEntity getLastHurtMob() {
        return null;
    }

    public boolean isSleeping() {
        return false;
    }

    public ItemStack getMainHandItem() {
        // This stub always returns the empty stack, whose item reads "air"; the game returns what
        // is held.
        return ItemStack.EMPTY;
    }

    public BlockPos blockPosition() {
        return new BlockPos(0, 64, 0);
    }
}
