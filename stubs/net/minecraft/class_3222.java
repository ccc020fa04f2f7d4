// Stand-in for Minecraft's server player.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(double x, double y, double z) {
        super(x, y, z);
    }
}
