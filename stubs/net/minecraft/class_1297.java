// Stand-in for Minecraft's entity: position and velocity; leaves the world when killed.
package net.minecraft;

public class class_1297 {
    public double x;
    public double y;
    public double z;
    public class_243 velocity = new class_243(0, 0, 0);

    public class_1297(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5762(double dx, double dy, double dz) {
        velocity = new class_243(velocity.field_1352 + dx, velocity.field_1351 + dy, velocity.field_1350 + dz);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * This stub only removes the entity from the list; in Minecraft a living entity takes fatal
     * damage and dies.
     */
    public void method_5768(class_3218 world) {
        world.entities.remove(this);
    }
}
