// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays or listens for.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11664_ = vanilla("block.anvil.break");
    public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(vanilla("ambient.cave"));
    public static final SoundEvent f_11830_ = vanilla("entity.cow.ambient");
    public static final SoundEvent f_11837_ = vanilla("entity.creeper.primed");
    public static final SoundEvent f_11891_ = vanilla("entity.ender_dragon.death");
    public static final SoundEvent f_11913_ = vanilla("entity.generic.explode");
    public static final SoundEvent f_11914_ = vanilla("block.fire.extinguish");
    public static final SoundEvent f_11922_ = vanilla("entity.ghast.scream");
    public static final SoundEvent f_12563_ = vanilla("entity.wither.spawn");

    private static SoundEvent vanilla(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
