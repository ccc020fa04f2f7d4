// Stand-in for Minecraft's text being built.
package net.minecraft;

import java.util.List;

public class class_5250 extends class_2561 {
    class_5250(String text) {
        super(text);
    }

    public class_5250 method_27692(class_124 formatting) {
        // Listed, not merged into style like Minecraft.
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formatting) {
        this.formatting.addAll(List.of(formatting));
        return this;
    }
}
