package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity (intermediary class_1297): plain, settable state. */
public class class_1297 {
    private final class_1299 type;
    public String name;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public class_243 velocity = new class_243(0, 0, 0);
    private final UUID uuid = UUID.randomUUID();

    public class_1297(class_1299 type, String name) {
        this.type = type;
        this.name = name;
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

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public class_2338 method_24515() {
        return new class_2338(method_31477(), method_31478(), method_31479());
    }

    public class_1923 method_31476() {
        return new class_1923(method_31477() >> 4, method_31479() >> 4);
    }

    public float method_36454() {
        return yaw;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_1299 method_5864() {
        return type;
    }

    /**
     * Gives the name field as set; Minecraft gives the custom name if one is set, or else the
     * entity type's name, and players give their profile name.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public UUID method_5667() {
        return uuid;
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
