/*
 * Checks the server-side mob jobs in a fresh server per test, either by posting Forge events
 * directly or by ticking the server so the tick handler runs. Damage jobs are read through hit,
 * where an amount left at 6.0 means no handler changed it. Timer jobs are stepped a tick at a time
 * around walls that cut the view, and chance jobs go through rolls. The last tests reach into
 * private maps of MobTickHandler by reflection to check that removed mobs leave no entries.
 */
package com.obranix.mobtwist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.obranix.mobtwist.events.MobTickHandler;
import com.obranix.mobtwist.events.SoundRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

class MobJobsTest extends Host {
    /**
     * Returns the amount after every handler ran, so 1.0 means a job cut the damage and 6.0 means
     * none touched it.
     */
    private float hit(LivingEntity victim, Entity direct, Entity cause) {
        LivingDamageEvent event = new LivingDamageEvent(victim, new DamageSource(direct, cause), 6.0F);
        post(event);
        return event.getAmount();
    }

    /**
     * Places the block at height 65, one above the 64 that add uses, so it can stand between two
     * added entities; false puts the other block back to clear the view.
     */
    private void wall(int x, int z, boolean stone) {
        set(new BlockPos(x, 65, z), stone ? Blocks.f_50069_ : Blocks.f_50016_);
    }

    @Test
    void aZombieHittingAPlayerIsClonedAtItsSpotEveryHit() {
        Zombie zombie = add(new Zombie(level), 3, 4);
        hit(player, zombie, zombie);
        hit(player, zombie, zombie);
        hit(add(new Sheep(level), 1, 1), zombie, zombie);
        List<Zombie> zombies = level.m_45976_(Zombie.class, null);
        // Two hits on the player give two clones and the hit on the sheep gives none, so three
        // zombies in all.
        assertEquals(3, zombies.size());
        // The last clone reads 4.0, the second coordinate the original was added at.
        assertEquals(4.0, zombies.get(2).m_20189_());
    }

    @Test
    void skeletonArrowsDealOneAndASkeletonShootsEveryTenTicksWhileItSeesItsTarget() {
        Skeleton skeleton = add(new Skeleton(level), 5, 0);
        assertEquals(1.0F, hit(player, new Arrow(level, skeleton), skeleton));
        // An arrow owned by the player keeps the full 6, so only skeleton-owned arrows are cut.
        assertEquals(6.0F, hit(player, new Arrow(level, player), player));
        skeleton.m_6710_(player);
        ticks(5);
        wall(2, 0, true);
        ticks(1);
        wall(2, 0, false);
        ticks(9);
        // No arrow by tick 15 means the single blocked tick restarted the count; a ten-tick timer
        // with no restart would have fired at tick 10.
        assertEquals(0, level.m_45976_(Arrow.class, null).size());
        ticks(21);
        List<Arrow> arrows = level.m_45976_(Arrow.class, null);
        // Three arrows by tick 36 fit shots at 16, 26 and 36 after a restart at tick 6.
        assertEquals(3, arrows.size());
        assertSame(skeleton, arrows.get(0).m_19749_());
        // The value read must be negative, pointing from the skeleton at x 5 towards the player at
        // 0.
        assertTrue(arrows.get(0).m_20184_().f_82479_ < 0);
    }

    @Test
    void piglinBrutesDealOneToPlayersAndPhantomsPlayTheirSound() {
        PiglinBrute brute = add(new PiglinBrute(level), 1, 0);
        assertEquals(1.0F, hit(player, brute, brute));
        // A brute hitting a sheep keeps 6, so the cut applies to player victims only.
        assertEquals(6.0F, hit(add(new Sheep(level), 2, 2), brute, brute));
        Phantom phantom = add(new Phantom(level), 0, 3);
        hit(add(new Sheep(level), 2, 2), phantom, phantom);
        Level.Sound sound = level.sounds.get(0);
        assertSame(SoundRegistry.PHANTOM_ATTACK.get(), sound.sound());
        // 3.0 matches the phantom's z of 3, not the sheep's 2, so the sound plays at the attacker.
        assertEquals(3.0, sound.position().f_82481_);
    }

    @Test
    void spidersDealOneRollTheirEffectsAndShrink() {
        Spider spider = add(new Spider(level), 1, 0);
        Set<MobEffect> seen = new HashSet<>();
        rolls(400, 0.5, i -> {
            player.effects.clear();
            assertEquals(1.0F, hit(player, spider, spider));
            seen.addAll(player.effects.keySet());
            // A hit that brings no effect counts; about 200 of 400 are expected, and every hit
            // must still be cut to 1.
            return player.effects.isEmpty();
        });
        assertTrue(seen.containsAll(List.of(MobEffects.f_19613_, MobEffects.f_19597_, MobEffects.f_19614_)));
        EntityEvent.Size size = new EntityEvent.Size(spider, new EntityDimensions(1.4F, 0.9F, false), 0.65F);
        post(size);
        // Each size is a tenth of what was passed: height 0.9, width 1.4 and eye height 0.65
        // become 0.09, 0.14 and 0.065.
        assertEquals(0.09F, size.getNewSize().height(), 1e-6);
        assertEquals(0.14F, size.getNewSize().width(), 1e-6);
        assertEquals(0.065F, size.getNewEyeHeight(), 1e-6);
    }

