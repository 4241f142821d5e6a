// Stand-in for Minecraft's LevelAccessor: the view of a level that block events hand out.
package net.minecraft.world.level;

public interface LevelAccessor {
    boolean m_5776_();
}
