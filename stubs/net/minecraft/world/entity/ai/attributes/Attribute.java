// Stand-in for Minecraft's Attribute: an attribute type with its default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;

    Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
