/*
 * Settings screen that edits the shared HUD config in place: a search box and seven category
 * buttons pick which settings are listed, and each listed setting becomes a label button plus
 * value controls. Each row click runs that setting's closure, saves the config at once and
 * rebuilds the rows, so the values shown are re-read from the config. buildWidgets creates the
 * fixed widgets and then calls rebuildRows. rebuildRows removes the previous row widgets, builds a
 * fresh Setting list for the category and lays out only the rows inside the visible band.
 * Scrolling moves the rows in 34-pixel steps.
 */
package com.ixroria.betterhud.screen;

import com.ixroria.betterhud.BetterHudClient;
import com.ixroria.betterhud.config.HudConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HudConfigScreen extends class_437 {
	private final class_437 parent;
	/**
	 * The same object as BetterHudClient.CONFIG, so every change is made on the shared config
	 * directly, with no copy to discard.
	 */
	private final HudConfig c;
	/**
	 * Every widget added for a setting row, up to four per number setting, kept so rebuildRows can
	 * remove exactly these and leave the search box, category and bottom buttons alone.
	 */
	private final List<SettingRow> rows = new ArrayList<>();
	private class_342 search;
	/**
	 * Index into CATEGORIES, matched by the switch cases 0 to 6 in settingsForCategory.
	 */
	private int selectedCategory = 0;
	/**
	 * Pixels the row list is shifted up; 0 puts the first row at y 96.
	 */
	private int scrollOffset = 0;

	private static final String[] CATEGORIES = {"General", "Performance", "Player", "World", "Target", "Streamer", "Style"};

	public HudConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Better F3 HUD Settings"));
		this.parent = parent;
		this.c = BetterHudClient.CONFIG;
	}

	@Override protected void method_25426() { this.buildWidgets(); }

	private void buildWidgets() {
		// Existing children are cleared first so a repeat build does not stack a second set of
		// widgets, and rows is emptied to match.
		method_37067();
		rows.clear();
		scrollOffset = 0;

		int center = this.field_22789 / 2;
		// The content column is centered and at most 730 pixels wide with an 18-pixel margin: at
		// width 1000 it runs from 135 to 865, and at width 400 from 18 to 382.
		int contentLeft = Math.max(18, center - 365);
		int contentRight = Math.min(this.field_22789 - 18, center + 365);
		int contentWidth = contentRight - contentLeft;

		search = new class_342(field_22793, contentLeft, 26, contentWidth, 28, class_2561.method_43470("Search settings"));
		search.method_1868(0xFFE6E6E6);
		search.method_1858(true);
		search.method_47404(class_2561.method_43470("Search..."));
		// Every text change rebuilds the rows with the new filter.
		search.method_1863(value -> rebuildRows());
		method_37063(search);

		int catY = 62;
		// The 36 is six 6-pixel gaps between seven buttons. With width 730, (730-36)/7 = 99, and
		// 7*99 + 36 = 729. On narrow screens the buttons narrow too, so all seven stay on screen.
		int catW = (contentWidth - 36) / 7;
		for (int i = 0; i < CATEGORIES.length; i++) {
			int x = contentLeft + i * (catW + 6);
			// A per-iteration copy, since the lambda cannot capture the changing loop variable i.
			int category = i;
			class_4185 b = class_4185.method_46430(class_2561.method_43470(CATEGORIES[i]), button -> {
				selectedCategory = category;
				rebuildRows();
			}).method_46434(x, catY, catW, 22).method_46431();
			method_37063(b);
		}

		method_37063(class_4185.method_46430(class_2561.method_43470("Reset All"), b -> {
			// reset overwrites the fields and saves, then the rows are rebuilt to show the
			// restored values.
			c.reset();
			rebuildRows();
		}).method_46434(contentLeft, this.field_22790 - 28, 90, 20).method_46431());

		// This screen is passed as parent so the position screen's Done comes back here.
		method_37063(class_4185.method_46430(class_2561.method_43470("Custom Position"), b -> field_22787.method_1507(new HudPositionScreen(this))).method_46434(contentLeft + 98, this.field_22790 - 28, 130, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> this.method_25419()).method_46434(contentRight - 90, this.field_22790 - 28, 90, 20).method_46431());

		rebuildRows();
	}

	private void rebuildRows() {
		// Only row widgets are removed; the rest of the screen's widgets stay.
		for (SettingRow row : rows) method_37066(row.widget);
		rows.clear();

		// An empty filter matches every label, because contains("") is true, so the count below
		// needs no special case.
		String filter = search == null ? "" : search.method_1882().trim().toLowerCase(Locale.ROOT);
		int center = this.field_22789 / 2;
		int left = Math.max(18, center - 365);
		List<Setting<?>> settings = settingsForCategory(selectedCategory);
		// Scrolling stops where the last matching setting sits at the top of the list.
		long matching = settings.stream().filter(s -> s.label.toLowerCase(Locale.ROOT).contains(filter)).count();
		// With 5 matches the cap is 4*34=136, so an offset of 200 drops to 136 and the rows land
		// at -40, -6, 28, 62 and 96.
		scrollOffset = (int) Math.min(scrollOffset, Math.max(0, matching - 1) * 34);
		int rowY = 96 - scrollOffset;
		// Controls start 45 right of center, or 238 from the right edge on narrow screens so the
		// 205-wide control fits: at width 1000 controlX is 545 and labels are max(120,
		// 545-135-8)=402 wide.
		int controlX = Math.min(this.field_22789 - 238, center + 45);
		int controlW = 205;
		int labelWidth = Math.max(120, controlX - left - 8);

		for (Setting<?> setting : settings) {
			if (!filter.isEmpty() && !setting.label.toLowerCase(Locale.ROOT).contains(filter)) continue;
			// Rows outside the visible area get no widgets but still take up space
			if (rowY < 91 || rowY > this.field_22790 - 48) {
				rowY += 34;
				continue;
			}

			// Number settings get three buttons: minus, a value button whose click increments just
			// like plus, and plus; each steps within the setting's range, saves and rebuilds.
			if (setting instanceof NumberSetting numberSetting) {
				class_4185 minus = class_4185.method_46430(class_2561.method_43470("-"), b -> {
					numberSetting.decrement(c);
					saveNow();
					rebuildRows();
				}).method_46434(controlX, rowY, 32, 24).method_46431();
				class_4185 value = class_4185.method_46430(class_2561.method_43470(setting.valueText.get(c)), b -> {
					numberSetting.increment(c);
					saveNow();
					rebuildRows();
				}).method_46434(controlX + 36, rowY, controlW - 72, 24).method_46431();
				class_4185 plus = class_4185.method_46430(class_2561.method_43470("+"), b -> {
					numberSetting.increment(c);
					saveNow();
					rebuildRows();
				}).method_46434(controlX + controlW - 32, rowY, 32, 24).method_46431();
				method_37063(minus);
				method_37063(value);
				method_37063(plus);
				rows.add(new SettingRow(minus, setting));
				rows.add(new SettingRow(value, setting));
				rows.add(new SettingRow(plus, setting));
			} else {
				// Other kinds get one button showing the value text; its click runs the setting's
				// cycle.
				class_4185 widget = class_4185.method_46430(class_2561.method_43470(setting.valueText.get(c)), b -> {
					setting.cycle(c);
					saveNow();
					rebuildRows();
				}).method_46434(controlX, rowY, controlW, 24).method_46431();
				method_37063(widget);
				rows.add(new SettingRow(widget, setting));
			}

			// The label is also a button that runs the same cycle; for a number setting that cycle
			// writes the current value back unchanged.
			class_4185 labelWidget = class_4185.method_46430(class_2561.method_43470(setting.label), b -> {
				setting.cycle(c);
				saveNow();
				rebuildRows();
			}).method_46434(left, rowY, labelWidth, 24).method_46431();
			method_37063(labelWidget);
			rows.add(new SettingRow(labelWidget, setting));

			rowY += 34;
		}
	}

	/**
	 * Each change is written to disk immediately, not only on close.
	 */
	private void saveNow() { c.save(); }

	/**
	 * Builds new Setting objects on every call, each closing over c; a category index outside 0 to
	 * 6 yields an empty list. Background panel appears in both General and Style, bound to the
	 * same field.
	 */
	private List<Setting<?>> settingsForCategory(int category) {
		List<Setting<?>> out = new ArrayList<>();
		switch (category) {
			case 0 -> {
				out.add(bool("Enabled", () -> c.enabled, v -> c.enabled = v));
				out.add(bool("Show HUD over screens", () -> c.showInScreens, v -> c.showInScreens = v));
				out.add(bool("Compact mode", () -> c.compactMode, v -> c.compactMode = v));
				out.add(bool("Background panel", () -> c.background, v -> c.background = v));
				out.add(bool("Text shadow", () -> c.shadow, v -> c.shadow = v));
				// Scale moves in steps of 0.05, clamped to 0.5 to 2.0; float sums can drift
				// slightly, but the value text rounds to two decimals.
				out.add(number("Scale", () -> c.scale, v -> c.scale = v, 0.5F, 2.0F, 0.05F));
				// Integer fields go through float and back with Math.round, so a step of 1 from 6
				// gives exactly 7.
				out.add(number("Panel padding", () -> c.padding, v -> c.padding = Math.round(v), 0F, 20F, 1F));
				out.add(number("Line spacing", () -> c.lineSpacing, v -> c.lineSpacing = Math.round(v), 0F, 12F, 1F));
			}
			case 1 -> {
				out.add(bool("FPS", () -> c.fps, v -> c.fps = v));
				out.add(bool("FPS trend", () -> c.avgFps, v -> c.avgFps = v));
				out.add(bool("Ping", () -> c.ping, v -> c.ping = v));
				out.add(bool("TPS", () -> c.tps, v -> c.tps = v));
				out.add(bool("Memory", () -> c.memory, v -> c.memory = v));
			}
			case 2 -> {
				out.add(bool("Coordinates", () -> c.coordinates, v -> c.coordinates = v));
				out.add(bool("Block coordinates", () -> c.blockCoordinates, v -> c.blockCoordinates = v));
				out.add(bool("Chunk", () -> c.chunk, v -> c.chunk = v));
				out.add(bool("Region", () -> c.region, v -> c.region = v));
				out.add(bool("Facing", () -> c.facing, v -> c.facing = v));
				out.add(bool("Speed", () -> c.speed, v -> c.speed = v));
				out.add(bool("Nether conversion", () -> c.netherConversion, v -> c.netherConversion = v));
			}
			case 3 -> {
				out.add(bool("Biome", () -> c.biome, v -> c.biome = v));
				out.add(bool("Dimension", () -> c.dimension, v -> c.dimension = v));
				out.add(bool("Light level", () -> c.light, v -> c.light = v));
				out.add(bool("World time", () -> c.worldTime, v -> c.worldTime = v));
				out.add(bool("Weather", () -> c.weather, v -> c.weather = v));
			}
			case 4 -> {
				out.add(bool("Target info", () -> c.targetInfo, v -> c.targetInfo = v));
				out.add(bool("Target health", () -> c.targetHealth, v -> c.targetHealth = v));
				out.add(bool("Target distance", () -> c.targetDistance, v -> c.targetDistance = v));
				out.add(bool("Target type", () -> c.targetType, v -> c.targetType = v));
				out.add(bool("Target block", () -> c.targetBlock, v -> c.targetBlock = v));
			}
			case 5 -> {
				out.add(bool("Streamer mode", () -> c.streamerMode, v -> c.streamerMode = v));
				out.add(bool("Hide coordinates", () -> c.hideCoordinatesOnStream, v -> c.hideCoordinatesOnStream = v));
				out.add(bool("Hide biome", () -> c.hideBiomeOnStream, v -> c.hideBiomeOnStream = v));
				out.add(text("Coordinate replacement", () -> c.publicCoordinateText, v -> c.publicCoordinateText = v));
				out.add(text("Biome replacement", () -> c.publicBiomeText, v -> c.publicBiomeText = v));
				out.add(bool("Hide server", () -> c.hideServerOnStream, v -> c.hideServerOnStream = v));
				out.add(text("Server replacement", () -> c.publicServerText, v -> c.publicServerText = v));
			}
			case 6 -> {
				out.add(color("Text color", () -> c.textColor, v -> c.textColor = v));
				out.add(color("Accent color", () -> c.accentColor, v -> c.accentColor = v));
				out.add(color("Background color", () -> c.backgroundColor, v -> c.backgroundColor = v));
				// Position steps by 10 within -2000 to 2000, while the position screen clamps it
				// to the screen size.
				out.add(number("HUD X", () -> c.x, v -> c.x = Math.round(v), -2000F, 2000F, 10F));
				out.add(number("HUD Y", () -> c.y, v -> c.y = Math.round(v), -2000F, 2000F, 10F));
				out.add(bool("Background panel", () -> c.background, v -> c.background = v));
			}
		}
		return out;
	}

	private Setting<Boolean> bool(String label, BoolGet get, BoolSet set) {
		// Reads through the captured getter rather than the cfg argument; the cycle flips the
		// value, Yes to No and back.
		return new Setting<>(label, cfg -> get.get() ? "Yes" : "No", cfg -> set.set(!get.get()));
	}

	private Setting<Float> number(String label, FloatGet get, FloatSet set, float min, float max, float step) {
		return new NumberSetting(label, get, set, min, max, step);
	}

	private Setting<Integer> color(String label, IntGet get, IntSet set) {
		// The eight presets are cycled in array order, wrapping from the last back to the first.
		int[] colors = new int[]{0xFFFFFFFF, 0xFF64DCFF, 0xFFFFD166, 0xFF8BE28B, 0xFFFF7A90, 0xFFC39BFF, 0xFF000000, 0xFF808080};
		// %08X prints all eight hex digits including alpha, so the default background shows as
		// #B0141820.
		return new Setting<>(label, cfg -> String.format(Locale.ROOT, "#%08X", get.get()), cfg -> {
			int current = get.get();
			// Unknown colors restart the cycle at the first preset
			int next = colors[0];
			// The default accent equals colors[1], so one click gives colors[2]; the default
			// background matches none, so one click gives colors[0].
			for (int i = 0; i < colors.length; i++) if (colors[i] == current) next = colors[(i + 1) % colors.length];
			set.set(next);
		});
	}

	private Setting<String> text(String label, StringGet get, StringSet set) {
		// The value text shows <empty> for an empty string; the cycle opens a SimpleTextScreen
		// with this screen, the label, the current value and the setter.
		return new Setting<>(label, cfg -> get.get().isEmpty() ? "<empty>" : get.get(), cfg -> field_22787.method_1507(new SimpleTextScreen(this, label, get.get(), set::set)));
	}

	private Setting<Void> action(String label, Runnable action) {
		return new Setting<>(label, cfg -> "Open", cfg -> action.run());
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// Wheel input is taken only while the pointer is between y 90 and 40 above the bottom;
		// elsewhere the parent class handles it.
		if (mouseY > 90 && mouseY < this.field_22790 - 40) {
			// Each notch moves one 34-pixel row, so an amount of -1 adds 34. The offset is floored
			// at 0, and rebuildRows caps it at the last row.
			scrollOffset = Math.max(0, scrollOffset - (int) Math.round(verticalAmount * 34));
			rebuildRows();
			return true;
		}
		return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_52752(context);
		int center = this.field_22789 / 2;
		int left = Math.max(18, center - 365);
		int right = Math.min(this.field_22789 - 18, center + 365);
		// The dark translucent column is filled before super draws the widgets, so the buttons
		// stay visible on top of it.
		context.method_25294(left, 0, right, this.field_22790, 0xA9000000);
		context.method_27535(field_22793, class_2561.method_43470("BETTER F3 HUD"), left + 8, 8, c.accentColor);
		context.method_27535(field_22793, class_2561.method_43470("Configure everything without leaving Mod Menu"), left + 8, 17, 0xFF9A9A9A);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		// Saves again on close, before returning to the screen that opened this one.
		c.save();
		field_22787.method_1507(parent);
	}

	/**
	 * Pairs a row widget with its setting; only widget is read, when rows are removed.
	 */
	private record SettingRow(class_4185 widget, Setting<?> setting) {}

	/**
	 * A setting is a label used for display and search, a function giving the value text, and the
	 * action a click runs.
	 */
	private static class Setting<T> {
		final String label;
		final ValueText valueText;
		final Cycle<T> cycle;

		Setting(String label, ValueText valueText, Cycle<T> cycle) {
			this.label = label;
			this.valueText = valueText;
			this.cycle = cycle;
		}

		void cycle(HudConfig cfg) { cycle.run(cfg); }
	}

	private static final class NumberSetting extends Setting<Float> {
		private final FloatGet get;
		private final FloatSet set;
		private final float min;
		private final float max;
		private final float step;

		NumberSetting(String label, FloatGet get, FloatSet set, float min, float max, float step) {
			// Values show with two decimals, so an integer padding of 6 reads 6.00; the base cycle
			// only writes the current value back.
			super(label, cfg -> String.format(Locale.ROOT, "%.2f", get.get()), cfg -> set.set(get.get()));
			this.get = get;
			this.set = set;
			this.min = min;
			this.max = max;
			this.step = step;
		}

		/**
		 * Clamped to max: padding at 20 plus a step of 1 stays at 20.
		 */
		void increment(HudConfig cfg) { set.set(Math.min(max, get.get() + step)); }

		/**
		 * Clamped to min: Scale at 0.5 minus 0.05 stays at 0.5.
		 */
		void decrement(HudConfig cfg) { set.set(Math.max(min, get.get() - step)); }
	}

	@FunctionalInterface private interface ValueText { String get(HudConfig cfg); }
	@FunctionalInterface private interface Cycle<T> { void run(HudConfig cfg); }
	@FunctionalInterface private interface BoolGet { boolean get(); }
	@FunctionalInterface private interface BoolSet { void set(boolean value); }
	@FunctionalInterface private interface FloatGet { float get(); }
	@FunctionalInterface private interface FloatSet { void set(float value); }
	@FunctionalInterface private interface IntGet { int get(); }
	@FunctionalInterface private interface IntSet { void set(int value); }
	@FunctionalInterface private interface StringGet { String get(); }
	@FunctionalInterface private interface StringSet { void set(String value); }
}
