/*
 * Hooks Forge block, entity, trade, anvil, explosion and sound events to add chance-based pranks,
 * each gated by Config.enableFeatures plus a per-feature Config flag. Most handlers act within a
 * single event, but state crosses events in three places. onEntityJoin tags a dropped item with a
 * FakeDiamond persistent flag that onLevelTick later reads to swap the stack. onExplosionStart
 * records creeper positions with a timestamp that onPlaySound matches against a later nearby
 * sound. onBlockPlace hands a delayed block removal to a background scheduler, which posts the
 * change back to the server's executor.
 */
package com.obranix.mobtwist.events;

import com.obranix.mobtwist.Config;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mobtwist")
public class WorldEventHandler {
    /**
     * Shared by all handlers; each roll is random.nextInt(100) < n, so n is the chance in percent,
     * e.g. < 2 fires on 0 and 1 out of 0..99.
     */
    private static final Random random = new Random();
    /**
     * Delayed tasks run on this executor's thread, not the server thread, so world changes must be
     * handed back to the server. The thread is a daemon, so it does not keep the game running after
     * it stops.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, task -> {
        Thread thread = new Thread(task, "mobtwist-phantom-block");
        thread.setDaemon(true);
        return thread;
    });

    // Naprawa w kowadle: 2% szansy na dźwięk i komunikat o zniszczeniu przedmiotu
    @SubscribeEvent
    public static void onAnvilRepair(AnvilRepairEvent event) {
        if (!Config.enableFeatures || !Config.eventAnvilBreak) return;
        // Only a sound and a message to the repairing player are produced; this handler leaves the
        // repaired item itself untouched.
        if (random.nextInt(100) < 2) { // 2% szansowy
            event.getEntity().m_5496_(SoundEvents.f_11664_, 1.0f, 1.0f);
            event.getEntity().m_5661_(Component.m_237113_("Kowadło zniszczyło twój przedmiot!"), true);
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!Config.enableFeatures || !Config.eventPhantomBlock) return;
        // Only placements by a Player count, and only when m_5776_ is false, so blocks placed by
        // any other entity never start the delayed removal.
        if (event.getEntity() instanceof Player && !event.getLevel().m_5776_()) {
            if (random.nextInt(100) < 2) { // 2% szansowy
                BlockPos pos = event.getPos();
                Level level = (Level) event.getLevel();
                // Po 10 sekundach postawiony blok znika
                scheduler.schedule(() -> {
                    // The lambda runs on the scheduler thread, so it only checks that m_7654_ is
                    // non-null and then queues the block change through its execute; if m_7654_
                    // returns null, nothing is removed.
                    if (level.m_7654_() != null) {
                        level.m_7654_().execute(() -> {
                            // Compares against the same block that is written next, so a position
                            // already holding it is skipped with no sound; any other block at pos
                            // when the task runs is replaced, whichever one that is.
                            if (level.m_8055_(pos).m_60734_() != Blocks.f_50016_) {
                                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                                level.m_5594_(null, pos, SoundEvents.f_11914_, SoundSource.BLOCKS, 0.5f, 2.6f);
                            }
                        });
                    }
                }, 10, TimeUnit.SECONDS);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Najpierw sprawdź czy w ogóle masz jakieś featury włączone
        if (!Config.enableFeatures) return;

        if (event.getLevel().m_5776_()) return;

        // --- FC: 10% szans na fake Creeper hiss ---
        if (Config.eventFakeCreeper && event.getState().m_60713_(Blocks.f_50069_) && random.nextInt(100) < 10) {
            // The hiss is played at the breaking player's position rather than at the broken
            // block.
            Player player = event.getPlayer();
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0f, 0.5f);
        }
    }

    // 5% szans, że upuszczony diament jest fałszywy
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!Config.enableFeatures || !Config.eventFakeDiamond) return;
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof ItemEntity itemEntity) {
            ItemStack stack = itemEntity.m_32055_();
            if (stack.m_150930_(Items.f_42415_) && random.nextInt(100) < 5) { // 5% szansowy
                // The flag lives in the entity's Forge persistent data, not on the stack, so it
                // stays with this ItemEntity until onLevelTick reads and clears it.
                itemEntity.getPersistentData().m_128379_("FakeDiamond", true);
            }
        }
    }

    @SubscribeEvent
    public static void onItemTick(EntityEvent.EnteringSection event) {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Najpierw sprawdź czy w ogóle masz jakieś featury włączone
        if (!Config.enableFeatures || !Config.eventFakeDiamond) return;

        // Runs only in the END phase, after the config check, so turning off eventFakeDiamond
        // stops both the tagging in onEntityJoin and this swap.
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) return;

        // Fake diamond transform
        for (var entity : ((ServerLevel)event.level).m_8583_()) {
            if (entity instanceof ItemEntity itemEntity) {
                if (itemEntity.getPersistentData().m_128471_("FakeDiamond")) {
                    int age = itemEntity.m_32059_();
                    // Once age reaches the threshold, the stack is replaced with the same count,
                    // e.g. 3 tagged items become 3 of Items.f_41905_, and the tag is removed so
                    // the swap happens only once.
                    if (age >= 300) { // 15 sekund = 300 ticków
                        // Zamień na inny przedmiot
                        itemEntity.m_32045_(new ItemStack(Items.f_41905_, itemEntity.m_32055_().m_41613_()));
                        // Usuń tag
                        itemEntity.getPersistentData().m_128473_("FakeDiamond");
                    }
                }
            }
        }
    }

    // 3% szans, że owca po użyciu przedmiotu przybierze losowy kolor
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // NAJPIERW WYLĄCZNIK GŁÓWNY
        if (!Config.enableFeatures || !Config.eventSheepSwap) return;

        if (event.getTarget() instanceof Sheep sheep) {
            // Interaction with any item other than Items.f_42574_, or when m_5776_ is true, leaves
            // the sheep unchanged.
            if (!event.getLevel().m_5776_() && event.getItemStack().m_150930_(Items.f_42574_)) {
                if (random.nextInt(100) < 3) {
                    // The colour is drawn uniformly from all DyeColor values, so it can be the
                    // colour the sheep already has.
                    DyeColor randomColor = DyeColor.values()[random.nextInt(DyeColor.values().length)];
                    sheep.m_29855_(randomColor);
                }
            }
        }
    }

    // 5% szans, że po handlu gracz dostaje dodatkowy przedmiot i komunikat o oszustwie
    @SubscribeEvent
    public static void onVillagerTrade(TradeWithVillagerEvent event) {
        if (!Config.enableFeatures || !Config.eventVillagerScam) return;
        // The chance is rolled before the f_46443_ check, so a hit on the side where that field is
        // true has no effect.
        if (random.nextInt(100) < 5) { // 5%
            Player player = event.getEntity();
            if (!player.m_9236_().f_46443_) {
                // The extra item is spawned as an ItemEntity at the player's position instead of
                // being put into the inventory, and the trade itself is not changed.
                ItemEntity dirt = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(Items.f_42329_));
                player.m_9236_().m_7967_(dirt);
                player.m_5661_(Component.m_237113_("Villager cię oszukał! Otrzymujesz dirt."), true);
            }
        }
    }

    // --- Creeper Explosion Sound ---
    private static final Map<Vec3, Long> recentCreeperExplosions = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onExplosionStart(ExplosionEvent.Start event) {
        // Najpierw sprawdź czy w ogóle masz jakieś featury włączone
        if (!Config.enableFeatures || !Config.eventCreeperExplosionSound) return;

        // Only explosions whose m_253049_ entity is a Creeper are recorded, keyed by that entity's
        // exact m_20182_ position with the level's m_46467_ value; a second explosion at an
        // identical position overwrites the first.
        if (event.getExplosion().m_253049_() instanceof Creeper) {
            if (event.getLevel() instanceof ServerLevel sl) {
                recentCreeperExplosions.put(event.getExplosion().m_253049_().m_20182_(), sl.m_46467_());
            }
        }
    }

    @SubscribeEvent
    public static void onPlaySound(PlayLevelSoundEvent.AtPosition event) {
        // Najpierw sprawdzenie, czy mod w ogóle działa
        if (!Config.enableFeatures) return;

        // --- Cow Jumpscare ---
        if (Config.eventCowJumpscare && event.getSound().m_203334_() == SoundEvents.f_11830_ && random.nextInt(100) < 5) {
            // The level is checked for null before use; the extra sound is played at volume 10
            // alongside the original, which this branch leaves in place.
            if (event.getLevel() != null && !event.getLevel().m_5776_()) {
                event.getLevel().m_5594_(null,
                        BlockPos.m_274446_(event.getPosition()),
                        SoundEvents.f_11922_,
                        SoundSource.HOSTILE, 10.0f, 1.0f);
            }
        }

        // --- Creeper Explosion Sound ---
        if (Config.eventCreeperExplosionSound && event.getSound().m_203334_() == SoundEvents.f_11913_) {
            if (event.getLevel() instanceof ServerLevel sl) {
                Vec3 pos = event.getPosition();
                for (var entry : recentCreeperExplosions.entrySet()) {
                    // A record matches when m_82557_ between the two positions is below 2.0 and at
                    // most 5 m_46467_ units have passed, e.g. recorded at 1000, a sound at 1004
                    // matches and one at 1006 does not.
                    if (entry.getKey().m_82557_(pos) < 2.0 && (sl.m_46467_() - entry.getValue()) <= 5) {
                        // The sound is swapped only if its holder exists, but the entry is removed
                        // either way, and the loop stops at the first match, so one recorded
                        // explosion changes at most one sound.
                        if (SoundRegistry.CREEPER_EXPLODE.getHolder().isPresent()) {
                            event.setSound(SoundRegistry.CREEPER_EXPLODE.getHolder().get());
                        }
                        recentCreeperExplosions.remove(entry.getKey());
                        break;
                    }
                }
                // Uprzątanie map po jakimś czasie
                long currentTime = sl.m_46467_();
                // Drops records older than 100 m_46467_ units, e.g. one recorded at 1000 goes once
                // a sound reaching this branch arrives at 1101; cleanup runs only when this branch
                // runs, so unmatched entries stay until then.
                recentCreeperExplosions.entrySet().removeIf(e -> (currentTime - e.getValue()) > 100);
            }
        }
    }
}
