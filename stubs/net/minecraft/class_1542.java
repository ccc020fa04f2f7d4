// Stand-in for Minecraft's item lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(double x, double y, double z) {
        super(x, y, z);
    }
}
