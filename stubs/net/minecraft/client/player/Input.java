// Stand-in for Minecraft's Input: the client's movement input.
package net.minecraft.client.player;

public class Input {
    public float f_108566_;
    public float f_108567_;
}
