/*
 * Checks what loading the mod leaves behind: the two registered sounds, a written common config
 * and the static copies in Config. The second test loads again from a prepared directory and
 * reloads the shared one in its finally block, because the copies are static and every later test
 * reads them.
 */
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadTest extends Host {
    @Test
    void loadingRegistersTheSoundsAndWritesAndReadsTheConfig() throws Exception {
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mobtwist", "phantom_attack")));
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mobtwist", "creeper_explode")));
        String file = Files.readString(GAME_DIR.resolve("config/mobtwist-common.toml"));
        // Counts the entries written as true; all 36 defaults are expected to be on.
        assertEquals(36, file.lines().filter(line -> line.endsWith(" = true")).count());
        for (Field copy : Config.class.getFields()) {
            if (copy.getType() == boolean.class) {
                // Only boolean fields are checked, read statically, and each must be true after a
                // default load.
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
            // Left out of the file, this one keeps its true default, yet the single zombie at the
            // end shows that no clone is made while the master switch is off.
            assertTrue(Config.zombieClone);
            Zombie zombie = add(new Zombie(level), 1, 0);
            post(new LivingDamageEvent(player, new DamageSource(zombie, zombie), 4.0F));
            assertEquals(1, level.m_45976_(Zombie.class, null).size());
        } finally {
            StandInLoader.load(GAME_DIR, Dist.CLIENT);
        }
    }
}
