// Stand-in for Minecraft's frame timing (type only).
package net.minecraft;

public class class_9779 {
}
