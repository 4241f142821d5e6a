// Stand-in for Minecraft's ItemEntity: a dropped stack that ages one tick per server tick.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack;
    public int age;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    @Override
    public void tick() {
        // Never despawns, unlike Minecraft at age 6000.
        age++;
    }

    public void m_32045_(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack m_32055_() {
        return stack;
    }

    public int m_32059_() {
        return age;
    }
}
