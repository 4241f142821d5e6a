// Stand-in for Minecraft's SmallFireball.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SmallFireball extends AbstractHurtingProjectile {
    public SmallFireball(Level level, LivingEntity owner, double dx, double dy, double dz) {
        super(level, owner, dx, dy, dz);
    }
}
