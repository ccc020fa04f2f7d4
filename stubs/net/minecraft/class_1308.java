// Stand-in for Minecraft's mob.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(double x, double y, double z) {
        super(x, y, z);
    }
}
