// Stand-in for Minecraft's particle types that the mod spawns.
package net.minecraft;

/**
 * Each is a bare named value, not registered as Minecraft's particle types are.
 */
public final class class_2398 {
    public static final class_2394 field_11207 = new class_2394("field_11207");
    public static final class_2394 field_38908 = new class_2394("field_38908");
    public static final class_2394 field_23190 = new class_2394("field_23190");
    public static final class_2394 field_22246 = new class_2394("field_22246");
    public static final class_2394 field_22247 = new class_2394("field_22247");
    public static final class_2394 field_11204 = new class_2394("field_11204");
    public static final class_2394 field_17909 = new class_2394("field_17909");
    public static final class_2394 field_11240 = new class_2394("field_11240");
    public static final class_2394 field_11239 = new class_2394("field_11239");
    public static final class_2394 field_11236 = new class_2394("field_11236");
    public static final class_2394 field_11221 = new class_2394("field_11221");
}
