/*
 * Checks the jobs on players, blocks, items, sounds, trades and travel in a fresh server. Most
 * tests post Forge events directly and count what lands in the level's lists of item entities,
 * sounds and explosions, or in the player's action bar messages. Chance jobs go through rolls and
 * fits; delayed jobs are stepped with server ticks, and one of them also with real time. The
 * breaks helper counts block breaks that a handler cancelled and cleared itself.
 */
package com.obranix.mobtwist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import com.obranix.mobtwist.events.SoundRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;

class WorldJobsTest extends Host {
    private void hold(Item item) {
        player.m_150109_().m_6836_(0, new ItemStack(item));
    }

    /**
     * Counts item entities in the level whose stack matches the item, whatever the stack size.
     */
    private long items(Item item) {
        return level.m_45976_(ItemEntity.class, null).stream().filter(entity -> entity.m_32055_().m_150930_(item)).count();
    }

    @Test
    void openingAContainerMayShuffleTheInventory() {
        for (int slot = 0; slot < 36; slot++) {
            // Slot counts run from 1 to 36 and sum to 666, so a shuffle shows as a changed slot
            // with the same total.
            player.m_150109_().m_6836_(slot, new ItemStack(Items.f_42329_, slot + 1));
        }
        rolls(3000, 0.01, i -> {
            post(new PlayerContainerEvent.Open(player));
            // A message marks a shuffle; it is removed so the next try starts from an empty list.
            return player.actionBarMessages.size() > 0 && player.actionBarMessages.remove(0) != null;
        });
        int[] counts = IntStream.range(0, 36).map(slot -> player.m_150109_().m_8020_(slot).m_41613_()).toArray();
        // Shuffles only move stacks, so the sum stays 666 while at least one slot must differ
        // after about 30 shuffles.
        assertEquals(666, IntStream.of(counts).sum());
        assertTrue(IntStream.range(0, 36).anyMatch(slot -> counts[slot] != slot + 1));
    }

    @Test
    void playerTicksMayMoveThePlayerRainFishRenameTheHeldItemOrPlayASound() {
        hold(Items.f_42415_);
        ItemStack held = player.m_21205_();
        int moves = 0, renames = 0;
        for (int i = 0; i < 6_040_000; i++) {
            // Rain starts at tick 40,000, so no fish may exist before then.
            level.raining = i >= 40_000;
            double x = player.x, z = player.z;
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            if (player.x != x) {
                moves++;
                // Each move shifts both axes, and the product of the two distances must be exactly
                // 1.
                assertEquals(1.0, Math.abs(player.x - x) * Math.abs(player.z - z));
            }
            if (held.hoverName != null) {
                renames++;
                assertTrue(held.hoverName.getString().startsWith("Przeklęty Przedmiot "));
                // Cleared so that the next rename shows up as a new one.
                held.hoverName = null;
            }
            if (i == 39_999) {
                assertEquals(0, items(Items.f_42526_));
            }
        }
        // Expected counts are 25 moves, 50 renames, 2700 fish and 15 sounds; fits allows five
        // standard deviations plus one, so moves pass from 1 to 50.
        fits(moves, 5000, 0.005);
        fits(renames, 5000, 0.01);
        fits((int) items(Items.f_42526_), 300_000, 0.009);
        // 74 is ten above the height add places entities at.
        assertEquals(74.0, level.m_45976_(ItemEntity.class, null).get(0).m_20186_());
        fits(level.sounds.size(), 6_000_000, 1 / 400_000.0);
        assertTrue(level.sounds.stream().allMatch(sound -> List.of(SoundEvents.f_11891_, SoundEvents.f_12563_,
                SoundEvents.f_11689_.get()).contains(sound.sound())));
    }

    @Test
    void anvilRepairsMayScareThePlayer() {
        // A try counts when it adds a sound, and each such sound must come with one action bar
        // message.
        rolls(3000, 0.02, i -> grows(level.sounds, () -> post(new AnvilRepairEvent(player))));
        assertEquals(level.sounds.size(), player.actionBarMessages.size());
        assertSame(SoundEvents.f_11664_, level.sounds.get(0).sound());
    }