    @Test
    void huskHitsGiveEachOfTheirFiveEffects() {
        Husk husk = add(new Husk(level), 1, 0);
        // Effects are never cleared in this loop, so any effect that came up once is still present
        // at the check.
        for (int i = 0; i < 200; i++) {
            hit(player, husk, husk);
        }
        assertTrue(player.effects.keySet().containsAll(List.of(MobEffects.f_19610_, MobEffects.f_19604_,
                MobEffects.f_19612_, MobEffects.f_19599_, MobEffects.f_19615_)));
    }

    @Test
    void anyHitOnAPlayerMayLevitateItOrSwingItsFov() {
        rolls(3000, 0.01, i -> {
            player.effects.clear();
            hit(player, null, null);
            return player.effects.containsKey(MobEffects.f_19620_);
        });
        rolls(3000, 0.01, i -> {
            player.effects.clear();
            hit(player, null, null);
            // Either of the two effects may carry the swing; a hit needs amplifier 5 and a hidden
            // effect.
            MobEffectInstance speed = player.effects.getOrDefault(MobEffects.f_19596_, player.effects.get(MobEffects.f_19597_));
            return speed != null && speed.amplifier() == 5 && !speed.visible();
        });
    }

    @Test
    void witherSkeletonsRunThreeTimesFasterAndTheDragonIsStrongerAndFiresAtSurvivalPlayers() {
        WitherSkeleton wither = add(new WitherSkeleton(level), 2, 2);
        EnderDragon dragon = add(new EnderDragon(level), 50, 0);
        assertEquals(1000.0F, dragon.health);
        // Lowered so that a second join resetting the health would show as 1000 again.
        dragon.health = 500.0F;
        // Joining again, as after a chunk reload, buffs neither a second time.
        post(new EntityJoinLevelEvent(wither, level));
        post(new EntityJoinLevelEvent(dragon, level));
        // Still 2.1 and 1000 after the second join, so neither buff stacks, and the dragon keeps
        // the 500 set above.
        assertEquals(2.1, wither.m_21051_(Attributes.f_22279_).m_22115_(), 1e-9);
        assertEquals(1000.0, dragon.m_21051_(Attributes.f_22276_).m_22115_());
        assertEquals(500.0F, dragon.health);
        ticks(40);
        List<DragonFireball> fireballs = level.m_45976_(DragonFireball.class, null);
        // Forty ticks give two fireballs, one per twenty ticks, while the player is in survival.
        assertEquals(2, fireballs.size());
        assertEquals(66.0, fireballs.get(0).m_20186_());
        assertTrue(fireballs.get(0).f_36813_ < 0);
        player.creative = true;
        ticks(40);
        // Still two after forty more ticks, since a creative player is not fired at.
        assertEquals(2, level.m_45976_(DragonFireball.class, null).size());
    }

    @Test
    void ghastsFireEveryTwentyTicksAndTheirFireballsExplodeHarder() {
        Ghast ghast = add(new Ghast(level), 10, 0);
        ghast.m_6710_(player);
        ticks(40);
        List<LargeFireball> fireballs = level.m_45976_(LargeFireball.class, null);
        assertEquals(2, fireballs.size());
        // The second recorded level event has type 1016; once the ghast is silent, its third shot
        // adds a fireball but no event.
        assertEquals(1016, level.levelEvents.get(1).type());
        ghast.silent = true;
        ticks(20);
        assertEquals(3, level.m_45976_(LargeFireball.class, null).size());
        assertEquals(2, level.levelEvents.size());

        LargeFireball fireball = fireballs.get(0);
        // True means the event was cancelled: the ghast's fireball is removed and an explosion of
        // power 2.0, sourced from it, takes its place.
        assertTrue(post(new ProjectileImpactEvent(fireball)));
        assertTrue(fireball.removed);
        assertEquals(2.0F, level.explosions.get(0).power);
        assertSame(fireball, level.explosions.get(0).m_253049_());
        // A large fireball owned by the player is left to the default impact.
        assertFalse(post(new ProjectileImpactEvent(new LargeFireball(level, player, 1, 0, 0, 1))));
    }

