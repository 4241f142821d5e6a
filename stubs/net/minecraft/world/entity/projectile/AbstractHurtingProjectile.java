// Stand-in for Minecraft's AbstractHurtingProjectile: starts at its owner, pushed along the given direction.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_;

    public AbstractHurtingProjectile(Level level, LivingEntity owner, double dx, double dy, double dz) {
        super(level, owner);
        m_6034_(owner.x, owner.y, owner.z);
        Vec3 power = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1);
        f_36813_ = power.f_82479_;
        f_36814_ = power.f_82480_;
        f_36815_ = power.f_82481_;
    }
}
