// Stand-in for Forge's PlayLevelSoundEvent: a sound about to play, which listeners may swap or cancel.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;

/**
 * Listeners can change only the sound here, while Forge's event also lets them change source,
 * volume and pitch.
 */
public class PlayLevelSoundEvent extends Event {
    private final Level level;
    private Holder<SoundEvent> sound;

    protected PlayLevelSoundEvent(Level level, Holder<SoundEvent> sound) {
        this.level = level;
        this.sound = sound;
    }

    public Level getLevel() {
        return level;
    }

    public Holder<SoundEvent> getSound() {
        return sound;
    }

    public void setSound(Holder<SoundEvent> sound) {
        this.sound = sound;
    }

    public static class AtPosition extends PlayLevelSoundEvent {
        private final Vec3 position;

        public AtPosition(Level level, Vec3 position, Holder<SoundEvent> sound) {
            super(level, sound);
            this.position = position;
        }

        public Vec3 getPosition() {
            return position;
        }
    }
}
