// Stand-in for Minecraft's EntityType: creates a new entity of its kind.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Ghast> f_20453_ = new EntityType<>(Ghast::new);
    public static final EntityType<Zombie> f_20501_ = new EntityType<>(Zombie::new);
    public static final EntityType<EnderDragon> f_20565_ = new EntityType<>(EnderDragon::new);
    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T m_20615_(Level level) {
        return factory.apply(level);
    }
}
