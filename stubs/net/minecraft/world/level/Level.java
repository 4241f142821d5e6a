// Stand-in for Minecraft's Level: entities, a block map and a record of the sounds, level events and
// explosions that happened in it; posts the Forge events that the game posts for these calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> f_46430_ = new ResourceKey<>(new ResourceLocation("minecraft", "the_end"));
    public final boolean f_46443_;
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;
    public boolean raining;
    public BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);
    public final List<Sound> sounds = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    public record Sound(SoundEvent sound, Vec3 position, SoundSource source, float volume, float pitch) {
    }

    public record LevelEvent(int type, BlockPos pos, int data) {
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public Level(MinecraftServer server, ResourceKey<Level> dimension, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_46471_() {
        return raining;
    }

    public BlockPos m_220360_() {
        return sharedSpawnPos;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Flags are ignored and true is always returned, while the game's setBlock can return false.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** The entity joins only if no listener cancels its EntityJoinLevelEvent. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.level = this;
        entities.add(entity);
        return true;
    }

    public List<Player> m_6907_() {
        return m_45976_(Player.class, null);
    }

    /**
     * A negative distance finds no player here, while the game treats it as no limit.
     */
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = distance * distance;
        for (Player player : m_6907_()) {
            double d = player.m_20182_().m_82557_(entity.m_20182_());
            if (d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    /** Entities of the class whose position lies in the box; every one of them when box is null. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Only the entity's position is tested here, while the game tests its bounding box
            // against the box.
            if (type.isInstance(entity) && (box == null || box.contains(entity.m_20182_()))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * The player is ignored here, while the game leaves that player out.
     */
    public void m_5898_(Player player, int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, pos, data));
    }

    /**
     * The player is ignored here, while the game plays the sound to everyone else.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(new Vec3(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5), sound, source, volume, pitch);
    }

    /** Records the sound that the PlayLevelSoundEvent listeners leave, or none if they cancel it. */
    public void playSound(Vec3 pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        PlayLevelSoundEvent event = new PlayLevelSoundEvent.AtPosition(this, pos, new Holder.Reference<>(sound));
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            sounds.add(new Sound(event.getSound().m_203334_(), pos, source, volume, pitch));
        }
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, power, false, interaction);
    }

    public Explosion m_255391_(Entity source, double x, double y, double z, float power, boolean fire,
            ExplosionInteraction interaction) {
        // Fire and interaction are ignored, and the pitch stays 0.7 where the game randomises it.
        Explosion explosion = new Explosion(source, x, y, z, power);
        if (!MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion))) {
            explosions.add(explosion);
            playSound(new Vec3(x, y, z), SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 0.7F);
        }
        return explosion;
    }
}
