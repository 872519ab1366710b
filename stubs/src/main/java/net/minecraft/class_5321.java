package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's RegistryKey (intermediary class_5321): one interned key per identifier. */
public final class class_5321 {
    private static final Map<class_2960, class_5321> KEYS = new HashMap<>();
    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    public static synchronized class_5321 of(class_2960 value) {
        return KEYS.computeIfAbsent(value, class_5321::new);
    }

    public class_2960 method_29177() {
        return value;
    }
}
