package com.obranix.mobtwist;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.IntPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.StandInLoader;

/** Loads the mod once, as the client, through the stand-in loader; each test sets its scene in a new server. */
public abstract class Host {
    public static final Path GAME_DIR;

    static {
        try {
            // A fresh directory means the config file is always written from defaults, which
            // LoadTest counts.
            GAME_DIR = Files.createTempDirectory("mobtwist");
            StandInLoader.load(GAME_DIR, Dist.CLIENT);
        } catch (Exception e) {
            // After this error the class cannot be used, so every test extending Host fails once
            // loading has failed.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Each test instance gets a new server, so entities, blocks and sounds don't carry over
     * between tests.
     */
    protected final MinecraftServer server = new MinecraftServer();
    protected final Level level = server.m_129880_(Level.f_46428_);
    protected final Player player = add(new Player(level), 0, 0);

    protected <T extends Entity> T add(T entity, double x, double z) {
        // Every added entity stands at height 64, as the player does.
        entity.m_6034_(x, 64, z);
        level.m_7967_(entity);
        return entity;
    }

    protected void set(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    protected void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    /**
     * Returns true when a handler cancelled the event. Several tests count a cancel as a hit.
     */
    public static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /** Whether the action added to the list. */
    public static boolean grows(List<?> list, Runnable action) {
        int before = list.size();
        action.run();
        // Only the net growth counts, so an action that adds and removes in one go reads as no
        // growth.
        return list.size() > before;
    }

    /** Makes the given number of tries at a job on a roll, asserts that the hits fit its chance, and returns them. */
    public static int rolls(int tries, double chance, IntPredicate attempt) {
        int hits = 0;
        for (int i = 0; i < tries; i++) {
            hits += attempt.test(i) ? 1 : 0;
        }
        fits(hits, tries, chance);
        return hits;
    }

    /** Asserts that the hits are at least one and within five standard deviations of what the chance gives. */
    public static void fits(int hits, int tries, double chance) {
        double expected = tries * chance;
        // For 3000 tries at 0.01 the expected count is 30 and the bound is 5·√30 + 1 ≈ 28.4, so 2
        // to 58 hits pass. hits > 0 rejects a job that never fires.
        assertTrue(hits > 0 && Math.abs(hits - expected) < 5 * Math.sqrt(expected) + 1,
                hits + " hits in " + tries + " tries, expected about " + expected);
    }
}
