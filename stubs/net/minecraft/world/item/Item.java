// Stand-in for Minecraft's Item: an item type.
package net.minecraft.world.item;

public class Item {
}
