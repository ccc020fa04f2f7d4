// Stand-in for Minecraft's status effects the mod adds or removes.
package net.minecraft;

public record class_1294(String name) {
    public static final class_1294 field_5902 = new class_1294("levitation");
    public static final class_1294 field_5906 = new class_1294("slow_falling");
    public static final class_1294 field_5907 = new class_1294("resistance");
    public static final class_1294 field_5909 = new class_1294("slowness");
    public static final class_1294 field_5912 = new class_1294("glowing");
    public static final class_1294 field_5924 = new class_1294("regeneration");
}