    @Test
    void aPlacedBlockMayVanishTenSecondsLaterOnTheServerTick() throws InterruptedException {
        for (int x = 0; x < 500; x++) {
            set(new BlockPos(x, 70, 0), Blocks.f_50069_);
            post(new BlockEvent.EntityPlaceEvent(level, new BlockPos(x, 70, 0), Blocks.f_50069_.m_49966_(), player));
        }
        // Real time, not ticks: the blocks are due ten seconds after placing, and the extra half
        // second leaves margin.
        Thread.sleep(10_500);
        IntPredicate gone = x -> level.m_8055_(new BlockPos(x, 70, 0)).m_60713_(Blocks.f_50016_);
        // Nothing vanishes until the server ticks; on that tick about 10 of the 500 go.
        assertEquals(0, IntStream.range(0, 500).filter(gone).count());
        server.tick();
        fits((int) IntStream.range(0, 500).filter(gone).count(), 500, 0.02);
        assertSame(SoundEvents.f_11914_, level.sounds.get(0).sound());
    }

    @Test
    void breakingStoneMayHissLikeACreeperAtThePlayer() {
        player.m_6034_(7, 64, 0);
        rolls(1000, 0.1, i -> grows(level.sounds,
                () -> post(new BlockEvent.BreakEvent(level, new BlockPos(3, 60, 3), Blocks.f_50069_.m_49966_(), player))));
        Level.Sound hiss = level.sounds.get(0);
        assertSame(SoundEvents.f_11837_, hiss.sound());
        assertEquals(SoundSource.HOSTILE, hiss.source());
        // 7.5 is half a block past the player's x of 7, not the broken block's 3, so the hiss
        // plays at the player.
        assertEquals(7.5, hiss.position().f_82479_);
    }

    @Test
    void aDroppedDiamondMayTurnToStoneAtAgeThreeHundred() {
        List<ItemEntity> marked = IntStream.range(0, 2000)
                .mapToObj(i -> add(new ItemEntity(level, 0, 64, 0, new ItemStack(Items.f_42415_, 3)), 0, 0))
                .filter(item -> item.getPersistentData().m_128471_("FakeDiamond")).toList();
        fits(marked.size(), 2000, 0.05);
        // Aged to 298, so the first tick must convert nothing and the second every marked item.
        level.m_45976_(ItemEntity.class, null).forEach(item -> item.age = 298);
        server.tick();
        assertEquals(0, items(Items.f_41905_));
        server.tick();
        assertEquals(marked.size(), items(Items.f_41905_));
        for (ItemEntity item : marked) {
            // The stack keeps its count of 3 and the mark is cleared once it has turned.
            assertTrue(item.m_32055_().m_150930_(Items.f_41905_) && item.m_32055_().m_41613_() == 3);
            assertTrue(!item.getPersistentData().m_128471_("FakeDiamond"));
        }
    }

    @Test
    void shearingASheepMayDyeItAndTradesMayScamThePlayer() {
        Sheep sheep = add(new Sheep(level), 1, 0);
        // This first interaction comes before any item is held and is not counted.
        post(new PlayerInteractEvent.EntityInteract(player, sheep));
        hold(Items.f_42574_);
        // DyeColor has 16 colours, one of them white, so a 3% dye roll shows as a change only 15
        // times in 16.
        rolls(3000, 0.03 * 15 / 16, i -> {
            sheep.color = DyeColor.WHITE;
            post(new PlayerInteractEvent.EntityInteract(player, sheep));
            return sheep.color != DyeColor.WHITE;
        });
        int scams = rolls(2000, 0.05, i -> grows(player.actionBarMessages, () -> post(new TradeWithVillagerEvent(player))));
        // Each scam drops exactly one item, so the drop count equals the messages added.
        assertEquals(scams, items(Items.f_42329_));
    }

