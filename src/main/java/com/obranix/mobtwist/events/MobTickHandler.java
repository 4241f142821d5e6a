/*
 * Applies per-tick behaviour to living entities on levels whose f_46443_ is unset, with each
 * behaviour gated by Config.enableFeatures and its own flag. Skeletons, dragons and ghasts fire
 * extra projectiles on fixed tick counts, endermen pick a target, and slimes get a vertical boost.
 * Counters and the slimes' previous state live in static maps keyed by entity UUID and shared
 * across all levels. onLivingTick fills them, and onEntityLeave removes an entity's entries from
 * all four at once.
 */
package com.obranix.mobtwist.events;

import com.obranix.mobtwist.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mobtwist")
public class MobTickHandler {

    /**
     * Entries are added for each mob that qualifies and removed when the mob leaves the level
     * (dies, despawns or unloads), and for skeletons also when they lose their target.
     */
    private static final Map<UUID, Integer> skeletonTimers = new HashMap<>();
    /**
     * Counts ticks since each dragon's last fireball attempt. It resets every 20 ticks whether or
     * not a player was found.
     */
    private static final Map<UUID, Integer> dragonTimers = new HashMap<>();
    /**
     * Counts ticks per ghast. It is reset only after a shot, so it can rise past 20 while the
     * ghast has no target.
     */
    private static final Map<UUID, Integer> ghastTimers = new HashMap<>();
    /**
     * Holds the m_20096_ result from each slime's previous tick; a missing entry reads as false,
     * so a slime never gets a boost on the first tick it is seen.
     */
    private static final Map<UUID, Boolean> slimeJumpStates = new HashMap<>();

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!Config.enableFeatures) return;

        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        // Only an enderman with no current target is changed. The first player in m_6907_ order
        // that passes both checks is chosen and the loop stops, so later players are not
        // considered on that tick.
        if (Config.endermanAggro && entity instanceof EnderMan enderman) {
            if (enderman.m_5448_() == null) {
                for (Player player : enderman.m_9236_().m_6907_()) {
                    if (player.m_142582_(enderman) && !player.m_7500_()) {
                        enderman.m_6710_(player);
                        break;
                    }
                }
            }
        }

        if (Config.skeletonMachineGun && entity instanceof Skeleton skeleton) {
            LivingEntity target = skeleton.m_5448_();
            // The count runs only while the target exists and passes m_142582_. Losing either
            // removes the entry, so the next shot needs ten fresh ticks.
            if (target != null && skeleton.m_142582_(target) ) {
                UUID id = skeleton.m_20148_();
                int timer = skeletonTimers.getOrDefault(id, 0);
                timer++;
                // Starting from 0, m_6504_ is called on the tenth qualifying tick and every tenth
                // after that: ticks 10, 20, 30.
                if (timer >= 10) {
                    skeleton.m_6504_(target, 1.0F);
                    timer = 0;
                }
                skeletonTimers.put(id, timer);
            } else {
                skeletonTimers.remove(skeleton.m_20148_());
            }
        }

        if (Config.dragonBuff && entity instanceof EnderDragon dragon) {
            UUID id = dragon.m_20148_();
            int timer = dragonTimers.getOrDefault(id, 0);
            timer++;
            // timer is reset even when no player qualifies, so the dragon tries once every 20
            // ticks rather than firing as soon as a player appears.
            if (timer >= 20) {
                // The search radius is 100.0, and null means no player is in range.
                Player nearest = dragon.m_9236_().m_45930_(dragon, 100.0D);
                if (nearest != null && !nearest.m_7500_()) {
                    // A unit vector from the dragon's m_20182_ to the player's is passed as the
                    // fireball's three doubles. The spawn point is 2.0 above the dragon, so the
                    // vector is measured from a slightly different origin than the launch point.
                    Vec3 dir = nearest.m_20182_().m_82546_(dragon.m_20182_()).m_82541_();
                    DragonFireball fireball = new DragonFireball(dragon.m_9236_(), dragon, dir.f_82479_, dir.f_82480_, dir.f_82481_);
                    fireball.m_6034_(dragon.m_20185_(), dragon.m_20186_() + 2.0, dragon.m_20189_());
                    dragon.m_9236_().m_7967_(fireball);
                }
                timer = 0;
            }
            dragonTimers.put(id, timer);
        }

        if (Config.ghastBuff && entity instanceof Ghast ghast) {
            UUID id = ghast.m_20148_();
            int timer = ghastTimers.getOrDefault(id, 0);
            timer++;
            if (timer >= 20) {
                LivingEntity target = ghast.m_5448_();
                // Without a target the timer is not reset, so once 20 ticks have passed the ghast
                // fires on the first tick a target appears.
                if (target != null) {
                    Vec3 lookVec = ghast.m_20252_(1.0F);
                    // The offsets run from the launch point, 4.0 along the look vector and 0.5
                    // above the ghast's m_20227_(0.5) height, to the target. The position set
                    // below uses the same point, so the aim matches where the fireball starts.
                    double offsetX = target.m_20185_() - (ghast.m_20185_() + lookVec.f_82479_ * 4.0D);
                    double offsetY = target.m_20227_(0.5D) - (0.5D + ghast.m_20227_(0.5D));
                    double offsetZ = target.m_20189_() - (ghast.m_20189_() + lookVec.f_82481_ * 4.0D);
                    if (!ghast.m_20067_()) {
                        ghast.m_9236_().m_5898_(null, 1016, ghast.m_20183_(), 0);
                    }
                    LargeFireball largefb = new LargeFireball(ghast.m_9236_(), ghast, offsetX, offsetY, offsetZ, 2);
                    largefb.m_6034_(ghast.m_20185_() + lookVec.f_82479_ * 4.0D, ghast.m_20227_(0.5D) + 0.5D, ghast.m_20189_() + lookVec.f_82481_ * 4.0D);
                    ghast.m_9236_().m_7967_(largefb);
                    timer = 0;
                }
            }
            ghastTimers.put(id, timer);
        }

        if (Config.slimeJump && entity instanceof Slime slime) {
            UUID id = slime.m_20148_();
            boolean wasOnGround = slimeJumpStates.getOrDefault(id, false);
            boolean isOnGround = slime.m_20096_();
            // Boost the upward motion on the tick the slime leaves the ground
            if (wasOnGround && !isOnGround) {
                if (slime.m_20184_().f_82480_ > 0) {
                    Vec3 motion = slime.m_20184_();
                    // The vertical component is multiplied by 10, so 0.3 becomes 3.0, while x and
                    // z stay as they were.
                    slime.m_20334_(motion.f_82479_, motion.f_82480_ * 10.0, motion.f_82481_);
                }
            }
            // Stored every tick so that the next tick compares against it.
            slimeJumpStates.put(id, isOnGround);
        }
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        // Only the server fills the maps, and a client copy shares the mob's UUID.
        if (event.getLevel().f_46443_) return;
        // All four maps are cleared for any leaving entity, whatever its type; removing an absent
        // key does nothing.
        UUID id = event.getEntity().m_20148_();
        skeletonTimers.remove(id);
        dragonTimers.remove(id);
        ghastTimers.remove(id);
        slimeJumpStates.remove(id);
    }
}
