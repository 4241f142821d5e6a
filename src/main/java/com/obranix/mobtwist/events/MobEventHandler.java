/*
 * Game-bus handlers, not limited to one side, that change mob combat and stats behind the Config
 * toggles. onLivingDamage reads the damage source's m_7639_() and m_7640_() values and the damaged
 * entity, then may set the amount, spawn a zombie, play a sound or add effects; the checks are
 * independent, so several can apply to one hit. onEntityJoinLevel multiplies base attributes once
 * per entity, marked in its persistent data, and onEntitySize shrinks spider boxes by the same 0.1
 * used for their rendering.
 */
package com.obranix.mobtwist.events;

import com.obranix.mobtwist.Config;

import java.util.Random;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mobtwist")
public class MobEventHandler {
    private static final Random random = new Random();

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!Config.enableFeatures) {
            return;
        }

        // Zombie Clone
        if (Config.zombieClone && event.getSource().m_7639_() instanceof Zombie zombie) {
            if (event.getEntity() instanceof Player && !zombie.m_9236_().f_46443_) {
                // Each hit on a player spawns one zombie from f_20501_ at the source zombie's
                // coordinates, so three hits give three new zombies; nothing is spawned when
                // m_20615_ returns null.
                var newZombie = EntityType.f_20501_.m_20615_(zombie.m_9236_());
                if (newZombie != null) {
                    newZombie.m_6034_(zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_());
                    zombie.m_9236_().m_7967_(newZombie);
                }
            }
        }

        // Skeleton Machine Gun
        if (Config.skeletonMachineGun && event.getSource().m_7640_() instanceof Arrow) {
            if (event.getSource().m_7639_() instanceof Skeleton) {
                // Needs both an Arrow as m_7640_() and a Skeleton as m_7639_(); the target can be
                // any living entity, not only a player.
                event.setAmount(1.0F);
            }
        }

        // Piglin Brute Nerf
        if (Config.piglinBruteNerf && event.getSource().m_7639_() instanceof PiglinBrute) {
            if (event.getEntity() instanceof Player) {
                // Sets the amount rather than lowering it, so a hit below 1.0 is raised to 1.0.
                event.setAmount(1.0F);
            }
        }

        // Phantom Sound
        if (Config.phantomSound && event.getSource().m_7639_() instanceof Phantom phantom) {
            // Runs for any target and on both values of f_46443_, with volume 5.0 and pitch 1.0.
            // SoundRegistry is not imported, so it resolves to this package.
            phantom.m_5496_(SoundRegistry.PHANTOM_ATTACK.get(), 5.0F, 1.0F);
        }

        // Spider Twist
        if (Config.spiderTwist && event.getSource().m_7639_() instanceof Spider) {
            if (event.getEntity() instanceof Player player) {
                event.setAmount(1.0F);
                // The amount is set to 1.0 on both values of f_46443_, but effects are only added
                // where it is false.
                if (!player.m_9236_().f_46443_) {
                    // 50% nothing, 20% Weakness, 20% Slowness, 10% Poison
                    int roll = random.nextInt(100);
                    // roll is 0 to 99: 0 to 49 adds nothing, 50 to 69 adds f_19613_, 70 to 89
                    // f_19597_ and 90 to 99 f_19614_, each for 100 ticks at amplifier 0; a roll of
                    // 75 takes the second branch.
                    if (roll >= 50 && roll < 70) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
                    } else if (roll >= 70 && roll < 90) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0));
                    } else if (roll >= 90) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
                    }
                }
            }
        }

        // Husk Effect
        if (Config.huskEffect && event.getSource().m_7639_() instanceof Husk) {
            if (event.getEntity() instanceof Player player && !player.m_9236_().f_46443_) {
                // Uniform over 0 to 4, so every qualifying hit adds exactly one of five effects;
                // cases 0 and 4 last 60 ticks, the others 100.
                int roll = random.nextInt(5);
                switch (roll) {
                    case 0: player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0)); break;
                    case 1: player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0)); break;
                    case 2: player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 100, 0)); break;
                    case 3: player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 0)); break;
                    case 4: player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0)); break;
                }
            }
        }

        // Gravity Glitch
        if (Config.eventGravityGlitch && event.getEntity() instanceof Player player && !player.m_9236_().f_46443_) {
            // A 1 in 100 chance per damage event to any player, whatever caused the damage.
            if (random.nextInt(100) < 1) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 0)); // Levitation works as an anti-gravity effect
            }
        }

        // Random FOV Effect
        if (Config.eventRandomFov && event.getEntity() instanceof Player player && !player.m_9236_().f_46443_) {
            if (random.nextInt(100) < 1) {
                // nextBoolean picks f_19596_ or f_19597_ evenly, so each has a 0.5% chance per
                // hit, at amplifier 5 with all three trailing flags false.
                boolean speed = random.nextBoolean();
                player.m_7292_(new MobEffectInstance(speed ? MobEffects.f_19596_ : MobEffects.f_19597_, 100, 5, false, false, false));
            }
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!Config.enableFeatures) {
            return;
        }
        // Wither Skeleton Speed
        if (Config.witherSkeletonSpeed && event.getEntity() instanceof WitherSkeleton wither) {
            // An entity that joins while witherSkeletonSpeed is off gets no mark, so its speed is
            // tripled on its first join after the toggle is turned on.
            AttributeInstance speed = wither.m_21051_(Attributes.f_22279_);
            if (speed != null && !wither.getPersistentData().m_128471_("SpeedTripled")) {
                // Triples the base value once: the mark is saved with the entity, so one that is
                // reloaded or changes dimension is not multiplied again.
                speed.m_22100_(speed.m_22115_() * 3.0);
                wither.getPersistentData().m_128379_("SpeedTripled", true);
            }
        }

        // Dragon Buff
        if (Config.dragonBuff && event.getEntity() instanceof EnderDragon dragon) {
            // A base of 200 would become 1000 and health would be set to 1000. As with the speed
            // mark, a dragon that joined while dragonBuff was off is buffed on a later join.
            AttributeInstance hp = dragon.m_21051_(Attributes.f_22276_);
            if (hp != null && !dragon.getPersistentData().m_128471_("HealthBuffed")) {
                // Multiplies the base value by 5, then sets current health to the new base so that
                // the dragon starts full. The same saved mark keeps a rejoin from doing it again.
                hp.m_22100_(hp.m_22115_() * 5.0);
                dragon.m_21153_((float) hp.m_22115_());
                dragon.getPersistentData().m_128379_("HealthBuffed", true);
            }
        }
    }

    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        if (!Config.enableFeatures) {
            return;
        }
        if (Config.spiderTwist && event.getEntity() instanceof Spider) {
            // The new size is passed through m_20388_(0.1F) with false as the flag, and eye height
            // is multiplied by the same 0.1 on the next line, so a height of 0.65 becomes 0.065.
            event.setNewSize(event.getNewSize().m_20388_(0.1F), false);
            event.setNewEyeHeight(event.getNewEyeHeight() * 0.1F);
        }
    }
}