    @Test
    void aCreepersExplosionSoundIsSwappedOnceWithinFiveTicksAndABlockAndAHalf() {
        Creeper creeper = add(new Creeper(level), 100, 100);
        level.m_254849_(creeper, 100, 64, 100, 3.0F, Level.ExplosionInteraction.MOB);
        // The explosion just before it names the creeper as its source, and this sound is the one
        // swapped.
        level.playSound(new Vec3(100, 64, 100), SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
        // A sourceless explosion and a later Start event at the same spot must not swap a second
        // sound.
        level.m_254849_(null, 100, 64, 100, 3.0F, Level.ExplosionInteraction.MOB);
        post(new ExplosionEvent.Start(level, new Explosion(creeper, 100, 64, 100, 3.0F)));
        level.playSound(new Vec3(101.5, 64, 100), SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
        // Six ticks puts the last sound outside the five-tick window.
        level.gameTime += 6;
        level.playSound(new Vec3(101, 64, 100), SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
        assertSame(SoundRegistry.CREEPER_EXPLODE.get(), level.sounds.get(0).sound());
        // Every other sound keeps the vanilla event, so the swap happened once.
        assertTrue(level.sounds.stream().skip(1).allMatch(sound -> sound.sound() == SoundEvents.f_11913_));
    }

    @Test
    void aCowsMooMayComeWithAGhastScream() {
        rolls(2000, 0.05, i -> {
            level.sounds.clear();
            level.m_5594_(null, new BlockPos(4, 64, 4), SoundEvents.f_11830_, SoundSource.NEUTRAL, 1.0F, 1.0F);
            // A single sound is only the moo; with two, the scream comes first.
            if (level.sounds.size() == 1) {
                return false;
            }
            Level.Sound scream = level.sounds.get(0);
            assertSame(SoundEvents.f_11922_, scream.sound());
            assertEquals(SoundSource.HOSTILE, scream.source());
            // The scream plays from the hostile source at volume 10, against the moo's 1.0.
            assertEquals(10.0F, scream.volume());
            return true;
        });
    }

    /**
     * Rolls block breaks at one spot and counts those a handler cancelled; for the first ore, odd
     * tries set Blocks.f_152474_ instead, so both forms are covered.
     */
    private int breaks(Block block, int tries, double chance) {
        BlockPos pos = new BlockPos(3, 60, 3);
        return rolls(tries, chance, i -> {
            set(pos, i % 2 == 0 || block != Blocks.f_50089_ ? block : Blocks.f_152474_);
            if (!post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player))) {
                return false;
            }
            // A cancelled break must leave the spot set to Blocks.f_50016_ by the handler itself.
            assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50016_));
            return true;
        });
    }

    @Test
    void breakingDiamondOreMayDropDirtAndOakLogsMayDropDiamonds() {
        // Each cancelled break drops exactly one item, so the drops equal the hit count.
        assertEquals(breaks(Blocks.f_50089_, 4000, 0.01), items(Items.f_42329_));
        assertEquals(breaks(Blocks.f_49999_, 1000, 0.05), items(Items.f_42415_));
        // 3.0 matches the broken block's x, so drops appear at the block.
        assertEquals(3.0, level.m_45976_(ItemEntity.class, null).get(0).m_20185_());
    }

    @Test
    void portalsMaySendTravellersToTheEndOrBackToSpawn() {
        ServerLevel nether = server.m_129880_(Level.f_46429_), end = server.m_129880_(Level.f_46430_);
        ServerLevel overworld = (ServerLevel) level;
        Sheep sheep = add(new Sheep(level), 5, 5);
        // A try counts only when the sheep ends up in the end instead of the nether; it is sent
        // back to the overworld after each try.
        rolls(3000, 0.01 * 0.99, i -> {
            sheep.m_5489_(nether);
            boolean swapped = sheep.m_9236_() == end;
            sheep.m_5489_(overworld);
            return swapped;
        });
        rolls(3000, 0.01, i -> {
            player.m_6034_(50, 64, 50);
            // A non-null result is a normal trip, which is undone; null counts only when the
            // player then stands at the level's spawn.
            if (player.m_5489_(end) != null) {
                player.m_5489_(overworld);
                return false;
            }
            assertEquals(level.m_220360_(), player.m_20183_());
            return true;
        });
    }

    @Test
    void librariansMayOfferAnEmeraldForAnEmerald() {
        VillagerTradesEvent event = new VillagerTradesEvent(VillagerProfession.f_35594_);
        post(event);
        // Reads the first listing at trade level 1, which must yield an emerald-for-emerald offer
        // about one time in five.
        VillagerTrades.ItemListing listing = event.getTrades().get(1).get(0);
        rolls(2000, 0.2, i -> {
            MerchantOffer offer = listing.getOffer(null, null);
            return offer != null && offer.baseCostA().m_150930_(Items.f_42616_) && offer.result().m_150930_(Items.f_42616_);
        });
        VillagerTradesEvent farmer = new VillagerTradesEvent(new VillagerProfession());
        post(farmer);
        // Another profession gets nothing added, so its level 1 list stays empty.
        assertTrue(farmer.getTrades().get(1).isEmpty());
    }

    @Test
    void standingOnAnEnchantingTableMayThrowThePlayerFarAndHigh() {
        set(new BlockPos(0, 63, 0), Blocks.f_50201_);
        rolls(3000, 0.01, i -> {
            player.m_6034_(0.5, 64, 0.5);
            post(new LivingEvent.LivingTickEvent(player));
            // Thrown to y 114, fifty above the start, and within 1000 of the start on both
            // horizontal axes.
            return player.y == 114 && Math.abs(player.x - 0.5) <= 1000 && Math.abs(player.z - 0.5) <= 1000;
        });
    }

    @Test
    void someZombiesExplodeWhenTheySeeAPlayerWithinThreeBlocks() {
        List<Zombie> zombies = IntStream.range(0, 300).mapToObj(i -> add(new Zombie(level), 2, 0)).toList();
        set(new BlockPos(1, 65, 0), Blocks.f_50069_);
        server.tick();
        // The wall between the player at x 0 and the zombies at x 2 hides the player, so no zombie
        // explodes.
        assertTrue(level.explosions.isEmpty());
        set(new BlockPos(1, 65, 0), Blocks.f_50016_);
        server.tick();
        int exploded = (int) zombies.stream().filter(zombie -> zombie.removed).count();
        // About 45 of 300 zombies are removed on the tick the player comes into view.
        fits(exploded, 300, 0.15);
        server.tick();
        // Explosions follow a tick after removal, one per removed zombie, each of power 3.0.
        assertEquals(exploded, level.explosions.size());
        assertEquals(3.0F, level.explosions.get(0).power);
    }

    @Test
    void anEnderEyeOnAPortalFrameNextToAPortalBringsOneDragon() {
        BlockPos frame = new BlockPos(0, 64, 0);
        set(frame, Blocks.f_50258_);
        set(new BlockPos(200, 64, 0), Blocks.f_50258_);
        set(new BlockPos(3, 64, -3), Blocks.f_50257_);
        hold(Items.f_42545_);
        // Only the frame three blocks from the portal block should count; the far frame at x 200
        // has none near it.
        post(new PlayerInteractEvent.RightClickBlock(player, frame));
        post(new PlayerInteractEvent.RightClickBlock(player, new BlockPos(200, 64, 0)));
        server.tick();
        assertTrue(level.m_45976_(EnderDragon.class, null).isEmpty());
        // One tick gives no dragon yet; ten ticks in all bring one, at height 74.
        ticks(9);
        List<EnderDragon> dragons = level.m_45976_(EnderDragon.class, null);
        assertEquals(1, dragons.size());
        assertEquals(74.0, dragons.get(0).m_20186_());
        post(new PlayerInteractEvent.RightClickBlock(player, frame));
        ticks(10);
        // A second eye on the same frame brings no second dragon.
        assertEquals(1, level.m_45976_(EnderDragon.class, null).size());
    }
}
