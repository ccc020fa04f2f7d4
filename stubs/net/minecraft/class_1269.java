// Stand-in for Minecraft's use result.
package net.minecraft;

public enum class_1269 {
    field_21466, PASS
}
