/*
 * Holds every HUD setting as a public field, persisted as pretty-printed JSON through Gson with
 * the field names as keys. load reads the file or falls back to defaults and writes them out; save
 * writes the current fields back; reset copies each public field from a fresh default instance
 * onto this one and then saves. HudRenderer reads the fields through BetterHudClient.CONFIG on
 * every render call, so changes show on the next frame.
 */
package com.ixroria.betterhud.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

public class HudConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, under the directory FabricLoader reports for
     * configuration files.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("betterhud.json");

    public boolean enabled = true;
    public boolean showInScreens = false;
    public boolean compactMode = false;
    public int x = 8;
    public int y = 8;
    public float scale = 1.0f;
    /**
     * Colours are packed ARGB ints with alpha in the top byte, passed straight to the fill and
     * text calls in HudRenderer.
     */
    public int textColor = 0xFFFFFFFF;
    public int accentColor = 0xFF64DCFF;
    public int backgroundColor = 0xB0141820;
    public boolean background = true;
    public boolean shadow = true;
    /**
     * Both are unscaled units: HudRenderer adds lineSpacing to a fixed 9 per line and puts padding
     * on each side of the box.
     */
    public int padding = 6;
    public int lineSpacing = 3;

    public boolean fps = true;
    public boolean avgFps = true;
    public boolean ping = true;
    public boolean tps = true;
    public boolean memory = false;

    public boolean coordinates = true;
    public boolean betterCoordinates = true;
    public boolean blockCoordinates = true;
    public boolean chunk = false;
    public boolean region = false;
    public boolean facing = true;
    public boolean speed = false;
    public boolean netherConversion = true;

    public boolean biome = true;
    public boolean dimension = true;
    public boolean light = true;
    public boolean worldTime = true;
    public boolean weather = false;

    public boolean targetInfo = true;
    public boolean targetHealth = true;
    public boolean targetDistance = true;
    public boolean targetType = true;
    public boolean targetBlock = true;
    public boolean beeHiveInfo = true;

    public boolean streamerMode = false;
    public boolean hideCoordinatesOnStream = true;
    /**
     * Shown in place of the XYZ value only when streamerMode and hideCoordinatesOnStream are both
     * true; publicBiomeText works the same way for the biome line with hideBiomeOnStream.
     */
    public String publicCoordinateText = "Location Hidden";
    public boolean hideBiomeOnStream = false;
    public String publicBiomeText = "Biome Hidden";
    public boolean hideServerOnStream = true;
    public String publicServerText = "Server Hidden";

    public static HudConfig load() {
        // Any read or parse failure, or an empty file that yields null, falls through to defaults.
        // Those defaults then overwrite the existing file; a file that failed to read or parse is
        // first kept beside it as betterhud.json.broken, so the user's settings are not lost.
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                // Gson builds the object through the class's no-argument constructor, so keys
                // missing from the file keep the defaults declared above, and unknown keys are
                // ignored.
                HudConfig cfg = GSON.fromJson(reader, HudConfig.class);
                if (cfg != null) return cfg;
            } catch (Exception e) {
                try {
                    // REPLACE_EXISTING means only the most recent unreadable file is kept as the
                    // .broken copy.
                    Files.copy(FILE, FILE.resolveSibling("betterhud.json.broken"), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException ignored) {
                }
            }
        }
        HudConfig cfg = new HudConfig();
        cfg.save();
        return cfg;
    }

    public void save() {
        try {
            // Creating the parent first lets the first save succeed on a fresh install; any
            // IOException is swallowed, so callers get no signal that nothing was written.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Fields are overwritten in place instead of replacing the object, so existing references to
     * this instance see the defaults at once. getFields lists only public fields, which here are
     * exactly the settings.
     */
    public void reset() {
        HudConfig defaults = new HudConfig();
        try {
            for (Field field : HudConfig.class.getFields()) {
                if (field.getName().equals("FILE") || field.getName().equals("GSON")) continue;
                field.set(this, field.get(defaults));
            }
        } catch (IllegalAccessException ignored) {
        }
        save();
    }
}
