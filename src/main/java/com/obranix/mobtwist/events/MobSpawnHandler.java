/*
 * Changes mob behaviour when entities join a level or projectiles hit something, skipping levels
 * whose f_46443_ is set, with every branch gated by Config.enableFeatures and its own flag.
 * onProjectileImpact cancels the impact of a LargeFireball whose m_19749_ is a Ghast and makes its
 * own explosion instead. onEntityJoin runs three independent sections in order: it turns a blaze's
 * SmallFireball into a spread of ten, swaps a vex owned by an evoker for a ghast, and gives
 * joining mobs random extras. Entities added here re-enter onEntityJoin, so the static
 * spawningExtraBlazeFireballs flag and the shared random are state kept across calls.
 */
package com.obranix.mobtwist.events;

import com.obranix.mobtwist.Config;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mobtwist")
public class MobSpawnHandler {

    /**
     * One generator serves every random roll in this class: skeleton panic, giant chickens, name
     * roulette and the fireball spread. It is static, so rolls in one event shift the sequence
     * seen by the next.
     */
    private static final Random random = new Random();
    // Set while the extra fireballs are added, so their own join events do not spawn more
    private static boolean spawningExtraBlazeFireballs = false;

    /**
     * Pool for the name roulette in onEntityJoin. An index is drawn uniformly over its length, so
     * a name listed twice, such as xXDarkSlayerXx, is twice as likely as one listed once. Entries
     * can be added or removed freely, since the length is read at draw time.
     */
    private static final String[] FUNNY_NAMES = {
            "Tax Collector", "Karen", "Discord Mod", "Florida Man", "Kevin", "Bob", "Jeff", "Speedrunner", "IRS Agent", "Local Drunk", "UwU",
            "Pan Maruda", "Janusz DPS", "Seba z Osiedla", "Typowy Mirek", "Pan Areczek", "Informatyk 15k", "Specjalista", "Ekspert z Forum", "Wujek Dobra Rada",
            "Król Dramatu", "CEO Przegrywu", "Generał Paniki", "Lord Przypadku", "Władca RNG", "Arcymistrz Błędu", "Baron Lagów", "Minister Problemu", "Komisarz Walki",
            "Administrator Świata", "Nadzorca PvP", "Inspektor BHP", "Audytor Życia", "Operator Sytuacji", "Kontroler Jakości", "Egzekutor Regulaminu", "Mistrz Drugiego Planu",
            "Syn Chaosu", "Książę Lagspike", "Kierownik Zamieszania", "Prezes Niczego", "Co Ty Wiesz", "No I Cyk", "Rel", "Tak Było", "Chłop Ma Rację",
            "Nie No Pięknie", "I Po Co To Było", "Spokojnie To Tylko Ból", "XD Manager", "Tryb Awaryjny", "Parówa Taktyczna", "Kartofel Bojowy", "Ziemniak Premium",
            "Serwerownia Emocji", "Człowiek Błąd", "Byt Tymczasowy", "Losowy Obywatel", "Pan Przypadek", "Niespodzianka Sp z oo", "NPC Głównego Bohatera", "Bambik",
            "Sigma z Przypadku", "Ultra Instynkt Janusz", "Turbo Mirek", "Beta Tester Życia", "Main Character", "Side Quest", "Final Boss Osiedla", "Mini Boss Biedronki",
            "Hidden Boss", "Arcymistrz Kartofla", "Generał Przypadku v2", "Władca Lagów III", "Pan RNG Deluxe", "Król Ping 999", "Overthinker", "Specjalista od Niczego",
            "Pan Tymczasowy", "Mistrz Resetu", "Książę Timeout", "Elita Przegrywu", "Czempion Chaosu", "Weteran Błędu", "Lord Nieogar", "Agent 0.5%", "Obywatel Lag",
            "Turbo Panika", "Randomowy Bohater", "Legenda z Czatu", "Boss z Piwnicy", "Wielki Strateg 2137", "Arcymag Excela", "Strażnik Tutoriala", "Rycerz Przypadku",
            "Potężny NPC", "Król Drugiego Planu", "Duch Regulaminu", "Wysłannik RNG", "Egzemplarz Testowy", "Pan Update",
            "Wizzo", "Bramble", "Tinker", "Pebble", "Grabie", "Sevens", "Stormowl", "Nilo", "Dovak", "Benny",
            "ARC Alpha", "ARC Null", "Media team", "Art team", "Zwolnienie dlugoterminowe", "Jax", "Torvix", "Calvis", "Stardust", "Star ma owsiki", "Vance",
            "Brisko", "Windows 11", "ZAR", "WAR", "WAG", "GER", "KSG", "SAR", "GAR", "DAR", "ZEG", "KFC", "ZRG", "KRG", "FAR", "NAR", "ROPI", "ROPR", "ARG", "KNS",
            "xXDarkSlayerXx", "ShadowKiller", "BloodyReaper", "NightDestroyer", "VoidAssassin", "SoulHunter", "DeathBringer", "BlackExecutioner", "ChaosSniper", "HellRider",
            "xX_NoMercy_Xx", "Darkness1337", "ProKillerPL", "ShadowPvP", "ReaperPvP", "VoidWalker", "NightmarePL", "DestroyerHD", "FatalStrike", "RageModeOn",
            "LordOfDarkness", "KingOfChaos", "DemonInside", "SilentMurder", "FearTheNight", "BloodMoon", "ShadowLegend", "ImmortalPvP", "DeathZone", "KillerInstinct",
            "xXShadowPLXx", "DarkBoy2008", "MrocznyWojownik", "PanZagłada", "KillerBambik", "Shadow2137", "VoidPL", "ReaperPL", "DarkMasterYT", "SnajperZCienia",
            "UltraDark", "NightRiderPL", "ToxicPlayer", "HeadshotMachine", "PvPMonster", "OneTapGod", "GhostKiller", "DarkAngelPL", "VenomStrike", "RageQuitter",
            "xX_Immortal_Xx", "DeathDealer", "ShadowStrike", "DoomBringer", "BloodKnight", "ChaosWarrior", "SilentExecution", "DarkPhantom", "VoidRevenge", "NightFury",
            "xXPanMarudaXx", "SebaZOsiedla1337", "TypowyMirekPL", "LordRNG_Xx", "JanuszDPS_YT", "KatTutoriala2137", "ArcymistrzZniszczeniaHD", "KomornikHP_Xx",
            "PożeraczSerduszekPL", "ŁamaczKlawiaturXx", "WładcaKrytykówPL", "SędziaPvP1337", "GenerałRozwałki_Xx", "KrólWipeHD", "HeroldChaosU", "InżynierKatastrofyPL",
            "OperatorZagłady_Xx", "MinisterBólu1337", "DostawcaRespawnuPL", "KolekcjonerDusz_Xx", "FinalBossOsiedla1337", "BossEtapu1PL", "UkrytyMiniBoss_Xx",
            "TrybHardcoreHD", "TrybKoszmarPL", "ApokalipsaV2_Xx", "Patch0HP1337", "AktualizacjaŚmierciPL", "EventGlobalny_Xx", "RNGBezLitości1337", "PanJednoUderzenie_Xx",
            "MistrzOneTapaPL", "KrólHeadshota1337", "TurboEgzekucja_Xx", "NatychmiastowyRespawnPL", "SpecjalistaOdWipe1337", "ZabójcaFPS_Xx", "LagKomendantPL",
            "Władca999Ping1337", "DemonTicków_Xx", "ArcydemonPrzypadkuPL", "BestiaSerwera_Xx", "NadzorcaKońcaGry1337", "StrażnikGameOverPL", "ExecutorExe_Xx",
            "ProcesZakończony1337", "SystemFailure_PL", "CriticalError_Xx", "FatalDamage1337", "TrybOstateczny_PL", "UltraInstynktBólu_Xx", "OmegaZagłada1337",
            "AlphaKatastrofa_PL", "BetaZniszczenie_Xx", "SigmaApokalipsa1337", "ObywatelKoniec_PL", "PanPermadeath_Xx", "WeteranWipea1337", "CzarnyEkran_PL",
            "OstatniKomunikat_Xx",
            "xXDarkSlayerXx", "ShadowKiller_PL", "BloodyReaper1337", "NightDestroyer_Xx", "VoidAssassin_PL", "SoulHunter1337", "DeathBringer_Xx",
            "BlackExecutioner_PL", "ChaosSniper1337", "HellRider_Xx", "xX_NoMercy_Xx", "Darkness1337_PL", "ProKillerPL_Xx", "ShadowPvP1337",
            "ReaperPvP_PL", "VoidWalker_Xx", "NightmarePL1337", "DestroyerHD_Xx", "FatalStrike_PL", "RageModeOn_Xx", "LordOfDarkness1337",
            "KingOfChaos_PL", "DemonInside_Xx", "SilentMurder1337", "FearTheNight_PL", "BloodMoon_Xx", "ShadowLegend1337", "ImmortalPvP_PL",
            "DeathZone_Xx", "KillerInstinct1337", "xXShadowPLXx", "DarkBoy2008_PL", "MrocznyWojownik_Xx", "PanZagłada1337", "KillerBambik_PL",
            "Shadow2137_Xx", "VoidPL1337", "ReaperPL_Xx", "DarkMasterYT_PL", "SnajperZCienia_Xx", "UltraDark_PL", "NightRiderPL_Xx",
            "ToxicPlayer1337", "HeadshotMachine_PL", "PvPMonster_Xx", "OneTapGod1337", "GhostKiller_PL", "DarkAngelPL_Xx", "VenomStrike1337",
            "RageQuitter_PL", "xX_Immortal_Xx", "DeathDealer_PL", "ShadowStrike1337", "DoomBringer_Xx", "BloodKnight_PL", "ChaosWarrior1337",
            "SilentExecution_Xx", "DarkPhantom_PL", "VoidRevenge1337", "NightFury_Xx", "67", "Sigma", "Shrekster", "PepePal",
            "DogeDude", "BigChungus", "WojakWarrior", "RickRolled", "TrollfaceKing", "SuccessSprout", "GrumpyChamp", "CryingJordan",
            "RizzLord", "SusWalker", "SigmaSniper", "BussinBeast", "BruhSlayer", "CapKing", "YeetFiend", "RatioCrusher", "SkibidiSpawn", "DeluluSoul",
            "SideEyeChloe", "LetsGoBrandon", "ChillGuy", "PookiePal", "Mamacita", "GhostedRider", "LowkeyLegend", "MidNGL", "CloutHunter", "WildinWarrior",
            "DogeRizz", "ChungusKing", "SkibidiMage", "RatioReaper", "BruhBringer", "SigmaPhantom", "YeetZombie", "BussinGhast", "SusCreeper", "CapSkeleton",
            "PixelPog", "MemeGoblin", "StonksMaster", "ViralVoyager", "NyanKnight", "JesterJuice", "AbsurdistAce", "DankDragon", "GifPhantom", "SmirkSensei", "Skibidi", "slay", "Twojastarassiemicyce"
    };

