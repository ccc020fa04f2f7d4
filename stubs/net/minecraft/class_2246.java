// Stand-in for Minecraft's blocks the mod reads or writes.
package net.minecraft;

/**
 * Blocks here are bare named objects in no registry, unlike Minecraft, which registers each under
 * its id.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_9987 = new class_2248("bedrock");
    public static final class_2248 field_10382 = new class_2248("water");
    public static final class_2248 field_10295 = new class_2248("ice");
    public static final class_2248 field_10092 = new class_2248("magma_block");
    public static final class_2248 field_10431 = new class_2248("oak_log");
    public static final class_2248 field_10511 = new class_2248("birch_log");
    public static final class_2248 field_10037 = new class_2248("spruce_log");
    public static final class_2248 field_10306 = new class_2248("jungle_log");
    public static final class_2248 field_10533 = new class_2248("acacia_log");
    public static final class_2248 field_10010 = new class_2248("dark_oak_log");
    public static final class_2248 field_42729 = new class_2248("cherry_log");
    public static final class_2248 field_37545 = new class_2248("mangrove_log");
}
