package com.obranix.mobtwist.events;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Static handlers registered on the Forge event bus for the "mobtwist" mod; everything below runs
 * on the logical server only, because each handler returns early on the client side.
 */
@Mod.EventBusSubscriber(modid = "mobtwist")
public class RandomEventsHandler {
    private static final Random RANDOM = new Random();

    // Mapa trzymająca informacje, czy dany zombie powinien wybuchnąć (true) czy być normalny (false)
    private static final Map<UUID, Boolean> explodingZombies = new ConcurrentHashMap<>();

    // Pozycje ram portalu czekające na sprawdzenie (pozycja -> pozostałe tiki)
    private static final Map<BlockPos, Integer> pendingPortalChecks = new ConcurrentHashMap<>();
    // The level each position was queued in, the only one that counts it down and checks it
    private static final Map<BlockPos, ResourceKey<Level>> pendingPortalLevels = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Returns on the client so the random rolls and world edits happen once, on the server,
        // and are not repeated on the client.
        if (event.getLevel().m_5776_()) return;

        var state = event.getState();
        Player player = event.getPlayer();
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();

        // Podmiana dropu (1%)
        if (state.m_60713_(Blocks.f_50089_) || state.m_60713_(Blocks.f_152474_)) {
            if (RANDOM.nextDouble() < 0.01) {
                // Canceling the break stops the normal drop, so the block is cleared by hand and a
                // single replacement item is spawned instead.
                event.setCanceled(true);
                // Flag 3 both notifies neighbours and sends the change to clients, so the cleared
                // block shows up for players at once.
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                // The item spawns at the block's integer corner rather than its centre; each break
                // rolls separately, about 1 in 100.
                level.m_7967_(new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(Blocks.f_50493_)));
            }
        }

        // Podmiana dropu (5%)
        if (state.m_60713_(Blocks.f_49999_)) {
            if (RANDOM.nextDouble() < 0.05) {
                event.setCanceled(true);
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                level.m_7967_(new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(Items.f_42415_)));
            }
        }
    }

    // Przeniesienie między wymiarami po wejściu w portal (1% szans)
    @SubscribeEvent
    public static void onTravelDimension(EntityTravelToDimensionEvent event) {
        var entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        // Przy wejściu do Netherowego portala w overworld, 1% na teleport do Endu
        if (event.getDimension() == Level.f_46429_ && entity.m_9236_().m_46472_() == Level.f_46428_) {
            // The check covers only travel from the overworld towards the nether; any other pair
            // of dimensions is left alone.
            if (RANDOM.nextDouble() < 0.01) {
                event.setCanceled(true);
                // The original travel is canceled first and then the entity is sent to the End
                // level by a separate call.
                entity.m_5489_(((ServerLevel)entity.m_9236_()).m_7654_().m_129880_(Level.f_46430_));
            }
        }

        // Przy wejściu do Endu z overworldu 1% na anulowanie podróży
        if (event.getDimension() == Level.f_46430_ && entity.m_9236_().m_46472_() == Level.f_46428_) {
            if (RANDOM.nextDouble() < 0.01) {
                // After canceling, only players are moved to the spawn point; any other entity
                // simply stays where it is.
                event.setCanceled(true);
                // Gracz trafia na spawn obecnego świata
                if (entity instanceof Player player) {
                    var spawn = ((ServerLevel)entity.m_9236_()).m_220360_();
                    player.m_6021_(spawn.m_123341_(), spawn.m_123342_(), spawn.m_123343_());
                }
            }
        }
    }

    // Dodatkowa oferta handlu 1 za 1 (20% szans przy tworzeniu oferty)
    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (event.getType() == VillagerProfession.f_35594_) {
            // trades to mapa poziomu -> lista ofert. Dodaj nową ofertę na poziomie 1
            event.getTrades().get(1).add((trader, random) -> {
                // This roll happens each time the listing is asked for an offer, not once per
                // villager. Returning null yields no offer for that roll.
                if (RANDOM.nextDouble() < 0.2) { // 20%
                    // The offer takes one item and gives one of the same item, with up to 99 uses,
                    // 1 experience and a 0.05 price multiplier.
                    return new MerchantOffer(
                            new ItemStack(Items.f_42616_, 1),
                            new ItemStack(Items.f_42616_, 1),
                            99, 1, 0.05f);
                }
                return null;
            });
        }
    }

    // Gracze mają 1% szans na losowy teleport, a Zombie 15% szans na bycie wybuchającym
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (player.m_9236_().f_46443_) return;

            // Stojąc na danym bloku, 1% szans na teleport o do 1000 bloków w bok i 50 w górę
            BlockPos below = player.m_20183_().m_7495_();
            // The roll runs every tick the player stands on the block, so the teleport is likely
            // within a few seconds of standing there.
            if (player.m_9236_().m_8055_(below).m_60713_(Blocks.f_50201_) && RANDOM.nextDouble() < 0.01) {
                // Each horizontal offset is drawn from -1000 to 999 blocks, and the player is
                // always lifted 50 blocks above the current height.
                player.m_6021_(player.m_20185_() + (RANDOM.nextInt(2000) - 1000), player.m_20186_() + 50, player.m_20189_() + (RANDOM.nextInt(2000) - 1000));
            }
        } else if (event.getEntity() instanceof Zombie zombie) {
            if (zombie.m_9236_().f_46443_) return;

            // Każde Zombie ma 15% szans by być eksplodującym
            UUID uuid = zombie.m_20148_();
            // The 15% roll happens once per zombie UUID and is remembered, so a zombie keeps its
            // type across ticks.
            if (!explodingZombies.containsKey(uuid)) {
                // Entries are removed when the zombie explodes or otherwise leaves the level.
                explodingZombies.put(uuid, RANDOM.nextDouble() < 0.15);
            }

            if (explodingZombies.get(uuid)) {
                // Wybuch, gdy gracz jest w promieniu 3 bloków i w zasięgu wzroku
                Player nearest = zombie.m_9236_().m_45930_(zombie, 3.0);
                // It explodes only when the nearest player within 3 blocks is also in its line of
                // sight, so a wall between them stops it.
                if (nearest != null && zombie.m_142582_(nearest)) {
                    zombie.m_9236_().m_254849_(zombie, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(), 3.0f, Level.ExplosionInteraction.MOB);
                    // The zombie is discarded right after the blast, so it cannot explode twice or
                    // leave a normal drop.
                    zombie.m_146870_();
                    explodingZombies.remove(uuid);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        // Only the server fills the map, and a client copy shares the zombie's UUID.
        if (!event.getLevel().f_46443_) explodingZombies.remove(event.getEntity().m_20148_());
    }

    // Użycie przedmiotu na ramie portalu zapisuje pozycję do sprawdzenia po 10 tikach
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;

        if (event.getItemStack().m_150930_(Items.f_42545_)) {
            if (event.getLevel().m_8055_(event.getPos()).m_60713_(Blocks.f_50258_)) {
                // Using the item on the frame again resets the countdown to 10 ticks; the same
                // position is never queued twice.
                pendingPortalChecks.put(event.getPos(), 10);
                pendingPortalLevels.put(event.getPos(), event.getLevel().m_46472_());
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Checks run once per tick at END, each entry in the level it was queued in.
        if (event.level.m_5776_() || event.phase != TickEvent.Phase.END) return;

        if (!pendingPortalChecks.isEmpty()) {
            Level level = event.level;
            var it = pendingPortalChecks.entrySet().iterator();
            while (it.hasNext()) {
                var entry = it.next();
                if (pendingPortalLevels.get(entry.getKey()) != level.m_46472_()) continue;
                // The counter drops once per tick of that level; at 0 the check runs and the entry
                // is removed.
                int ticks = entry.getValue() - 1;
                if (ticks <= 0) {
                    // Szukanie bloku portalu w obszarze 7x7 na tej samej wysokości
                    BlockPos pos = entry.getKey();
                    boolean foundPortal = false;
                    // The search covers a 7x7 square at the same Y as the frame, from -3 to +3
                    // blocks on X and Z.
                    for(int x = -3; x <= 3; x++) {
                        for(int z = -3; z <= 3; z++) {
                            if (level.m_8055_(pos.m_7918_(x, 0, z)).m_60713_(Blocks.f_50257_)) {
                                foundPortal = true;
                                break;
                            }
                        }
                        if(foundPortal) break;
                    }

                    if (foundPortal) {
                        // Pojawienie się Ender Smoka, jeśli w pobliżu nie ma żadnego
                        if (level.m_45976_(EnderDragon.class, new AABB(pos).m_82400_(30)).isEmpty()) {
                            EnderDragon dragon = EntityType.f_20565_.m_20615_(level);
                            if (dragon != null) {
                                dragon.m_6034_(pos.m_123341_(), pos.m_123342_() + 10, pos.m_123343_());
                                level.m_7967_(dragon);
                            }
                        }
                    }
                    // The entry is removed whether or not a portal was found, so each use of the
                    // item is checked only once.
                    it.remove();
                    pendingPortalLevels.remove(entry.getKey());
                } else {
                    entry.setValue(ticks);
                }
            }
        }
    }
}
