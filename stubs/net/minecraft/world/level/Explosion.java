// Stand-in for Minecraft's Explosion: where it went off, how strong, and what set it off; no blast.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
    private final Entity source;
    public final double x, y, z;
    public final float power;

    public Explosion(Entity source, double x, double y, double z, float power) {
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }

    public Entity m_253049_() {
        return source;
    }
}
