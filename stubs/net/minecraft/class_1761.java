// Stand-in for Minecraft's creative tab (type only).
package net.minecraft;

public class class_1761 {
}
