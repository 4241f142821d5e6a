/*
 * Adds random player events on levels whose f_46443_ is unset, each behind Config.enableFeatures
 * and its own flag. onContainerOpen may scramble the player's first 36 inventory slots when a
 * container opens. onPlayerTick acts only in the END phase and uses one static counter, shared by
 * all players, to space out teleports, falling items, held-item renaming and rare sounds.
 */
package com.obranix.mobtwist.events;

import com.obranix.mobtwist.Config;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mobtwist")
public class PlayerEventHandler {

    private static final Random random = new Random();
    /**
     * Counts handled player ticks across every player, not per player. With two players it
     * advances twice per tick, so the multiples of 20 and 1200 come sooner and fall on whichever
     * player's tick reaches them.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!Config.enableFeatures) return;

        if (!Config.eventInventoryShuffle) return;

        if (event.getEntity().m_9236_().f_46443_) return;

        // Only 0 passes, a 1 percent chance per container open.
        if (random.nextInt(100) < 1) {
            Player player = event.getEntity();

            // Each of the 36 slots is swapped with a slot drawn from all 36, possibly itself.
            // Swaps only move stacks, so the set of items stays the same.
            for (int i = 0; i < 36; i++) {
                int switchWith = random.nextInt(36);

                // The stack at i is kept in temp before the first write; otherwise it would be
                // lost when the stack from switchWith overwrites it.
                ItemStack temp = player.m_150109_().m_8020_(i);
                player.m_150109_().m_6836_(i, player.m_150109_().m_8020_(switchWith));
                player.m_150109_().m_6836_(switchWith, temp);
            }
            player.m_5661_(Component.m_237113_("Ops! Pająki w ekwipunku przemieszały ci itemy!"), true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each player tick advances the counter once rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;

        if (event.player.m_9236_().f_46443_) return;

        if (!Config.enableFeatures) return;

        tickCounter++;
        Player player = event.player;

        // Checked when the shared counter is a multiple of 1200, then a 0.005 roll. x and z each
        // move by plus or minus 1, giving four diagonal targets, and y is kept.
        if (Config.eventMicroTeleport && tickCounter % 1200 == 0) {
            if (random.nextFloat() < 0.005f) {
                double xOff = random.nextBoolean() ? 1.0 : -1.0;
                double zOff = random.nextBoolean() ? 1.0 : -1.0;
                player.m_6021_(player.m_20185_() + xOff, player.m_20186_(), player.m_20189_() + zOff);
            }
        }

        // Every 20th count while m_46471_ is true there is a 0.009 roll; the item appears 10 above
        // the player's m_20186_.
        if (Config.eventFishRain && player.m_9236_().m_46471_() && tickCounter % 20 == 0) {
            if (random.nextFloat() < 0.009f) {
                ItemStack fish = new ItemStack(Items.f_42526_);
                ItemEntity itemEntity = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_() + 10, player.m_20189_(), fish);
                player.m_9236_().m_7967_(itemEntity);
            }
        }

        // A 1 percent roll at each multiple of 1200. A stack for which m_41619_ is true is
        // skipped, and the new name ends in a number from 0 to 999.
        if (Config.eventRandomRename && tickCounter % 1200 == 0) {
            if (random.nextInt(100) < 1) {
                ItemStack held = player.m_21205_();
                if (!held.m_41619_()) {
                    held.m_41714_(Component.m_237113_("Przeklęty Przedmiot " + random.nextInt(1000)));
                }
            }
        }

        // nextInt(400000) == 0 is a 1 in 400000 chance per handled tick. One of three sounds is
        // then picked with equal odds, and the last branch covers index 2.
        if (Config.eventRandomSound && random.nextInt(400000) == 0) {
            int soundIndex = random.nextInt(3);
            if (soundIndex == 0) {
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11891_, SoundSource.AMBIENT, 10.0F, 1.0F);
            } else if (soundIndex == 1) {
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.AMBIENT, 10.0F, 1.0F);
            } else {
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 10.0F, 1.0F);
            }
        }
    }
}
