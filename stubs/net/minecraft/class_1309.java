// Stand-in for Minecraft's living entity: status effects and the item in use.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public final Map<class_1294, class_1293> effects = new LinkedHashMap<>();
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    public class_1799 activeStack;
    public int useTicks;

    public class_1309(double x, double y, double z) {
        super(x, y, z);
    }

    public void method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
    }

    public void method_6016(class_1294 effect) {
        effects.remove(effect);
    }

    /**
     * Unlike Minecraft, which ticks the use itself, nothing here calls the item's usage tick or
     * advances useTicks.
     */
    public void method_6019(class_1268 hand) {
        activeStack = hands.get(hand);
        useTicks = 0;
    }

    public void stopUsing() {
        activeStack = null;
    }

    public boolean method_6115() {
        return activeStack != null;
    }

    public class_1799 method_6030() {
        return activeStack;
    }

    public int method_6048() {
        return useTicks;
    }
}
