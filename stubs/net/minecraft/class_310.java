// Stand-in for Minecraft's client: the one instance, its player and its window.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    private final class_1041 window;

    public class_310(int width, int height) {
        this.window = new class_1041(width, height);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }
}
