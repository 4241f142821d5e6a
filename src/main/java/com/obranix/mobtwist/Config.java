/*
 * Defines a Forge config spec of boolean toggles, each defaulting to true, and keeps a plain
 * static boolean mirror of each for the event handlers to read. The constants run in textual order
 * during class initialization and append their keys to the shared builder, and SPEC is built from
 * them afterwards. onLoad copies each spec value into its mirror with get(). Until onLoad first
 * runs, every mirror holds Java's default false, so enableFeatures is false and the handlers that
 * check it return at once.
 */
package com.obranix.mobtwist;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Subscribes on the mod event bus because Forge posts ModConfigEvent there; registered on the
 * default game bus, onLoad would never be called and the mirrors would stay false.
 */
@Mod.EventBusSubscriber(modid = "mobtwist", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    /**
     * One shared builder. Each define() call appends a key in declaration order, so every value
     * must be defined before SPEC is built below.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Master switch: every handler in ClientEventHandler and MobEventHandler except onClientTick
     * reads the mirrored enableFeatures before any feature toggle and returns on false, so turning
     * it off stops all of them whatever the other values are.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_FEATURES = BUILDER
            .comment("Master switch for mob twist features")
            .define("enableFeatures", true);

    /**
     * Only the master switch has a .comment(), so this key and the ones after it are written to
     * the file with no description. Each key name matches its mirror field below character for
     * character.
     */
    public static final ForgeConfigSpec.BooleanValue ZOMBIE_CLONE = BUILDER
            .define("zombieClone", true);

    public static final ForgeConfigSpec.BooleanValue SKELETON_MACHINE_GUN = BUILDER
            .define("skeletonMachineGun", true);

    public static final ForgeConfigSpec.BooleanValue ENDERMAN_AGGRO = BUILDER
            .define("endermanAggro", true);

    /**
     * The mirrored spiderTwist is read by three handlers in two classes: the pose scale in
     * onRenderLivingPre, the box resize in onEntitySize, and the damage override and effects in
     * onLivingDamage.
     */
    public static final ForgeConfigSpec.BooleanValue SPIDER_TWIST = BUILDER
            .define("spiderTwist", true);

    public static final ForgeConfigSpec.BooleanValue BLAZE_MACHINE_GUN = BUILDER
            .define("blazeMachineGun", true);

    public static final ForgeConfigSpec.BooleanValue WITHER_SKELETON_SPEED = BUILDER
            .define("witherSkeletonSpeed", true);

    public static final ForgeConfigSpec.BooleanValue DRAGON_BUFF = BUILDER
            .define("dragonBuff", true);

    public static final ForgeConfigSpec.BooleanValue GHAST_BUFF = BUILDER
            .define("ghastBuff", true);

    public static final ForgeConfigSpec.BooleanValue PIGLIN_BRUTE_NERF = BUILDER
            .define("piglinBruteNerf", true);

    public static final ForgeConfigSpec.BooleanValue PHANTOM_SOUND = BUILDER
            .define("phantomSound", true);

    public static final ForgeConfigSpec.BooleanValue SLIME_JUMP = BUILDER
            .define("slimeJump", true);

    public static final ForgeConfigSpec.BooleanValue EVOKER_GHAST = BUILDER
            .define("evokerGhast", true);

    public static final ForgeConfigSpec.BooleanValue HUSK_EFFECT = BUILDER
            .define("huskEffect", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_ANVIL_BREAK = BUILDER
            .define("eventAnvilBreak", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_GRAVITY_GLITCH = BUILDER
            .define("eventGravityGlitch", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_PHANTOM_BLOCK = BUILDER
            .define("eventPhantomBlock", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_FAKE_CREEPER = BUILDER
            .define("eventFakeCreeper", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_RANDOM_FOV = BUILDER
            .define("eventRandomFov", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_COW_JUMPSCARE = BUILDER
            .define("eventCowJumpscare", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_VILLAGER_SCAM = BUILDER
            .define("eventVillagerScam", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_SHEEP_SWAP = BUILDER
            .define("eventSheepSwap", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_INVENTORY_SHUFFLE = BUILDER
            .define("eventInventoryShuffle", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_FAKE_DIAMOND = BUILDER
            .define("eventFakeDiamond", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_RANDOM_SOUND = BUILDER
            .define("eventRandomSound", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_GIANT_CHICKEN = BUILDER
            .define("eventGiantChicken", true);
    
    public static final ForgeConfigSpec.BooleanValue EVENT_MOB_NAME_ROULETTE = BUILDER
            .define("eventMobNameRoulette", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_RANDOM_SPIN = BUILDER
            .define("eventRandomSpin", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_DRUNK_MOVE = BUILDER
            .define("eventDrunkMove", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_RANDOM_RENAME = BUILDER
            .define("eventRandomRename", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_CREEPER_EXPLOSION_SOUND = BUILDER
            .define("eventCreeperExplosionSound", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_FISH_RAIN = BUILDER
            .define("eventFishRain", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_ZOMBIE_MOONWALK = BUILDER
            .define("eventZombieMoonwalk", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_SKELETON_PANIC = BUILDER
            .define("eventSkeletonPanic", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_RANDOM_SKY_COLOR = BUILDER
            .define("eventRandomSkyColor", true);

    public static final ForgeConfigSpec.BooleanValue EVENT_MICRO_TELEPORT = BUILDER
            .define("eventMicroTeleport", true);

    /**
     * Package-private, so only code in com.obranix.mobtwist can reference the built spec, while
     * the BooleanValue constants above are public and readable from any package.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Mirrors of the spec values, written only by onLoad in this class. Handlers read these fields
     * directly on every event instead of calling get(). They are not final, so any class can
     * assign them, and a mirror with no matching assignment in onLoad stays false.
     */
    public static boolean enableFeatures;
    public static boolean zombieClone;
    public static boolean skeletonMachineGun;
    public static boolean endermanAggro;
    public static boolean spiderTwist;
    public static boolean blazeMachineGun;
    public static boolean witherSkeletonSpeed;
    public static boolean dragonBuff;
    public static boolean ghastBuff;
    public static boolean piglinBruteNerf;
    public static boolean phantomSound;
    public static boolean slimeJump;
    public static boolean evokerGhast;
    public static boolean huskEffect;
    public static boolean eventAnvilBreak;
    public static boolean eventGravityGlitch;
    public static boolean eventPhantomBlock;
    public static boolean eventFakeCreeper;
    public static boolean eventRandomFov;
    public static boolean eventCowJumpscare;
    public static boolean eventVillagerScam;
    public static boolean eventSheepSwap;
    public static boolean eventInventoryShuffle;
    public static boolean eventFakeDiamond;
    public static boolean eventRandomSound;
    public static boolean eventGiantChicken;
    public static boolean eventMobNameRoulette;
    public static boolean eventRandomSpin;
    public static boolean eventDrunkMove;
    public static boolean eventRandomRename;
    public static boolean eventCreeperExplosionSound;
    public static boolean eventFishRain;
    public static boolean eventZombieMoonwalk;
    public static boolean eventSkeletonPanic;
    public static boolean eventRandomSkyColor;
    public static boolean eventMicroTeleport;

    /**
     * ModConfigEvent is the common parent of the loading and reloading events, so this runs on the
     * first load and again after each reload, refreshing all mirrors in one pass.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Assignments follow declaration order; adding a toggle takes a define() above SPEC, a
        // mirror field and a line here. A value changed in the file reaches the handlers only once
        // this copy runs again.
        enableFeatures = ENABLE_FEATURES.get();
        zombieClone = ZOMBIE_CLONE.get();
        skeletonMachineGun = SKELETON_MACHINE_GUN.get();
        endermanAggro = ENDERMAN_AGGRO.get();
        spiderTwist = SPIDER_TWIST.get();
        blazeMachineGun = BLAZE_MACHINE_GUN.get();
        witherSkeletonSpeed = WITHER_SKELETON_SPEED.get();
        dragonBuff = DRAGON_BUFF.get();
        ghastBuff = GHAST_BUFF.get();
        piglinBruteNerf = PIGLIN_BRUTE_NERF.get();
        phantomSound = PHANTOM_SOUND.get();
        slimeJump = SLIME_JUMP.get();
        evokerGhast = EVOKER_GHAST.get();
        huskEffect = HUSK_EFFECT.get();
        eventAnvilBreak = EVENT_ANVIL_BREAK.get();
        eventGravityGlitch = EVENT_GRAVITY_GLITCH.get();
        eventPhantomBlock = EVENT_PHANTOM_BLOCK.get();
        eventFakeCreeper = EVENT_FAKE_CREEPER.get();
        eventRandomFov = EVENT_RANDOM_FOV.get();
        eventCowJumpscare = EVENT_COW_JUMPSCARE.get();
        eventVillagerScam = EVENT_VILLAGER_SCAM.get();
        eventSheepSwap = EVENT_SHEEP_SWAP.get();
        eventInventoryShuffle = EVENT_INVENTORY_SHUFFLE.get();
        eventFakeDiamond = EVENT_FAKE_DIAMOND.get();
        eventRandomSound = EVENT_RANDOM_SOUND.get();
        eventGiantChicken = EVENT_GIANT_CHICKEN.get();
        eventMobNameRoulette = EVENT_MOB_NAME_ROULETTE.get();
        eventRandomSpin = EVENT_RANDOM_SPIN.get();
        eventDrunkMove = EVENT_DRUNK_MOVE.get();
        eventRandomRename = EVENT_RANDOM_RENAME.get();
        eventCreeperExplosionSound = EVENT_CREEPER_EXPLOSION_SOUND.get();
        eventFishRain = EVENT_FISH_RAIN.get();
        eventZombieMoonwalk = EVENT_ZOMBIE_MOONWALK.get();
        eventSkeletonPanic = EVENT_SKELETON_PANIC.get();
        eventRandomSkyColor = EVENT_RANDOM_SKY_COLOR.get();
        eventMicroTeleport = EVENT_MICRO_TELEPORT.get();
    }
}
