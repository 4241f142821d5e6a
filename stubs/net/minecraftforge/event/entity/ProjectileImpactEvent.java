// Stand-in for Forge's ProjectileImpactEvent: posted when a projectile hits; cancelling skips the impact.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;

public class ProjectileImpactEvent extends EntityEvent {
    public ProjectileImpactEvent(Projectile projectile) {
        super(projectile);
    }

    public Projectile getProjectile() {
        return (Projectile) getEntity();
    }
}