    /**
     * Runs for every projectile impact but acts only when Config.enableFeatures and
     * Config.ghastBuff are both on, the projectile's level has f_46443_ unset, and the projectile
     * is a LargeFireball whose m_19749_ is a Ghast. Any other impact passes through untouched.
     */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!Config.enableFeatures) return;
        if (!Config.ghastBuff) return;

        if (event.getProjectile().m_9236_().f_46443_) return;
        if (event.getProjectile() instanceof LargeFireball fireball) {
            if (fireball.m_19749_() instanceof Ghast) {
                // Replace the vanilla impact with a stronger explosion
                event.setCanceled(true);
                // The coordinates are read from the fireball before m_146870_ is called on it
                // below, so the explosion is centred where the impact happened, with power 2.0f.
                fireball.m_9236_().m_255391_(fireball, fireball.m_20185_(), fireball.m_20186_(), fireball.m_20189_(), 2.0f, false, Level.ExplosionInteraction.MOB);
                fireball.m_146870_();
            }
        }
    }

    /**
     * The three sections below are independent and none of them returns early, so one entity can
     * match more than one of them; a vex, for example, is also a Mob.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!Config.enableFeatures) return;
        if (event.getLevel().f_46443_) return;

        // The flag is checked first so that the nine fireballs added below, which re-enter this
        // method while it is still running, fall through instead of each spawning nine more.
        // Without it every copy would spawn copies without end.
        if (Config.blazeMachineGun && !spawningExtraBlazeFireballs) {
            if (event.getEntity() instanceof SmallFireball fireball && fireball.m_19749_() instanceof Blaze blaze) {
                spawningExtraBlazeFireballs = true;

                // The heading is the fireball's acceleration, since its motion is still zero when
                // it joins; as a unit vector the offsets below spread it alike at any power.
                Vec3 baseDir = new Vec3(fireball.f_36813_, fireball.f_36814_, fireball.f_36815_).m_82541_();
                double speed = baseDir.m_82553_();
                // A fireball with no heading still gets a length of 1.0, so the copies are given
                // a nonzero speed.
                if (speed == 0) speed = 1.0;

                // Nine copies per original, so each blaze shot becomes ten fireballs; the original
                // is not canceled and keeps its own heading. Example: a heading of (1, 0, 0) with
                // offsets (0.1, -0.05, 0) becomes (1.1, -0.05, 0), length about 1.101, which
                // normalises to about (0.999, -0.045, 0), a tilt of roughly 2.6 degrees.
                for (int i = 0; i < 9; i++) {
                    // Each axis of the unit heading is shifted by a value in [-0.15, 0.15) before
                    // normalising.
                    double xOff = (random.nextDouble() - 0.5) * 0.3;
                    double yOff = (random.nextDouble() - 0.5) * 0.3;
                    double zOff = (random.nextDouble() - 0.5) * 0.3;

                    // The direction is normalised and then scaled back to the heading's length, so
                    // only the direction changes.
                    Vec3 newDir = baseDir.m_82520_(xOff, yOff, zOff).m_82541_().m_82490_(speed);

                    // Each copy gets the blaze as owner and the blaze's level, with newDir passed
                    // as its three doubles.
                    SmallFireball newFireball = new SmallFireball(blaze.m_9236_(), blaze, newDir.f_82479_, newDir.f_82480_, newDir.f_82481_);
                    // The copy is moved onto the original fireball's position, so all ten start
                    // from one point and differ only by direction.
                    newFireball.m_6034_(fireball.m_20185_(), fireball.m_20186_(), fireball.m_20189_());
                    // This call fires a join event for the copy. The flag set above makes that
                    // nested call skip this section, and the copy is neither a Vex nor a Mob, so
                    // the rest of the method does nothing to it.
                    blaze.m_9236_().m_7967_(newFireball);
                }

                // Cleared so that the next blaze shot, which arrives in a later join event, is
                // multiplied again.
                spawningExtraBlazeFireballs = false;
            }
        }

        // A vex whose m_19749_ is an Evoker is replaced by a ghast at the same spot; any other vex
        // joins normally.
        if (Config.evokerGhast && event.getEntity() instanceof Vex vex) {
            if (vex.m_19749_() instanceof Evoker) {
                // Canceling keeps the vex from joining, but the method does not return, so the vex
                // still reaches the Mob section below.
                event.setCanceled(true);
                // When m_20615_ gives null, the vex is still dropped and no ghast takes its place.
                Ghast ghast = EntityType.f_20453_.m_20615_(event.getLevel());
                if (ghast != null) {
                    ghast.m_6034_(vex.m_20185_(), vex.m_20186_(), vex.m_20189_());
                    // Adding the ghast fires a join event of its own, so it passes through this
                    // method again and, being a Mob, can roll for a roulette name.
                    event.getLevel().m_7967_(ghast);
                }
            }
        }

        // Each roll below is independent, so one mob can both panic and get a name in the same
        // join.
        if (event.getEntity() instanceof Mob mob) {
            if (Config.eventSkeletonPanic && mob instanceof Skeleton skeleton) {
                // nextInt(100) returns 0 to 99, so only 0 through 4 pass: a 5 percent chance per
                // skeleton join.
                if (random.nextInt(100) < 5) {
                    // AvoidEntityGoal makes the skeleton flee players within 16 blocks, at walk
                    // speed 1.2 and sprint speed 1.5. It is added to f_21345_ at priority 1.
                    skeleton.f_21345_.m_25352_(1, new AvoidEntityGoal<>(skeleton, Player.class, 16.0F, 1.2D, 1.5D));
                }
            }
            if (Config.eventGiantChicken && mob instanceof Chicken chicken) {
                // A 0.005 chance is 1 in 200 chicken joins. Only the GiantChicken tag is written
                // here; this method does not change the chicken itself.
                if (random.nextFloat() < 0.005F) { chicken.getPersistentData().m_128379_("GiantChicken", true); }
            }
            if (Config.eventMobNameRoulette) {
                // Applies to any Mob, not only monsters. Values 0 through 9 pass, a 10 percent
                // chance per join.
                if (random.nextInt(100) < 10) {
                    String name = FUNNY_NAMES[random.nextInt(FUNNY_NAMES.length)];
                    mob.m_6593_(Component.m_237113_(name));
                    mob.m_20340_(true);
                }
            }
        }
    }
}
