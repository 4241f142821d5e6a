/*
 * Client-only handlers that change how the local player sees and moves. onLivingJump may start a
 * fog tint by setting customSkyColorTicks and customSkyColor, onComputeFogColor applies that color
 * while the count is positive, and onClientTick counts it down, so those two static fields are
 * shared by all three.
 */
package com.obranix.mobtwist.events;

import com.obranix.mobtwist.Config;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.monster.Spider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mobtwist", value = Dist.CLIENT)
public class ClientEventHandler {
    private static final Random random = new Random();
    /**
     * Set to 200 by onLivingJump and lowered once per client tick, so a tint lasts 200 ticks; zero
     * means no tint is applied.
     */
    private static int customSkyColorTicks = 0;
    private static int customSkyColor = 0xFFFFFF;

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        if (!Config.enableFeatures) {
            return;
        }
        if (Config.spiderTwist && event.getEntity() instanceof Spider) {
            // Scale the spider down
            event.getPoseStack().m_85841_(0.1F, 0.1F, 0.1F);
        }
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!Config.enableFeatures) {
            return;
        }
        // Only jumps of the entity held in f_91074_ roll the chances below; jumps of any other
        // entity are ignored.
        if (event.getEntity() == Minecraft.m_91087_().f_91074_) {
            // nextInt(100) < 1 holds for one value in 100, a 1% chance per jump; the color roll
            // below is drawn independently.
            if (Config.eventRandomSpin && random.nextInt(100) < 1) {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    player.m_146922_(player.m_146908_() + 180.0F);
                }
            }
            if (Config.eventRandomSkyColor && random.nextInt(100) < 1) {
                customSkyColorTicks = 200;
                // nextInt(0xFFFFFF) yields 0 to 0xFFFFFE. A new roll while a tint is active
                // replaces the color and restarts the count at 200.
                customSkyColor = random.nextInt(0xFFFFFF);
            }
        }
    }

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        if (!Config.enableFeatures || !Config.eventRandomSkyColor) {
            return;
        }
        if (customSkyColorTicks > 0) {
            // Splits the packed RGB into channels scaled to 0..1; for 0x80FF00, r = 128/255 ≈
            // 0.502, g = 1.0 and b = 0.0.
            float r = ((customSkyColor >> 16) & 0xFF) / 255.0F;
            float g = ((customSkyColor >> 8) & 0xFF) / 255.0F;
            float b = (customSkyColor & 0xFF) / 255.0F;
            event.setRed(r);
            event.setGreen(g);
            event.setBlue(b);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Decrements only in the END phase, so the 200 ticks set in onLivingJump count down once
        // per tick. The count never goes below zero.
        if (event.phase == TickEvent.Phase.END && customSkyColorTicks > 0) {
            customSkyColorTicks--;
        }
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (!Config.enableFeatures || !Config.eventDrunkMove) {
            return;
        }
        // A 2% chance per input update to negate both values, so forward and left are reversed for
        // that update only.
        if (random.nextInt(100) < 2) {
            float forward = event.getInput().f_108567_;
            float left = event.getInput().f_108566_;
            event.getInput().f_108567_ = -forward;
            event.getInput().f_108566_ = -left;
        }
    }
}
