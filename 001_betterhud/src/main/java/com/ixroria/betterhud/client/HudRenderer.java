/*
 * Builds the HUD panel on each render call. It reads BetterHudClient.CONFIG, gathers one
 * label-and-value string per enabled option from the client, the player, the world and HudData,
 * then measures the widest string and draws a filled box, an accent strip and the lines under a
 * translated and scaled matrix. Streamer settings decide which location lines are replaced or
 * dropped, and list order is on-screen order, top to bottom. When no option yields a line, nothing
 * is drawn.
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
    private HudRenderer() { }

    public static void render(class_332 context, class_9779 tickCounter) {
        HudConfig config = BetterHudClient.CONFIG;
        if (config == null || !config.enabled) return;

        class_310 mc = class_310.method_1551();
        // Every later read of player and mc.field_1687 relies on this check, so it must stay ahead
        // of the line building.
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (mc.field_1690.field_1842) return;
        if (mc.field_1755 != null && !config.showInScreens) return;

        class_327 textRenderer = mc.field_1772;
        List<String> lines = new ArrayList<>();
        class_746 player = mc.field_1724;

        if (config.fps) lines.add("FPS  " + mc.method_47599());
        if (config.avgFps) lines.add("1% FPS  " + onePercentFps(mc));
        if (config.ping) lines.add("Ping  " + ping(mc) + " ms");
        if (config.tps) lines.add("Client tick  " + String.format(Locale.ROOT, "%.1f", BetterHudClientClientTps.getTps()));
        if (config.memory) {
            Runtime runtime = Runtime.getRuntime();
            // Used heap is total minus free, shown in whole MiB; the integer divisions truncate,
            // so 1,610,612,735 bytes shows as 1535.
            long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024;
            long max = runtime.maxMemory() / 1024 / 1024;
            lines.add("RAM  " + used + " / " + max + " MB");
        }

        double x = player.method_23317();
        double y = player.method_23318();
        double z = player.method_23321();

        // Both flags must be set. Hiding then swaps the XYZ value for publicCoordinateText and
        // drops the block, chunk, region, facing, nether and targeted-block position lines, while
        // speed, biome and the rest follow their own settings.
        boolean hideCoordinates = config.streamerMode && config.hideCoordinatesOnStream;

        if (config.coordinates) {
            String coords;
            if (hideCoordinates) coords = config.publicCoordinateText;
            else if (config.betterCoordinates)
                coords = String.format(Locale.ROOT, "X %.2f  Y %.2f  Z %.2f", x, y, z);
            else coords = String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
            lines.add("XYZ  " + coords);
        }
        if (config.blockCoordinates && !hideCoordinates) lines.add("Block  " + player.method_31477() + " " + player.method_31478() + " " + player.method_31479());
        if (config.chunk && !hideCoordinates) lines.add("Chunk  " + player.method_31476().field_9181 + " " + player.method_31476().field_9180);
        // Region files cover 512x512 blocks
        if (config.region && !hideCoordinates) lines.add("Region  " + (player.method_24515().method_10263() >> 9) + " " + (player.method_24515().method_10260() >> 9));
        if (config.facing && !hideCoordinates) lines.add("Facing  " + HudData.direction(player.method_36454()));
        if (config.speed) {
            // The length of the field_1352/field_1350 pair of method_18798 is multiplied by 20 to
            // give the per-second figure the label shows; components 0.1 and 0.2 give sqrt(0.05) ≈
            // 0.2236, so 4.47 m/s.
            double speed = Math.sqrt((player.method_18798().field_1352 * player.method_18798().field_1352) + (player.method_18798().field_1350 * player.method_18798().field_1350)) * 20.0;
            lines.add(String.format(Locale.ROOT, "Speed  %.2f m/s", speed));
        }

        if (config.netherConversion && !hideCoordinates) {
            // Only the two dimensions compared here get a line. In the field_25180 one, block X
            // and Z are multiplied by 8 and shown as OW; in the field_25179 one, the exact X and Z
            // are divided by 8 and rounded, so X 803.7 becomes 100. Y passes through unchanged in
            // both.
            if (mc.field_1687.method_27983() == class_1937.field_25180) lines.add("OW XYZ  " + (player.method_31477() * 8) + " " + player.method_31478() + " " + (player.method_31479() * 8));
            else if (mc.field_1687.method_27983() == class_1937.field_25179) lines.add("Nether  " + Math.round(player.method_23317() / 8.0) + " " + player.method_31478() + " " + Math.round(player.method_23321() / 8.0));
        }

        if (config.biome) {
            String biome;
            if (config.streamerMode && config.hideBiomeOnStream) biome = config.publicBiomeText;
            else biome = mc.field_1687.method_23753(player.method_24515()).method_40230().map(key -> key.method_29177().toString()).orElse("unknown");
            lines.add("Biome  " + biome);
        }

        if (config.dimension) lines.add("Dimension  " + mc.field_1687.method_27983().method_29177());
        if (config.light) lines.add("Light  " + mc.field_1687.method_22339(player.method_24515()));
        if (config.worldTime) {
            long time = mc.field_1687.method_8532() % 24000L;
            // Time is taken within one 24000-tick day, at 1000 ticks per hour with a 6-hour
            // offset, so 0 reads 06:00, 6500 reads 12:30 and 18000 wraps to 00:00.
            long hours = ((time / 1000L) + 6L) % 24L;
            long mins = ((time % 1000L) * 60L) / 1000L;
            lines.add(String.format(Locale.ROOT, "MC Time  %02d:%02d", hours, mins));
        }
        if (config.weather) lines.add("Weather  " + (mc.field_1687.method_8419() ? "Rain" : "Clear"));

        class_1297 target = HudData.targetEntity(mc);
        class_2338 targetBlock = HudData.targetBlock(mc);
        // An entity target takes priority; the block branch runs only when no entity is hit and
        // both targetInfo and targetBlock are on.
        if (config.targetInfo && target != null) {
            lines.add("Target  " + target.method_5477().getString());
            if (config.targetType) lines.add("Type  " + target.method_5864().method_5897().getString());
            if (config.targetHealth) lines.add("Health  " + HudData.health(target));
            if (config.targetDistance) lines.add(String.format(Locale.ROOT, "Distance  %.1fm", HudData.distanceToTarget(player, target)));
        } else if (config.targetInfo && config.targetBlock && targetBlock != null) {
            String blockName = mc.field_1687.method_8320(targetBlock).method_26204().method_9518().getString();
            lines.add("Block  " + blockName);
            // isBeehive gates both lookups; the fixed denominators 5 and 3 are only text, and the
            // values from HudData are not clamped to them.
            if (config.beeHiveInfo && HudData.isBeehive(mc, targetBlock)) {
                int honey = HudData.honeyLevel(mc, targetBlock);
                int bees = HudData.beeCount(mc, targetBlock);
                lines.add("Honey  " + honey + " / 5");
                lines.add("Bees  " + bees + " / 3");
            }
            if (!hideCoordinates) lines.add("At  " + HudData.compactBlockPos(targetBlock));
        }

        if (lines.isEmpty()) return;

        int maxWidth = 0;
        for (String line : lines) maxWidth = Math.max(maxWidth, textRenderer.method_1727(line));

        int lineHeight = 9 + config.lineSpacing;
        int width = maxWidth + config.padding * 2;
        // The last line gets no trailing spacing, hence the single subtraction; with 3 lines,
        // spacing 3 and padding 6 the box is 3 * 12 - 3 + 12 = 45 units tall before scaling.
        int height = lines.size() * lineHeight - config.lineSpacing + config.padding * 2;

        // Negative offsets are clamped to 0, so the panel cannot be pushed past the top or left
        // edge.
        int xPos = Math.max(0, config.x);
        int yPos = Math.max(0, config.y);

        // Must pair with the popMatrix below; every draw between them uses the translated and
        // scaled coordinates.
        context.method_51448().pushMatrix();
        // Translating before scaling means config.x and config.y are not multiplied by
        // config.scale, while the box and text are.
        context.method_51448().translate(xPos, yPos);
        context.method_51448().scale(config.scale, config.scale);

        if (config.background) context.method_25294(0, 0, width, height, config.backgroundColor);
        // The 2-wide accent strip down the left edge is drawn even when the background is turned
        // off.
        context.method_25294(0, 0, 2, height, config.accentColor);

        int yCursor = config.padding;
        for (String line : lines) {
            // Only the coordinates line starts with XYZ; the conversion line starts with OW and
            // keeps textColor.
            int color = line.startsWith("XYZ") ? config.accentColor : config.textColor;
            if (config.shadow) context.method_25303(textRenderer, line, config.padding, yCursor, color);
            else context.method_51433(textRenderer, line, config.padding, yCursor, color, false);
            yCursor += lineHeight;
        }

        context.method_51448().popMatrix();
    }

    private static int ping(class_310 mc) {
        class_634 handler = mc.method_1562();
        if (handler == null || mc.field_1724 == null) return 0;
        // Latency comes from the handler's entry for the player's own method_5667 value; a missing
        // handler or entry shows as 0 ms.
        class_640 entry = handler.method_2871(mc.field_1724.method_5667());
        return entry == null ? 0 : entry.method_2959();
    }

    // Rough estimate derived from the current frame rate
    private static int onePercentFps(class_310 mc) {
        int fps = mc.method_47599();
        // The estimate is 85% of the current method_47599 value, truncated and never below 1: 60
        // gives 51 and 0 gives 1.
        return Math.max(1, Math.min(fps, (int)(fps * 0.85)));
    }
}
