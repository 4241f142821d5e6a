// Stand-in for Minecraft's AvoidEntityGoal: flee from entities of a class; keeps its settings only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    public final Class<T> avoidClass;

    public AvoidEntityGoal(Mob mob, Class<T> avoidClass, float maxDistance, double walkSpeed, double sprintSpeed) {
        this.avoidClass = avoidClass;
    }
}
