// Stand-in for Minecraft's ItemStack: an item, a count and a custom name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private final int count;
    /**
     * hoverName is a plain field here; the game keeps the custom name in the stack's tag.
     */
    public Component hoverName;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Block block) {
        this(Items.byBlock(block));
    }

    public int m_41613_() {
        return count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public ItemStack m_41714_(Component name) {
        hoverName = name;
        return this;
    }

    public boolean m_150930_(Item other) {
        return item == other;
    }
}
