// Stand-in for Minecraft's server world: records particles and weather; its players are its server player entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<class_2394> particles = new ArrayList<>();
    public boolean raining;

    public class_3218() {
        super(false);
    }

    public void method_65096(class_2394 particle, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        // Records only the type; Minecraft sends particles to players.
        particles.add(particle);
    }

    public void method_27910(int clearTicks, int rainTicks, boolean raining, boolean thundering) {
        // Durations and thunder ignored, unlike Minecraft.
        this.raining = raining;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }
}
