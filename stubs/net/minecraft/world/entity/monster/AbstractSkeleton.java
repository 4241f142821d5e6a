// Stand-in for Minecraft's AbstractSkeleton: shoots an arrow at its target.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class AbstractSkeleton extends Mob {
    public AbstractSkeleton(Level level) {
        super(level);
    }

    public void m_6504_(LivingEntity target, float power) {
        // power is ignored here, unlike Minecraft.
        Arrow arrow = new Arrow(level, this);
        arrow.motion = target.eyePosition().m_82546_(arrow.m_20182_()).m_82541_().m_82490_(1.6);
        level.m_7967_(arrow);
    }
}
