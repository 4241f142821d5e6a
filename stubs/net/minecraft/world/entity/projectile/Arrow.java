// Stand-in for Minecraft's Arrow: starts just below its owner's eyes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends Projectile {
    public Arrow(Level level, LivingEntity owner) {
        super(level, owner);
        m_6034_(owner.x, owner.y + owner.eyeHeight - 0.1, owner.z);
    }
}
