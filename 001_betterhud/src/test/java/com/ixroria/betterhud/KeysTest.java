/*
 * Checks the three key bindings as the launcher delivers them. F8 hides and shows the panel
 * without touching the settings file, F7 flips streamer mode and saves it, and Right Shift opens
 * the settings screen only when no screen is open.
 */
package com.ixroria.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixroria.betterhud.screen.HudConfigScreen;

import host.Launcher;

import java.nio.file.Files;

import net.minecraft.class_304;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeysTest extends GameTest {
    @Test
    void f8TogglesThePanelWithoutSaving() throws Exception {
        String saved = Files.readString(FILE);
        assertTrue(run("key F8").isEmpty());
        assertEquals(saved, Files.readString(FILE));
        assertTrue(shows(run("key F8"), "FPS"));
    }

    @Test
    void f7TogglesStreamerModeAndSaves() throws Exception {
        assertTrue(run("key F7").contains("XYZ  Location Hidden"));
        // The saved file is pretty-printed, with a space after each colon.
        assertTrue(Files.readString(FILE).contains("\"streamerMode\": true"));
        assertFalse(run("key F7").contains("XYZ  Location Hidden"));
        assertTrue(Files.readString(FILE).contains("\"streamerMode\": false"));
    }

    @Test
    void rightShiftOpensSettingsOnlyWhenNoScreenIsOpen() {
        run("key RIGHT_SHIFT");
        assertTrue(CLIENT.field_1755 instanceof HudConfigScreen);
        run("key ESCAPE");
        assertNull(CLIENT.field_1755);

        // A press queued while Mod Menu's settings screen is open is drained and ignored.
        run("modmenu");
        class_437 open = CLIENT.field_1755;
        // Pressing the binding directly gets round Launcher.key, which would hand the key to the
        // open screen. The next frame's tick must then leave that screen in place.
        class_304.press(GLFW.GLFW_KEY_RIGHT_SHIFT);
        Launcher.frame();
        assertSame(open, CLIENT.field_1755);
        run("key ESCAPE");
        assertEquals("Mods", CLIENT.field_1755.title.getString());
    }
}
