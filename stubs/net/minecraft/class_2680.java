// Stand-in for Minecraft's block state.
package net.minecraft;

public record class_2680(class_2248 block) {
    public boolean method_26215() {
        // Unlike Minecraft, ignores cave and void air.
        return block == class_2246.field_10124;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public class_2248 method_26204() {
        return block;
    }
}
