// Stand-in for Minecraft's Entity: position, motion and the flags the mod reads; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    public Level level;
    public double x, y, z;
    public Vec3 motion = Vec3.ZERO;
    public boolean onGround;
    public float yRot, xRot;
    public float height = 1.8F, eyeHeight = 1.62F;
    public Component customName;
    public boolean customNameVisible;
    public boolean silent;
    public boolean removed;

    public Entity(Level level) {
        this.level = level;
    }

    /** One server tick of this entity; the kinds that tick override it. */
    public void tick() {
    }

    /**
     * Moves and returns this same object, whereas Minecraft builds a fresh copy in the destination
     * and removes this one.
     */
    public Entity m_5489_(ServerLevel destination) {
        if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, destination.m_46472_()))) {
            return null;
        }
        level.entities.remove(this);
        destination.entities.add(this);
        level = destination;
        return this;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) {
            level.playSound(m_20182_(), sound, SoundSource.NEUTRAL, volume, pitch);
        }
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public Level m_9236_() {
        return level;
    }

    public boolean m_20067_() {
        return silent;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(m_20182_());
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20227_(double scale) {
        return y + height * scale;
    }

    /**
     * Ignores partialTick and uses the current rotation, where Minecraft interpolates between
     * ticks.
     */
    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
        MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(this, level));
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Vec3 eyePosition() {
        return new Vec3(x, y + eyeHeight, z);
    }
}
