package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's World (intermediary class_1937): plain, settable state. */
public abstract class class_1937 {
    public static final class_5321 field_25179 = class_5321.of(class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321 field_25180 = class_5321.of(class_2960.method_60655("minecraft", "the_nether"));
    private static final class_2680 AIR = new class_2680(new class_2248("Air"), 0);

    public class_5321 dimension = field_25179;
    public class_6880 biome;
    public int light = 15;
    public long timeOfDay;
    public boolean raining;
    public final Map<class_2338, class_2680> blockStates = new HashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_5321 method_27983() {
        return dimension;
    }

    public boolean method_8419() {
        return raining;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blockStates.getOrDefault(pos, AIR);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * This lookup and the light lookup below both ignore pos, so one value covers the whole world,
     * unlike Minecraft's per-position lookups.
     */
    public class_6880 method_23753(class_2338 pos) {
        return biome;
    }

    public int method_22339(class_2338 pos) {
        return light;
    }
}
