/*
 * Drives the settings screen through launcher clicks, scrolls, drags and typing: value rows,
 * category buttons on a narrow window, search and scrolling, the text editor, the Mod Menu path,
 * the position editor and the info screen. JUnit runs GameTest's reset before openSettings, so
 * each test begins with default settings and the settings screen open. Several tests also check
 * that a change reached the file.
 */
package com.ixroria.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixroria.betterhud.config.HudConfig;
import com.ixroria.betterhud.screen.HudConfigScreen;
import com.ixroria.betterhud.screen.HudPositionScreen;
import com.ixroria.betterhud.screen.InfoScreen;
import com.ixroria.betterhud.screen.SimpleTextScreen;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreensTest extends GameTest {
    private final HudConfig c = BetterHudClient.CONFIG;

    @BeforeEach
    void openSettings() {
        run("key RIGHT_SHIFT");
    }

    private static List<String> labels() {
        return widgets().stream().map(w -> w.message.getString()).toList();
    }

    @Test
    void yesNoRowFlipsByControlAndByLabelAndSaves() throws Exception {
        // Control 0 is the first widget to the right of the label, and clicking the label itself
        // flips the value as well.
        click(control("Show HUD over screens", 0));
        assertTrue(c.showInScreens);
        assertEquals("Yes", control("Show HUD over screens", 0).message.getString());
        assertTrue(Files.readString(FILE).contains("\"showInScreens\": true"));
        click(widget("Show HUD over screens"));
        assertFalse(c.showInScreens);
        assertTrue(Files.readString(FILE).contains("\"showInScreens\": false"));
    }

    @Test
    void numberRowsStayWithinTheirBounds() throws Exception {
        c.scale = 1.95f;
        // From 1.95, a click on the third control and then on the middle one leave scale at
        // exactly 2.0, shown as 2.00 and saved.
        click(control("Scale", 2));
        click(control("Scale", 1));
        assertEquals(2.0f, c.scale);
        assertEquals("2.00", control("Scale", 1).message.getString());
        assertTrue(Files.readString(FILE).contains("\"scale\": 2.0"));
        c.padding = 1;
        click(control("Panel padding", 0));
        click(control("Panel padding", 0));
        // Two clicks on the first control, starting from 1, stop at 0.
        assertEquals(0, c.padding);
    }

    @Test
    void colourRowCyclesThroughThePaletteAndWraps() {
        click(widget("Style"));
        click(control("Text color", 0));
        assertEquals(0xFF64DCFF, c.textColor);
        c.textColor = 0xFF808080;
        click(control("Text color", 0));
        // 0xFF808080 wraps to 0xFFFFFFFF, and a colour outside the palette also restarts there.
        assertEquals(0xFFFFFFFF, c.textColor);
        c.textColor = 0x12345678;
        click(control("Text color", 0));
        assertEquals(0xFFFFFFFF, c.textColor);
    }

    @Test
    void categoryButtonsFitANarrowScreen() {
        CLIENT.windowWidth = 480;
        try {
            // The screen is reopened so its buttons are laid out for a width of 480, and the Style
            // button must end 18 px short of the edge.
            run("key ESCAPE", "key RIGHT_SHIFT");
            assertTrue(widget("Style").x + widget("Style").width <= 480 - 18);
            click(widget("Style"));
            assertTrue(labels().contains("Text color"));
        } finally {
            // The width is put back so later tests lay out at 854.
            CLIENT.windowWidth = 854;
        }
    }

    @Test
    void searchAndWheelChooseTheRowsShown() {
        // At y 50 the wheel leaves the list as it was. At y 200, one notch down moves it by one
        // row, and three notches up stop at the top, with Enabled back in the first row at 96.
        run("scroll 400 50 -1");
        assertEquals(96, widget("Enabled").y);
        run("scroll 400 200 -1");
        assertFalse(labels().contains("Enabled"));
        assertEquals(96, widget("Show HUD over screens").y);
        run("scroll 400 200 3");
        assertEquals(96, widget("Enabled").y);

        click(widget("Search settings"));
        // Search ignores case, so SPACING finds Line spacing.
        run("type SPACING");
        assertTrue(labels().contains("Line spacing"));
        assertFalse(labels().contains("Enabled"));
    }

    @Test
    void textRowEditsThroughTheTextScreen() {
        click(widget("Streamer"));
        click(control("Coordinate replacement", 0));
        assertTrue(CLIENT.field_1755 instanceof SimpleTextScreen);
        run("type Secret");
        click(widget("Cancel"));
        assertEquals("Location Hidden", c.publicCoordinateText);

        click(control("Coordinate replacement", 0));
        // The editor opens with the current text, so typing appends and Location Hidden becomes
        // Location Hidden!.
        run("type !");
        click(widget("Save"));
        assertTrue(CLIENT.field_1755 instanceof HudConfigScreen);
        assertEquals("Location Hidden!", c.publicCoordinateText);
        assertEquals("Location Hidden!", control("Coordinate replacement", 0).message.getString());
    }

    @Test
    void modMenuOpensSettingsOverItsScreenAndDoneReturnsThereSaved() throws Exception {
        run("key ESCAPE", "modmenu");
        assertTrue(CLIENT.field_1755 instanceof HudConfigScreen);
        c.weather = true;
        // weather is set on the object directly, so the file shows that Done saves the whole
        // config.
        click(widget("Done"));
        assertEquals("Mods", CLIENT.field_1755.title.getString());
        assertTrue(Files.readString(FILE).contains("\"weather\": true"));
    }

    @Test
    void positionScreenDragsThePreviewWithinTheScreen() throws Exception {
        click(widget("Custom Position"));
        assertTrue(CLIENT.field_1755 instanceof HudPositionScreen);
        run("drag 20 20 120 70");
        // The preview starts at the default 8,8. A drag of 100,50 moves it to 108,58, and the
        // later drag far off screen is clamped to 604,0.
        assertEquals(List.of(108, 58), List.of(c.x, c.y));
        assertTrue(Files.readString(FILE).contains("\"x\": 108"));
        run("drag 120 70 2000 -500");
        assertEquals(List.of(604, 0), List.of(c.x, c.y));
        click(widget("Reset Position"));
        assertEquals(List.of(8, 8), List.of(c.x, c.y));
        click(widget("Done"));
        assertTrue(CLIENT.field_1755 instanceof HudConfigScreen);
    }

    @Test
    void streamerCategoryOpensTheInfoScreenAndBackReturns() {
        click(widget("Streamer"));
        List<String> lines = click(control("Streamer mode info", 0));
        assertTrue(CLIENT.field_1755 instanceof InfoScreen);
        // The texts returned come from the frame drawn right after the click, with the info screen
        // already open.
        assertTrue(lines.contains("This mode replaces sensitive values with safe text."));
        click(widget("Back"));
        assertTrue(CLIENT.field_1755 instanceof HudConfigScreen);
    }
}
