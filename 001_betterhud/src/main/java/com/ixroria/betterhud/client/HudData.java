/*
 * Static helpers that turn the client's current hit result and world into the text and numbers
 * HudRenderer shows: the hit entity or block, its name, health and distance, beehive bee count and
 * honey level, plus a compass label for a yaw and a space-separated block position. The helpers
 * that read the world check field_1687 and the position first, and return null, an empty string or
 * 0 instead of throwing, so callers can use them every frame whether or not anything is targeted.
 */
package com.ixroria.betterhud.client;

import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4481;
import net.minecraft.class_4482;
import net.minecraft.class_746;

public final class HudData {
    private HudData() { }

    public static String direction(double yaw) {
        // Java's % keeps the sign of the dividend, so adding 360 and taking % again maps any yaw
        // into [0, 360). For example, -90 becomes -90, then 270, then 270, which lands in the East
        // (+X) sector.
        double normalized = ((yaw % 360.0) + 360.0) % 360.0;
        // Each label covers a 45-degree sector centred on a multiple of 45, and the South sector
        // wraps across the 360 boundary, so 350 and 10 both give South (+Z).
        if (normalized >= 337.5 || normalized < 22.5) return "South (+Z)";
        if (normalized < 67.5) return "South-West";
        if (normalized < 112.5) return "West (-X)";
        if (normalized < 157.5) return "North-West";
        if (normalized < 202.5) return "North (-Z)";
        if (normalized < 247.5) return "North-East";
        if (normalized < 292.5) return "East (+X)";
        return "South-East";
    }

    public static String compactBlockPos(class_2338 pos) {
        return pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260();
    }

    public static class_1297 targetEntity(class_310 client) {
        if (client.field_1765 instanceof class_3966 hit) return hit.method_17782();
        return null;
    }

    public static class_2338 targetBlock(class_310 client) {
        // A missed hit (the sky, or past reach) is a block hit too, but targets nothing.
        if (client.field_1765 instanceof class_3965 hit && hit.method_17783() != class_239.class_240.field_1333) return hit.method_17777();
        return null;
    }

    /**
     * An entity hit is checked first, then a block hit; with neither, or with field_1687 null, an
     * empty string is returned rather than null.
     */
    public static String targetName(class_310 client) {
        class_1297 e = targetEntity(client);
        if (e != null) return e.method_5477().getString();
        class_2338 pos = targetBlock(client);
        if (pos != null && client.field_1687 != null) return client.field_1687.method_8320(pos).method_26204().method_9518().getString();
        return "";
    }

    public static String health(class_1297 entity) {
        if (entity instanceof class_1309 living) {
            // %.0f rounds half up, so 19.5 of 20 shows as 20 / 20 and 7.4 shows as 7 / 20;
            // entities that are not class_1309 show a dash.
            return String.format(Locale.ROOT, "%.0f / %.0f", living.method_6032(), living.method_6063());
        }
        return "-";
    }

    public static double distanceToTarget(class_746 player, class_1297 target) {
        return player.method_5739(target);
    }

    public static boolean isBeehive(class_310 client, class_2338 pos) {
        return client.field_1687 != null && pos != null && client.field_1687.method_8320(pos).method_26204() instanceof class_4481;
    }

    /**
     * 0 comes back both for a missing world or position and for a block entity that is not a
     * class_4482, so 0 alone cannot tell an empty hive from a non-hive.
     */
    public static int beeCount(class_310 client, class_2338 pos) {
        if (client.field_1687 == null || pos == null) return 0;
        class_2586 be = client.field_1687.method_8321(pos);
        if (be instanceof class_4482 hive) return hive.method_23903();
        return 0;
    }

    public static int honeyLevel(class_310 client, class_2338 pos) {
        if (client.field_1687 == null || pos == null) return 0;
        class_2680 state = client.field_1687.method_8320(pos);
        class_2586 be = client.field_1687.method_8321(pos);
        // The level is read from the class_2680 state, but only once the block entity at the same
        // position is confirmed to be a class_4482, so any other block gives 0.
        if (be instanceof class_4482) return class_4482.method_23902(state);
        return 0;
    }
}
