// Stand-in for Forge's AnvilRepairEvent: a player takes a repaired item from an anvil.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class AnvilRepairEvent extends PlayerEvent {
    public AnvilRepairEvent(Player player) {
        super(player);
    }
}
