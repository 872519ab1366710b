/*
 * Checks the HUD panel through the texts and fills of launcher frames: how its lines follow the
 * player and world, the client tick rate, its geometry, when it is hidden, the target lines and
 * what streamer mode blanks. Each test starts from GameTest's reset, with the player at 100.5 64
 * -20.25 in plains at 60 FPS, and changes the shared config or the world before reading the last
 * frame.
 */
package com.ixroria.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixroria.betterhud.config.HudConfig;

import host.Launcher;

import java.util.List;

import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

class HudPanelTest extends GameTest {
    private final HudConfig c = BetterHudClient.CONFIG;

    @Test
    void panelLinesFollowTheWorld() {
        c.memory = c.chunk = c.region = c.speed = c.weather = true;
        List<String> lines = run("tp -1000.5 70.2 2047.9", "yaw -90", "move 0.3 0.5 0.4", "biome minecraft:desert",
            "light 7", "time 13500", "rain on", "fps 100", "ping 87");
        assertEquals(List.of("FPS  100", "1% FPS  85", "Ping  87 ms"), lines.subList(0, 3));
        assertTrue(lines.get(3).matches("Client tick  \\d+\\.\\d"));
        assertTrue(lines.get(4).matches("RAM  \\d+ / \\d+ MB"));
        // Block floors -1000.5 to -1001. Chunk is the block divided by 16 and floored (-1001 gives
        // -63, 2047 gives 127), and region is the chunk divided by 32 and floored (-2, 3). Speed
        // counts only horizontal velocity, 0.5 a tick from 0.3 and 0.4, times 20. Nether divides
        // by 8 and rounds, so 2047.9 gives 256. Time 13500 is 13.5 hours after 6:00.
        assertEquals(List.of("XYZ  X -1000.50  Y 70.20  Z 2047.90", "Block  -1001 70 2047", "Chunk  -63 127",
            "Region  -2 3", "Facing  East (+X)", "Speed  10.00 m/s", "Nether  -125 70 256", "Biome  minecraft:desert",
            "Dimension  minecraft:overworld", "Light  7", "MC Time  19:30", "Weather  Rain"), lines.subList(5, 17));

        c.betterCoordinates = false;
        lines = run("dim the_nether");
        assertTrue(lines.contains("XYZ  -1000.50 70.20 2047.90"));
        // In the Nether the overworld line multiplies the block coordinates by 8, so -1001 and
        // 2047 give -8008 and 16376, and Y is unchanged.
        assertTrue(lines.contains("OW XYZ  -8008 70 16376"));
        assertTrue(lines.contains("Dimension  minecraft:the_nether"));
        lines = run("dim the_end");
        assertFalse(shows(lines, "OW XYZ") || shows(lines, "Nether"));
    }

    @Test
    void clientTickCountsTicksNotFrames() throws Exception {
        // Slow frames, 150 ms apart, with the three ticks that fall in each: 20 ticks a second.
        List<String> lines = List.of();
        for (int i = 0; i < 8; i++) {
            Thread.sleep(150);
            Launcher.frame();
            Launcher.frame();
            lines = lines(Launcher.frame());
        }
        // Three frames per 150 ms sleep is 20 ticks a second; the bound of 19 leaves room for
        // sleeps that run long.
        assertTrue(Float.parseFloat(lines.get(3).substring("Client tick  ".length())) >= 19, lines.get(3));
    }

