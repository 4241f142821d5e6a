package com.obranix.mobtwist;

import com.obranix.mobtwist.events.SoundRegistry;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point. The handlers subscribe through their own EventBusSubscriber annotations;
 * only the sounds and the config need the mod bus here.
 */
@Mod("mobtwist")
public class MobTwist {
    public MobTwist() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        SoundRegistry.register(modEventBus);
        // Registering the COMMON spec makes loading write config/mobtwist-common.toml under the
        // game directory and fill Config's fields from it.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
