/*
 * Declares two sound events in the "mobtwist" namespace through a Forge deferred register; they
 * exist in the registry only once register has attached that register to an event bus.
 */
package com.obranix.mobtwist.events;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mobtwist");

    // Rejestracja własnych dźwięków
    public static final RegistryObject<SoundEvent> PHANTOM_ATTACK = SOUND_EVENTS.register("phantom_attack",
            () -> SoundEvent.m_262824_(new ResourceLocation("mobtwist", "phantom_attack")));

    public static final RegistryObject<SoundEvent> CREEPER_EXPLODE = SOUND_EVENTS.register("creeper_explode",
            () -> SoundEvent.m_262824_(new ResourceLocation("mobtwist", "creeper_explode")));

    /**
     * Until this has been called with the mod event bus and registration has run, the
     * RegistryObject fields have no holder, which WorldEventHandler guards against by checking
     * getHolder().isPresent() before using CREEPER_EXPLODE.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
