// Stand-in for Minecraft's Sheep: keeps its wool colour.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends Mob {
    public DyeColor color = DyeColor.WHITE;

    public Sheep(Level level) {
        super(level);
    }

    public void m_29855_(DyeColor color) {
        this.color = color;
    }
}
