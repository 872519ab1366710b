package com.ixroria.betterhud;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * The game as the launcher runs it, started once for all tests (the game calls the entry point
 * once), with the settings and the world put back before each test.
 */
abstract class GameTest {
    static final class_310 CLIENT = Launcher.CLIENT;
    static final Path FILE = Path.of("run", "config", "betterhud.json");

    @BeforeAll
    static void startOnce() throws Exception {
        if (BetterHudClient.CONFIG == null) {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, "{ broken");
        }
        Launcher.start();
    }

    @BeforeEach
    void resetGame() {
        BetterHudClient.CONFIG.reset();
        CLIENT.method_1507(null);
        CLIENT.field_1690.field_1842 = false;
        run("tp 100.5 64 -20.25", "yaw 0", "move 0 0 0", "dim overworld", "biome plains", "light 15", "time 6000",
            "rain off", "fps 60", "ping 42", "look none");
    }

    /** Runs the commands as the launcher does and returns the texts of the last frame. */
    static List<String> run(String... commands) {
        return lines(frame(commands));
    }

    static class_332 frame(String... commands) {
        class_332 frame = null;
        for (String command : commands) frame = Launcher.run(command);
        return frame;
    }

    static List<String> lines(class_332 frame) {
        return frame.texts.stream().map(class_332.Text::text).toList();
    }

    static boolean shows(List<String> lines, String prefix) {
        return lines.stream().anyMatch(line -> line.startsWith(prefix));
    }

    static List<class_339> widgets() {
        return CLIENT.field_1755.children().stream().filter(c -> c instanceof class_339).map(c -> (class_339) c).toList();
    }

    static class_339 widget(String label) {
        List<class_339> found = widgets().stream().filter(w -> w.message.getString().equals(label)).toList();
        assertTrue(!found.isEmpty(), "no widget " + label);
        return found.get(0);
    }

    /** The index-th control to the right of a setting's label. */
    static class_339 control(String label, int index) {
        class_339 row = widget(label);
        return widgets().stream().filter(w -> w.y == row.y && w.x > row.x).sorted(Comparator.comparingInt(w -> w.x)).toList().get(index);
    }

    static List<String> click(class_339 widget) {
        return run("click " + (widget.x + widget.width / 2) + " " + (widget.y + widget.height / 2));
    }
}
