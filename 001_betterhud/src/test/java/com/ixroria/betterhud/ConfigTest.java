/*
 * Checks how HudConfig survives the settings file: a saved change loads back, malformed or empty
 * content loads as defaults and is rewritten with them, keys missing from the file keep their
 * defaults, and Reset All restores defaults on the same object and on disk. Configs are compared
 * as Gson JSON against DEFAULTS, the JSON of a newly built HudConfig.
 */
package com.ixroria.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.Gson;
import com.ixroria.betterhud.config.HudConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest extends GameTest {
    private static final Gson GSON = new Gson();
    private static final String DEFAULTS = GSON.toJson(new HudConfig());

    @Test
    void savedChangeSurvivesLoad() {
        BetterHudClient.CONFIG.publicBiomeText = "Somewhere";
        BetterHudClient.CONFIG.save();
        assertEquals("Somewhere", HudConfig.load().publicBiomeText);
    }

    @Test
    void malformedOrEmptyFileGivesDefaultsWrittenBack() throws Exception {
        for (String content : new String[] {"{ \"x\": ", ""}) {
            Files.writeString(FILE, content);
            assertEquals(DEFAULTS, GSON.toJson(HudConfig.load()));
            assertEquals(DEFAULTS, GSON.toJson(GSON.fromJson(Files.readString(FILE), HudConfig.class)));
        }
        // Only the malformed text is kept as betterhud.json.broken, because the empty pass that
        // runs after it leaves that copy as it was.
        assertEquals("{ \"x\": ", Files.readString(FILE.resolveSibling("betterhud.json.broken")));
    }

    @Test
    void keysAbsentFromTheFileKeepTheirDefaults() throws Exception {
        Files.writeString(FILE, "{\"x\": 40, \"streamerMode\": true}");
        HudConfig loaded = HudConfig.load();
        // Putting back the two keys the file set leaves pure defaults, which shows that every
        // other key kept its default.
        loaded.x = 8;
        loaded.streamerMode = false;
        assertEquals(DEFAULTS, GSON.toJson(loaded));
    }

    @Test
    void resetAllRestoresDefaultsInPlaceAndOnDisk() throws Exception {
        HudConfig config = BetterHudClient.CONFIG;
        config.scale = 1.5f;
        config.publicCoordinateText = "Nowhere";
        config.memory = true;
        run("key RIGHT_SHIFT");
        click(widget("Reset All"));
        assertSame(config, BetterHudClient.CONFIG);
        assertEquals(DEFAULTS, GSON.toJson(config));
        assertEquals(DEFAULTS, GSON.toJson(GSON.fromJson(Files.readString(FILE), HudConfig.class)));
    }
}
