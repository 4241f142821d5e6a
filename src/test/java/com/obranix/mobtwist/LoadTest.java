package com.obranix.mobtwist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadTest {
    @Test
    void loadingRegistersTheSoundsAndWritesAndReadsTheConfig() throws Exception {
        Host.level();
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mobtwist", "phantom_attack")));
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mobtwist", "creeper_explode")));
        String file = Files.readString(Host.GAME_DIR.resolve("config/mobtwist-common.toml"));
        assertEquals(36, file.lines().filter(line -> line.endsWith(" = true")).count());
        for (Field copy : Config.class.getFields()) {
            if (copy.getType() == boolean.class) {
                assertTrue(copy.getBoolean(null), copy.getName());
            }
        }
    }

    @Test
    void copiesFollowTheFileAndTheMasterSwitchTurnsFlaggedJobsOff() throws Exception {
        Path gameDir = Files.createTempDirectory("mobtwist");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/mobtwist-common.toml"), "enableFeatures = false\neventFishRain = false\n");
        try {
            StandInLoader.load(gameDir, Dist.CLIENT);
            assertFalse(Config.enableFeatures);
            assertFalse(Config.eventFishRain);
            assertTrue(Config.zombieClone);
            Level level = Host.level();
            Player player = Host.spawn(level, new Player(level), 0, 64, 0);
            Zombie zombie = Host.spawn(level, new Zombie(level), 1, 64, 0);
            Host.post(new LivingDamageEvent(player, new DamageSource(zombie, zombie), 4.0F));
            assertEquals(1, level.m_45976_(Zombie.class, null).size());
        } finally {
            StandInLoader.load(Host.GAME_DIR, Dist.CLIENT);
        }
    }
}
