// Stand-in for Minecraft's Vex: a summoned mob with the mob that summoned it.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Vex extends Mob {
    public Mob owner;

    public Vex(Level level) {
        super(level);
    }

    public Mob m_19749_() {
        return owner;
    }
}
