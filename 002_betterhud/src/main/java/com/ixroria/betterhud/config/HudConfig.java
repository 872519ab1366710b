/*
 * Holds every HUD setting as a public field with its default value and persists them as
 * pretty-printed JSON in betterhud.json in the loader's config directory. load parses that file
 * into a new instance, or falls back to a default instance that it saves at once. save writes the
 * current fields, and reset copies every public field from a new default instance and then saves.
 * An IOException in save and an IllegalAccessException in reset are caught and ignored.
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
	 * Resolved once when the class loads; load, save and the backup copy all use this one path.
	 */
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("betterhud.json");

	public boolean enabled = true;
	public boolean showInScreens = false;
	public boolean compactMode = false;

	public int x = 8;
	public int y = 8;
	public float scale = 1.0F;

	/**
	 * Colors are packed 0xAARRGGBB ints, so the top byte is alpha and the background default is
	 * partly transparent.
	 */
	public int textColor = 0xFFFFFFFF;
	public int accentColor = 0xFF64DCFF;
	public int backgroundColor = 0xB0141820;
	public boolean background = true;
	public boolean shadow = true;
	public int padding = 6;
	public int lineSpacing = 3;

	public boolean fps = true;
	public boolean avgFps = true;
	public boolean ping = true;
	public boolean tps = true;
	public boolean memory = false;

	public boolean coordinates = true;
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

	public boolean streamerMode = false;
	public boolean hideCoordinatesOnStream = true;
	public String publicCoordinateText = "Location Hidden";
	public boolean hideBiomeOnStream = false;
	public String publicBiomeText = "Biome Hidden";
	public boolean hideServerOnStream = true;
	public String publicServerText = "Server Hidden";

	public static HudConfig load() {
		if (Files.exists(FILE)) {
			try (Reader reader = Files.newBufferedReader(FILE)) {
				// Gson builds the instance through the no-argument constructor, so keys missing
				// from the file keep the defaults above; an empty file yields null and falls
				// through to the defaults.
				HudConfig cfg = GSON.fromJson(reader, HudConfig.class);
				if (cfg != null) return cfg;
			} catch (Exception e) {
				try {
					// A file that threw while reading or parsing is copied aside before the
					// defaults overwrite it; if the copy also fails, loading still continues.
					Files.copy(FILE, FILE.resolveSibling("betterhud.json.broken"), StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException ignored) {
				}
			}
		}
		// The defaults are written straight back, so a bad file is overwritten on first load, after
		// a copy of a file that failed to read or parse is kept as betterhud.json.broken.
		HudConfig cfg = new HudConfig();
		cfg.save();
		return cfg;
	}

	public void save() {
		try {
			Files.createDirectories(FILE.getParent());
			// The writer truncates an existing file, so the JSON replaces the previous contents
			// rather than being appended.
			try (Writer writer = Files.newBufferedWriter(FILE)) { GSON.toJson(this, writer); }
		} catch (IOException ignored) {
		}
	}

	public void reset() {
		HudConfig defaults = new HudConfig();
		// An IllegalAccessException ends the loop early, leaving the earlier fields reset and the
		// rest unchanged, but the save below still runs.
		try {
			// Copy every public setting from a fresh default instance
			for (Field field : HudConfig.class.getFields()) {
				if (!field.getName().equals("FILE") && !field.getName().equals("GSON")) field.set(this, field.get(defaults));
			}
		} catch (IllegalAccessException ignored) {
		}
		this.save();
	}
}
