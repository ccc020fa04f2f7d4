// Stand-in for Minecraft's block, with its default state.
package net.minecraft;

public class class_2248 {
    public final String name;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name) {
        this.name = name;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public String toString() {
        return name;
    }
}
