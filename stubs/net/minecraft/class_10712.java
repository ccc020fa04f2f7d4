// Stand-in for Minecraft's tooltip display (type only).
package net.minecraft;

public class class_10712 {
}
