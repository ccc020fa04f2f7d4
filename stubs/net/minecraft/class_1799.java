// Stand-in for Minecraft's item stack.
package net.minecraft;

public record class_1799(class_1792 item) {
    public class_1792 method_7909() {
        return item;
    }
}
