/*
 * Checks the client-side jobs by posting events straight to the Forge bus, with a client-flagged
 * level and its local player. Chance jobs go through rolls, which fails when the hits stray too
 * far from the expected share. Handler state that carries over between tests, such as a running
 * fog tint, is first let to run out.
 */
package com.obranix.mobtwist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

class ClientJobsTest extends Host {
    private final Level client = new Level(null, Level.f_46428_, true);
    private final LocalPlayer local = new LocalPlayer(client);

    ClientJobsTest() {
        // Done in the constructor so each test's local player is in place before its first event
        // is posted.
        Minecraft.m_91087_().f_91074_ = local;
    }

    private static void clientTicks(int count) {
        for (int i = 0; i < count; i++) {
            Minecraft.m_91087_().tick();
        }
    }

    /**
     * The colours start at -1, so this is true only when a handler has set all three to zero or
     * more.
     */
    private static boolean fogTinted() {
        ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(-1.0F, -1.0F, -1.0F);
        post(fog);
        return fog.getRed() >= 0 && fog.getGreen() >= 0 && fog.getBlue() >= 0;
    }

    @Test
    void spidersAreDrawnAtATenthOfTheirSize() {
        PoseStack spider = new PoseStack(), zombie = new PoseStack();
        post(new RenderLivingEvent.Pre<>(new Spider(client), spider));
        post(new RenderLivingEvent.Pre<>(new Zombie(client), zombie));
        assertEquals(List.of(0.1F, 0.1F, 0.1F), List.of(spider.scaleX, spider.scaleY, spider.scaleZ));
        assertEquals(List.of(1.0F, 1.0F, 1.0F), List.of(zombie.scaleX, zombie.scaleY, zombie.scaleZ));
    }

    @Test
    void onlyTheLocalPlayersJumpsMaySpinIt() {
        Player other = new Player(client);
        for (int i = 0; i < 1000; i++) {
            post(new LivingEvent.LivingJumpEvent(other));
        }
        // The sum stays 0.0 only if a thousand jumps by a player other than local changed neither
        // rotation.
        assertEquals(0.0F, other.yRot + local.yRot);
        rolls(3000, 0.01, i -> {
            float yaw = local.yRot;
            post(new LivingEvent.LivingJumpEvent(local));
            return local.yRot == yaw + 180.0F;
        });
    }

    @Test
    void aJumpMayTintTheFogForTwoHundredClientTicks() {
        // Lets any tint left by an earlier test run out, so a miss means this jump did not tint.
        clientTicks(200);
        rolls(3000, 0.01, i -> {
            post(new LivingEvent.LivingJumpEvent(local));
            if (!fogTinted()) {
                return false;
            }
            // Still tinted after 199 more ticks and gone after the 200th, so the tint lasts
            // exactly two hundred client ticks.
            clientTicks(199);
            assertTrue(fogTinted());
            clientTicks(1);
            return !fogTinted();
        });
    }

    @Test
    void movementInputMayBeReversed() {
        rolls(3000, 0.02, i -> {
            Input input = new Input();
            input.f_108567_ = 1.0F;
            input.f_108566_ = 0.5F;
            post(new MovementInputUpdateEvent(local, input));
            return input.f_108567_ == -1.0F && input.f_108566_ == -0.5F;
        });
    }
}
