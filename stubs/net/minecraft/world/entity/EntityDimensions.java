// Stand-in for Minecraft's EntityDimensions: a hitbox's width and height.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height, boolean fixed) {
    public EntityDimensions m_20388_(float factor) {
        return new EntityDimensions(width * factor, height * factor, fixed);
    }
}
