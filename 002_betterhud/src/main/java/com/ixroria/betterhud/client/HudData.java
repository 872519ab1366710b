/*
 * Static helpers that turn client state into HUD text. They compute a compass direction from a yaw
 * and a space-separated block position, find the entity or block under the crosshair from
 * client.field_1765, and format a target's health and distance. targetName combines targetEntity
 * and targetBlock and prefers the entity.
 */
package com.ixroria.betterhud.client;

import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_746;

public final class HudData {
    private HudData() {}

    public static String direction(double yaw) {
        // Maps any yaw, including negative ones, into [0, 360); for example -90 gives ((-90 % 360)
        // + 360) % 360 = 270, which lands in East.
        double angle = ((yaw % 360.0) + 360.0) % 360.0;
        // Each sector spans 45 degrees. South is the only one that wraps past 0, so the later
        // tests, checked in rising order, need only an upper bound.
        if (angle >= 337.5 || angle < 22.5) return "South";
        if (angle < 67.5) return "South-West";
        if (angle < 112.5) return "West";
        if (angle < 157.5) return "North-West";
        if (angle < 202.5) return "North";
        if (angle < 247.5) return "North-East";
        if (angle < 292.5) return "East";
        return "South-East";
    }

    public static String compactBlockPos(class_2338 pos) {
        return pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260();
    }

    public static class_1297 targetEntity(class_310 client) {
        // Null unless the hit is an entity hit.
        return client.field_1765 instanceof class_3966 hit ? hit.method_17782() : null;
    }

    public static class_2338 targetBlock(class_310 client) {
        // A missed hit (the sky, or past reach) is a block hit too, but targets nothing.
        return client.field_1765 instanceof class_3965 hit && hit.method_17783() != class_239.class_240.field_1333 ? hit.method_17777() : null;
    }

    /**
     * An entity name wins over a block name; the result is an empty string when neither is
     * targeted or field_1687 is null.
     */
    public static String targetName(class_310 client) {
        class_1297 e = targetEntity(client);
        if (e != null) return e.method_5477().getString();
        class_2338 pos = targetBlock(client);
        if (pos != null && client.field_1687 != null) {
            return client.field_1687.method_8320(pos).method_26204().method_9518().getString();
        }
        return "";
    }

    public static String health(class_1297 target) {
        if (target instanceof class_1309 living) {
            // Rounds to whole numbers using Locale.ROOT, so 19.5 of 20 shows as "20 / 20"; any
            // target that is not class_1309 gets "-".
            return String.format(Locale.ROOT, "%.0f / %.0f", living.method_6032(), living.method_6063());
        }
        return "-";
    }

    public static double distanceToTarget(class_746 player, class_1297 target) {
        return player.method_5739(target);
    }
}
