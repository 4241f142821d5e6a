// Stand-in for Minecraft's Items: the vanilla items the mod names, and the items of blocks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public static final Item f_41905_ = blockItem(Blocks.f_50069_);
    public static final Item f_42329_ = blockItem(Blocks.f_50493_);
    public static final Item f_42415_ = new Item();
    public static final Item f_42526_ = new Item();
    public static final Item f_42545_ = new Item();
    public static final Item f_42574_ = new Item();
    public static final Item f_42616_ = new Item();

    private static Item blockItem(Block block) {
        Item item = new Item();
        BY_BLOCK.put(block, item);
        return item;
    }

    /**
     * Blocks without an item give null in this stub, while the game's Item.byBlock gives air.
     */
    static Item byBlock(Block block) {
        return BY_BLOCK.get(block);
    }
}
