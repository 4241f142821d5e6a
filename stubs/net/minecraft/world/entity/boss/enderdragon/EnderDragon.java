// Stand-in for Minecraft's EnderDragon: a mob with the dragon's 200 health.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public EnderDragon(Level level) {
        super(level);
        m_21051_(Attributes.f_22276_).m_22100_(200.0);
        health = 200.0F;
    }
}
