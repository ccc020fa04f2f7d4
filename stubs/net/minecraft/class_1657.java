// Stand-in for Minecraft's player: keeps the messages shown to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<Message> messages = new ArrayList<>();

    public class_1657(double x, double y, double z) {
        super(x, y, z);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
    }

    public record Message(class_2561 text, boolean actionBar) {
    }
}
