// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_49999_ = new Block();
    public static final Block f_50016_ = new Block();
    public static final Block f_50069_ = new Block();
    public static final Block f_50089_ = new Block();
    public static final Block f_50201_ = new Block();
    public static final Block f_50257_ = new Block();
    public static final Block f_50258_ = new Block();
    public static final Block f_50493_ = new Block();
    public static final Block f_152474_ = new Block();
}