    @Test
    void aBlazeFireballBecomesTenFromTheSameSpot() {
        Blaze blaze = add(new Blaze(level), 0, 10);
        SmallFireball shot = new SmallFireball(level, blaze, 0, 0, -1);
        shot.m_6034_(0, 65, 9);
        level.m_7967_(shot);
        List<SmallFireball> fireballs = level.m_45976_(SmallFireball.class, null);
        assertEquals(10, fireballs.size());
        // Ten distinct values show that each copy got its own heading, while all share the shot's
        // owner and spot.
        assertEquals(10, fireballs.stream().mapToDouble(f -> f.f_36813_).distinct().count());
        for (SmallFireball fireball : fireballs) {
            assertSame(blaze, fireball.m_19749_());
            assertEquals(9.0, fireball.m_20189_());
            assertTrue(fireball.f_36815_ < -0.09, "heads towards the shot's target");
        }
        level.m_7967_(new SmallFireball(level, player, 1, 0, 0));
        // A small fireball from the player joins alone, giving 11 rather than 20.
        assertEquals(11, level.m_45976_(SmallFireball.class, null).size());
    }

    @Test
    void anEvokersVexIsReplacedByAGhast() {
        Vex vex = new Vex(level);
        vex.owner = add(new Evoker(level), 0, 5);
        vex.m_6034_(1, 70, 2);
        // The join is refused for an evoker's vex and a ghast appears at the vex's height of 70
        // instead; a vex with no owner still joins.
        assertFalse(level.m_7967_(vex));
        List<Ghast> ghasts = level.m_45976_(Ghast.class, null);
        assertEquals(1, ghasts.size());
        assertEquals(70.0, ghasts.get(0).m_20186_());
        assertTrue(level.m_7967_(new Vex(level)));
    }

    @Test
    void joiningMobsMayPanicGrowOrGetAFunnyName() {
        // A hit is a skeleton given an AvoidEntityGoal for players at priority 1, about 100 in
        // 2000.
        rolls(2000, 0.05, i -> add(new Skeleton(level), 0, 0).f_21345_.priorities.entrySet().stream()
                .anyMatch(goal -> goal.getValue() == 1 && goal.getKey() instanceof AvoidEntityGoal<?> avoid
                        && avoid.avoidClass == Player.class));
        // About 30 of 6000 chickens are expected to carry the GiantChicken flag in their
        // persistent data.
        rolls(6000, 0.005, i -> add(new Chicken(level), 0, 0).getPersistentData().m_128471_("GiantChicken"));
        rolls(1000, 0.1, i -> {
            Mob mob = add(new Sheep(level), 0, 0);
            return mob.customNameVisible && !mob.customName.getString().isEmpty();
        });
    }

    @Test
    void endermenTargetTheFirstSurvivalPlayerThatSeesThem() {
        EnderMan enderman = add(new EnderMan(level), 5, 0);
        player.creative = true;
        Player other = add(new Player(level), 5, 5);
        wall(5, 2, true);
        server.tick();
        // The creative player is passed over and the wall at z 2 hides the other, so there is no
        // target yet.
        assertEquals(null, enderman.m_5448_());
        wall(5, 2, false);
        server.tick();
        // With the wall gone, the other survival player becomes the target on the next tick.
        assertSame(other, enderman.m_5448_());
    }

    @Test
    void mobsThatLeaveTheLevelLeaveNoTickStateBehind() throws Exception {
        Skeleton skeleton = add(new Skeleton(level), 5, 0);
        skeleton.m_6710_(player);
        List<Entity> mobs = List.of(skeleton, add(new EnderDragon(level), 50, 0), add(new Ghast(level), 10, 0), add(new Slime(level), 0, 5));
        // One tick gives each mob its entries before removal; each mob's key is then looked up in
        // all four maps.
        server.tick();
        mobs.forEach(Entity::m_146870_);
        for (String name : List.of("skeletonTimers", "dragonTimers", "ghastTimers", "slimeJumpStates")) {
            Field field = MobTickHandler.class.getDeclaredField(name);
            field.setAccessible(true);
            Map<?, ?> state = (Map<?, ?>) field.get(null);
            assertTrue(mobs.stream().noneMatch(mob -> state.containsKey(mob.m_20148_())), name);
        }
    }

    @Test
    void slimesJumpTenTimesHigherOnTheTickTheyLeaveTheGround() {
        Slime slime = add(new Slime(level), 0, 5);
        slime.motion = new Vec3(0.1, 0.42, 0);
        server.tick();
        // Airborne from the start with no grounded tick before, so the motion is not boosted.
        assertEquals(0.42, slime.motion.f_82480_, 1e-9);
        slime.onGround = true;
        server.tick();
        slime.onGround = false;
        server.tick();
        server.tick();
        // Only the tick after leaving the ground multiplies by ten, 0.42 to 4.2; the second
        // airborne tick does not multiply again.
        assertEquals(4.2, slime.motion.f_82480_, 1e-9);
    }
}
