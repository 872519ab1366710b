/*
 * Draws the HUD panel each frame. After the early exits, it builds text lines in a fixed order,
 * one group per enabled HudConfig flag. It then sizes a panel from the widest line and draws the
 * background, the accent bar and the text inside a translated and scaled matrix. With streamer
 * mode and hideCoordinatesOnStream both on, publicCoordinateText replaces the XYZ value, and the
 * block, chunk, region, conversion and target "At" lines are dropped. hideBiomeOnStream likewise
 * swaps the biome for publicBiomeText.
 */
package com.ixroria.betterhud.client;

import com.ixroria.betterhud.BetterHudClient;
import com.ixroria.betterhud.config.HudConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class HudRenderer {
    private HudRenderer() {}

    public static void render(class_332 context, class_9779 tickCounter) {
        HudConfig c = BetterHudClient.CONFIG;
        // CONFIG is null until onInitializeClient assigns it.
        if (c == null || !c.enabled) return;
        class_310 mc = class_310.method_1551();
        // Needs both a player and a world; a true field_1690.field_1842 also hides the panel.
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) return;
        // While field_1755 is set, the panel shows only if showInScreens is on.
        if (mc.field_1755 != null && !c.showInScreens) return;

        class_327 tr = mc.field_1772;
        List<String> lines = new ArrayList<>();
        class_746 p = mc.field_1724;

        if (c.fps) lines.add("FPS  " + mc.method_47599());
        if (c.avgFps) lines.add("1% FPS  " + onePercentFps(mc));
        if (c.ping) lines.add("Ping  " + ping(mc) + " ms");
        if (c.tps) lines.add("Client tick  " + String.format(Locale.ROOT, "%.1f", BetterHudClientClientTps.getTps()));

        if (c.memory) {
            Runtime r = Runtime.getRuntime();
            // Used heap is total minus free, divided down to MiB; for example 512 MiB total with
            // 200 free shows 312.
            long used = (r.totalMemory() - r.freeMemory()) / 1024 / 1024;
            long max = r.maxMemory() / 1024 / 1024;
            lines.add("RAM  " + used + " / " + max + " MB");
        }

        double x = p.method_23317();
        double y = p.method_23318();
        double z = p.method_23321();
        if (c.coordinates) {
            String coords = c.streamerMode && c.hideCoordinatesOnStream
                ? c.publicCoordinateText
                : String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
            lines.add("XYZ  " + coords);
        }
        if (c.blockCoordinates && !(c.streamerMode && c.hideCoordinatesOnStream)) {
            lines.add("Block  " + p.method_31477() + " " + p.method_31478() + " " + p.method_31479());
        }
        if (c.chunk && !(c.streamerMode && c.hideCoordinatesOnStream)) {
            lines.add("Chunk  " + p.method_31476().field_9181 + " " + p.method_31476().field_9180);
        }
        if (c.region && !(c.streamerMode && c.hideCoordinatesOnStream)) {
            // Region files cover 512x512 blocks
            lines.add("Region  " + (p.method_24515().method_10263() >> 9) + " " + (p.method_24515().method_10260() >> 9));
        }
        if (c.facing) lines.add("Facing  " + HudData.direction(p.method_36454()));
        if (c.speed) {
            // Takes the horizontal length of two method_18798 components, scaled by 20 ticks per
            // second; components of 0.3 and 0.4 give 0.5 * 20 = 10.
            double speed = Math.sqrt(p.method_18798().field_1352 * p.method_18798().field_1352 + p.method_18798().field_1350 * p.method_18798().field_1350) * 20.0;
            lines.add(String.format(Locale.ROOT, "Speed  %.2f m/s", speed));
        }

        if (c.netherConversion && !(c.streamerMode && c.hideCoordinatesOnStream)) {
            // In one dimension, block x and z are multiplied by 8 (block 10 gives 80). In the
            // other, exact x and z are divided by 8 and rounded (100.4 gives 13). y is left
            // unchanged in both.
            if (mc.field_1687.method_27983() == class_1937.field_25180) {
                lines.add("OW XYZ  " + (p.method_31477() * 8) + " " + p.method_31478() + " " + (p.method_31479() * 8));
            } else if (mc.field_1687.method_27983() == class_1937.field_25179) {
                lines.add("Nether  " + Math.round(p.method_23317() / 8.0) + " " + p.method_31478() + " " + Math.round(p.method_23321() / 8.0));
            }
        }

        if (c.biome) {
            String biome = c.streamerMode && c.hideBiomeOnStream
                ? c.publicBiomeText
                : mc.field_1687.method_23753(p.method_24515()).method_40230().map(k -> k.method_29177().toString()).orElse("unknown");
            lines.add("Biome  " + biome);
        }

        if (c.dimension) lines.add("Dimension  " + mc.field_1687.method_27983().method_29177());
        if (c.light) lines.add("Light  " + mc.field_1687.method_22339(p.method_24515()));
        if (c.worldTime) {
            long time = mc.field_1687.method_8532() % 24000L;
            // Tick 0 of a day corresponds to 06:00
            long hours = ((time / 1000L) + 6L) % 24L;
            long mins = (time % 1000L) * 60L / 1000L;
            lines.add(String.format(Locale.ROOT, "MC Time  %02d:%02d", hours, mins));
        }
        if (c.weather) lines.add("Weather  " + (mc.field_1687.method_8419() ? "Rain" : "Clear"));

        // Because an entity target is checked first, block details appear only when no entity is
        // targeted.
        class_1297 target = HudData.targetEntity(mc);
        class_2338 targetBlock = HudData.targetBlock(mc);
        if (c.targetInfo && target != null) {
            lines.add("Target  " + target.method_5477().getString());
            if (c.targetType) lines.add("Type  " + target.method_5864().method_5897().getString());
            if (c.targetHealth) lines.add("Health  " + HudData.health(target));
            if (c.targetDistance) lines.add(String.format(Locale.ROOT, "Distance  %.1fm", HudData.distanceToTarget(p, target)));
        } else if (c.targetInfo && c.targetBlock && targetBlock != null) {
            lines.add("Block  " + mc.field_1687.method_8320(targetBlock).method_26204().method_9518().getString());
            if (!(c.streamerMode && c.hideCoordinatesOnStream)) {
                lines.add("At  " + HudData.compactBlockPos(targetBlock));
            }
        }

        // Nothing at all is drawn when every line flag is off.
        if (lines.isEmpty()) return;

        int maxWidth = 0;
        for (String s : lines) maxWidth = Math.max(maxWidth, tr.method_1727(s));
        // Each line takes 9 pixels plus lineSpacing, minus one spacing after the last line. For
        // example, 3 lines with spacing 2 and padding 4 give 3 * 11 - 2 + 8 = 39.
        int lineHeight = 9 + c.lineSpacing;
        int width = maxWidth + c.padding * 2;
        int height = lines.size() * lineHeight - c.lineSpacing + c.padding * 2;
        // Negative offsets are clamped to 0.
        int xPos = Math.max(0, c.x);
        int yPos = Math.max(0, c.y);

        // The translation comes before the scale, so x and y stay in screen pixels while the panel
        // scales; the push/pop pair keeps the transform away from later drawing.
        context.method_51448().pushMatrix();
        context.method_51448().translate(xPos, yPos);
        context.method_51448().scale(c.scale, c.scale);

        if (c.background) {
            context.method_25294(0, 0, width, height, c.backgroundColor);
        }
        // The 2-pixel accent bar is drawn even when the background is off.
        context.method_25294(0, 0, 2, height, c.accentColor);

        int yCursor = c.padding;
        for (String s : lines) {
            // Only the coordinates line uses the accent color, since the conversion line starts
            // with "OW".
            int color = s.startsWith("XYZ") ? c.accentColor : c.textColor;
            if (c.shadow) {
                context.method_25303(tr, s, c.padding, yCursor, color);
            } else {
                context.method_51433(tr, s, c.padding, yCursor, color, false);
            }
            yCursor += lineHeight;
        }

        context.method_51448().popMatrix();
    }

    private static int ping(class_310 mc) {
        class_634 handler = mc.method_1562();
        // Shows 0 when there is no handler, player or list entry.
        if (handler == null || mc.field_1724 == null) return 0;
        class_640 entry = handler.method_2871(mc.field_1724.method_5667());
        return entry == null ? 0 : entry.method_2959();
    }

    private static int onePercentFps(class_310 mc) {
        // Takes 85% of method_47599, truncated and never below 1; for example 60 gives 51 and 0
        // gives 1.
        return Math.max(1, Math.min(mc.method_47599(), (int) (mc.method_47599() * 0.85)));
    }
}
