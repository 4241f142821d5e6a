// Stand-in for Minecraft's LivingEntity: health, effects and attributes; posts its tick on the Forge bus.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    public float health;

    public LivingEntity(Level level) {
        super(level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_));
        attributes.put(Attributes.f_22279_, new AttributeInstance(Attributes.f_22279_));
        health = (float) m_21051_(Attributes.f_22276_).m_22115_();
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, (float) m_21051_(Attributes.f_22276_).m_22115_()));
    }

    public ItemStack m_21205_() {
        return ItemStack.EMPTY;
    }

    /** Samples the line from eye to eye every tenth of a block for a non-air block. */
    public boolean m_142582_(Entity other) {
        // Unlike Minecraft, there is no same-level or 128-block check, and any non-air block cuts
        // sight instead of its collision shape.
        Vec3 from = eyePosition(), step = other.eyePosition().m_82546_(from);
        int samples = (int) Math.ceil(step.m_82553_() * 10);
        for (int i = 1; i < samples; i++) {
            BlockPos pos = BlockPos.m_274446_(from.m_82520_(
                    step.f_82479_ * i / samples, step.f_82480_ * i / samples, step.f_82481_ * i / samples));
            if (!level.m_8055_(pos).m_60713_(Blocks.f_50016_)) {
                return false;
            }
        }
        return true;
    }
}
