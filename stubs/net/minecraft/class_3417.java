// Stand-in for Minecraft's sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14865 = sound("field_14865");
    public static final class_3414 field_15045 = sound("field_15045");
    public static final class_3414 field_38830 = sound("field_38830");
    public static final class_3414 field_14713 = sound("field_14713");
    public static final class_3414 field_14791 = sound("field_14791");
    public static final class_3414 field_14917 = sound("field_14917");
    public static final class_3414 field_15152 = sound("field_15152");
    public static final class_3414 field_23117 = sound("field_23117");

    private static class_3414 sound(String name) {
        // Path is the field name, not Minecraft's sound id; nothing is registered.
        return class_3414.method_47908(class_2960.method_60655("minecraft", name));
    }
}