    @Test
    void panelGeometryFollowsPositionScaleAndSpacing() {
        c.ping = c.tps = c.coordinates = c.blockCoordinates = c.facing = c.netherConversion = false;
        c.biome = c.dimension = c.light = c.worldTime = false;
        c.x = 20;
        c.y = 30;
        c.scale = 2;
        c.padding = 4;
        c.lineSpacing = 2;
        // Two lines, the widest 60 px: 68 x 28 before the scale of 2.
        class_332 frame = frame("look none");
        // Doubled, the panel covers 136 x 56 from 20,30, so it ends at 156,86. The accent bar is 4
        // px wide and the text starts 8 px in from padding 4. The second line sits 22 px lower: 9
        // px of line plus spacing 2, doubled.
        assertEquals(List.of(new class_332.Fill(20, 30, 156, 86, c.backgroundColor), new class_332.Fill(20, 30, 24, 86, c.accentColor)), frame.fills);
        assertEquals(List.of(new class_332.Text("FPS  60", 28, 38, c.textColor, true), new class_332.Text("1% FPS  51", 28, 60, c.textColor, true)), frame.texts);

        c.x = -50;
        c.background = false;
        c.shadow = false;
        frame = frame("look none");
        // A negative x is clamped to the left edge, so the bar starts at 0 and the text at 8. With
        // the background off, only the bar is filled.
        assertEquals(List.of(new class_332.Fill(0, 30, 4, 86, c.accentColor)), frame.fills);
        assertEquals(new class_332.Text("FPS  60", 8, 38, c.textColor, false), frame.texts.get(0));
    }

    @Test
    void panelHiddenWhenDisabledHudHiddenOrScreenOpen() {
        c.enabled = false;
        assertTrue(run("look none").isEmpty());
        c.enabled = true;
        // The first F1 hides the HUD and the second shows it again. Right Shift opens the settings
        // screen, which hides the panel until showInScreens is set.
        assertTrue(run("key F1").isEmpty());
        assertTrue(shows(run("key F1"), "FPS"));
        assertFalse(shows(run("key RIGHT_SHIFT"), "FPS"));
        c.showInScreens = true;
        assertTrue(shows(run("look none"), "FPS"));
    }

    @Test
    void targetShowsEntityOrBlockWithBeehive() {
        // From 0 64 0, the cow at 3 64 4 is 5.0 m away, and health 7.6 of 10 shows rounded as 8 /
        // 10.
        List<String> lines = run("tp 0 64 0", "look entity Bessie Cow 3 64 4 7.6 10");
        assertEquals(List.of("Target  Bessie", "Type  Cow", "Health  8 / 10", "Distance  5.0m"), lines.subList(lines.size() - 4, lines.size()));
        lines = run("look entity Boaty Boat 0 66 0");
        assertTrue(lines.contains("Health  -"));
        assertTrue(lines.contains("Distance  2.0m"));

        lines = run("look block 5 60 -7 Stone");
        assertEquals(List.of("Block  Stone", "At  5 60 -7"), lines.subList(lines.size() - 2, lines.size()));
        lines = run("look hive 1 2 3 4 2");
        // Honey and bees are shown against fixed maxima of 5 and 3.
        assertEquals(List.of("Block  Beehive", "Honey  4 / 5", "Bees  2 / 3", "At  1 2 3"), lines.subList(lines.size() - 4, lines.size()));
        lines = run("look none");
        assertFalse(shows(lines, "Block  Air") || shows(lines, "At"));
    }

    @Test
    void streamerModeHidesCoordinatesAndBiome() {
        c.streamerMode = c.hideBiomeOnStream = c.chunk = c.region = true;
        List<String> lines = run("look block 5 60 -7 Stone");
        assertTrue(lines.contains("XYZ  Location Hidden"));
        assertTrue(lines.contains("Biome  Biome Hidden"));
        assertTrue(lines.contains("Block  Stone"));
        // The target's own Block line stays, while the block-coordinate line, chunk, region,
        // facing, Nether and target position all go.
        for (String hidden : List.of("Block  100", "Chunk", "Region", "Facing", "Nether", "At")) {
            assertFalse(shows(lines, hidden), hidden);
        }
        c.hideCoordinatesOnStream = c.hideBiomeOnStream = false;
        lines = run("look none");
        // With both hide options off, streamer mode stays on but the real coordinates and biome
        // come back.
        assertTrue(lines.contains("XYZ  X 100.50  Y 64.00  Z -20.25"));
        assertTrue(lines.contains("Biome  minecraft:plains"));
    }
}
