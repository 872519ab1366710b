/*
 * Checks the start from fabric.mod.json: the settings file holds enabled true, and the three
 * bindings are registered in order with F8, Right Shift and F7. Mod Menu received one factory, and
 * the first frame shows the reset's 60 FPS and position.
 */
package com.ixroria.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest extends GameTest {
    @Test
    void launcherStartsTheModFromItsMetadata() throws Exception {
        assertTrue(Files.readString(FILE).contains("\"enabled\": true"));
        assertEquals(List.of("key.betterhud.toggle", "key.betterhud.config", "key.betterhud.streamer"),
            class_304.REGISTERED.stream().map(k -> k.translationKey).toList());
        assertEquals(List.of(GLFW.GLFW_KEY_F8, GLFW.GLFW_KEY_RIGHT_SHIFT, GLFW.GLFW_KEY_F7),
            class_304.REGISTERED.stream().map(k -> k.code).toList());
        assertEquals(1, Launcher.MOD_MENU_FACTORIES.size());
        List<String> lines = run("look none");
        assertEquals("FPS  60", lines.get(0));
        assertTrue(lines.contains("XYZ  X 100.50  Y 64.00  Z -20.25"));
    }
}
