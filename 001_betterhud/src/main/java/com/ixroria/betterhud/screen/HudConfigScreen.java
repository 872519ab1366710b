/*
 * Builds a settings screen for the HUD configuration held in BetterHudClient.CONFIG. The search
 * box, seven category buttons and three bottom buttons stay fixed, while the list of setting rows
 * is rebuilt from scratch after every search edit, category switch, wheel scroll or value change.
 * Each category maps to Setting objects whose getter and setter lambdas read and write fields of
 * that shared config directly. A Setting supplies its value caption and what a click does. Every
 * row click saves the config at once, and closing the screen saves again before returning to the
 * parent screen.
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
    /**
     * Screen that method_25419 switches back to when this one closes.
     */
    private final class_437 parent;
    private final HudConfig c;
    /**
     * Widgets of the current rows, tracked so rebuildRows can remove exactly these while the
     * search box, category buttons and bottom buttons stay in place.
     */
    private final List<SettingRow> rows = new ArrayList<>();
    private class_342 search;
    /**
     * Index into CATEGORIES and into the switch cases of settingsForCategory; every screen
     * instance starts on the first category.
     */
    private int selectedCategory = 0;
    /**
     * Pixels the row list is shifted upward. The wheel changes it in 34 px steps, rebuildRows
     * clamps it, and buildWidgets resets it to 0.
     */
    private int scrollOffset = 0;

    /**
     * The order must match the case numbers in settingsForCategory, because a button's array index
     * becomes selectedCategory.
     */
    private static final String[] CATEGORIES = {"General", "Performance", "Player", "World", "Target", "Streamer", "Style"};

    public HudConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Better F3 HUD Settings"));
        this.parent = parent;
        this.c = BetterHudClient.CONFIG;
    }

    @Override
    protected void method_25426() {
        buildWidgets();
    }

    /**
     * Runs from method_25426, so it rebuilds on every init of the screen. It clears every child
     * widget, which is why all fixed widgets are re-added here and not only the rows.
     */
    private void buildWidgets() {
        this.method_37067();
        rows.clear();
        scrollOffset = 0;

        int center = this.field_22789 / 2;
        // The content column is at most 730 px wide and centred, with an 18 px margin. Width 854
        // gives left 62, right 792 and width 730; width 480 gives left 18, right 462 and width
        // 444.
        int contentLeft = Math.max(18, center - 365);
        int contentRight = Math.min(this.field_22789 - 18, center + 365);
        int contentWidth = contentRight - contentLeft;

        search = new class_342(this.field_22793, contentLeft, 26, contentWidth, 28, class_2561.method_43470("Search settings"));
        search.method_1868(0xFFE6E6E6);
        search.method_1858(true);
        search.method_47404(class_2561.method_43470("Search..."));
        // Each edit of the search text rebuilds the rows; the scroll offset is kept but clamped to
        // the new number of matches.
        search.method_1863(value -> rebuildRows());
        this.method_37063(search);

        int catY = 62;
        // Seven buttons share the width, with six 6 px gaps between them, so all stay on screen. A
        // 730 px column gives (730 - 36) / 7 = 99 px per button, a 444 px one 58 px.
        int catW = (contentWidth - (6 * 6)) / 7;
        for (int i = 0; i < CATEGORIES.length; i++) {
            int x = contentLeft + i * (catW + 6);
            // Copied into an effectively final local so each button's lambda keeps its own index.
            int category = i;
            class_4185 b = class_4185.method_46430(class_2561.method_43470(CATEGORIES[i]), button -> {
                // Switching category keeps scrollOffset; rebuildRows only clamps it to the new
                // list.
                selectedCategory = category;
                rebuildRows();
            }).method_46434(x, catY, catW, 22).method_46431();
            this.method_37063(b);
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset All"), b -> {
            // Resetting does not save here; the rebuild refreshes every caption, and the next row
            // click or the Done button writes the config.
            c.reset();
            rebuildRows();
        }).method_46434(contentLeft, this.field_22790 - 28, 90, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Custom Position"), b -> {
            // The position screen gets this screen as its parent.
            this.field_22787.method_1507(new HudPositionScreen(this));
        }).method_46434(contentLeft + 98, this.field_22790 - 28, 130, 20).method_46431());

        // Done goes through method_25419, which saves before leaving.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(contentRight - 90, this.field_22790 - 28, 90, 20).method_46431());

        rebuildRows();
    }

    private void rebuildRows() {
        // Only row widgets are removed, so the fixed widgets from buildWidgets survive repeated
        // rebuilds.
        for (SettingRow row : rows) this.method_37066(row.widget);
        rows.clear();
        // The filter is trimmed and lower-cased. An empty filter matches every label, both in the
        // count below and through the isEmpty check in the loop.
        String filter = search == null ? "" : search.method_1882().trim().toLowerCase(Locale.ROOT);

        int center = this.field_22789 / 2;
        int left = Math.max(18, center - 365);
        List<Setting<?>> settings = settingsForCategory(selectedCategory);
        // Scrolling stops where the last matching setting sits at the top of the list.
        long matching = settings.stream().filter(s -> s.label.toLowerCase(Locale.ROOT).contains(filter)).count();
        // With 8 matches the offset is capped at 7 * 34 = 238, which puts the last row at 96 - 238
        // + 7 * 34 = 96, the top of the list. With 0 matches it is capped at 0.
        scrollOffset = (int) Math.min(scrollOffset, Math.max(0, matching - 1) * 34);
        int rowY = 96 - scrollOffset;
        // Controls start 45 px right of centre but keep 238 px from the right edge. Width 854
        // gives min(616, 472) = 472, and the 205 px controls end at 677.
        int controlX = Math.min(this.field_22789 - 238, center + 45);
        int controlW = 205;
        // Labels fill the gap from the column's left edge to the controls, minus 8 px, but are
        // never narrower than 120 px. Width 854 gives 472 - 62 - 8 = 402.
        int labelWidth = Math.max(120, controlX - left - 8);

        for (Setting<?> setting : settings) {
            if (!filter.isEmpty() && !setting.label.toLowerCase(Locale.ROOT).contains(filter)) continue;
            // Rows outside the visible list area only advance the layout position
            if (rowY < 91 || rowY > this.field_22790 - 48) {
                rowY += 34;
                continue;
            }

            // Number settings get three buttons: "-" (32 px), a value button (205 - 72 = 133 px,
            // at controlX + 36) and "+" (32 px, at controlX + 173).
            if (setting instanceof NumberSetting numberSetting) {
                class_4185 minus = class_4185.method_46430(class_2561.method_43470("-"), b -> {
                    numberSetting.decrement(c);
                    saveNow();
                    rebuildRows();
                }).method_46434(controlX, rowY, 32, 24).method_46431();

                // The middle button shows the formatted value, and clicking it steps up like "+".
                class_4185 value = class_4185.method_46430(class_2561.method_43470(setting.valueText.get(c)), b -> {
                    numberSetting.increment(c);
                    saveNow();
                    // Captions are fixed when a button is built, so the rows are rebuilt to show
                    // the new value.
                    rebuildRows();
                }).method_46434(controlX + 36, rowY, controlW - 72, 24).method_46431();

                class_4185 plus = class_4185.method_46430(class_2561.method_43470("+"), b -> {
                    numberSetting.increment(c);
                    saveNow();
                    rebuildRows();
                }).method_46434(controlX + controlW - 32, rowY, 32, 24).method_46431();

                this.method_37063(minus);
                this.method_37063(value);
                this.method_37063(plus);
                // All three buttons go into rows so the next rebuild removes each of them.
                rows.add(new SettingRow(minus, setting));
                rows.add(new SettingRow(value, setting));
                rows.add(new SettingRow(plus, setting));
            } else {
                // Every other kind of setting gets one full-width button that runs the Setting's
                // cycle lambda.
                class_4185 widget = class_4185.method_46430(class_2561.method_43470(setting.valueText.get(c)), b -> {
                    setting.cycle(c);
                    saveNow();
                    rebuildRows();
                }).method_46434(controlX, rowY, controlW, 24).method_46431();
                this.method_37063(widget);
                rows.add(new SettingRow(widget, setting));
            }

            // The label is also a button that runs the same cycle. For a number setting, that
            // cycle writes the current value back, so the value stays the same.
            class_4185 labelWidget = class_4185.method_46430(class_2561.method_43470(setting.label), b -> {
                setting.cycle(c);
                saveNow();
                rebuildRows();
            }).method_46434(left, rowY, labelWidth, 24).method_46431();
            this.method_37063(labelWidget);
            rows.add(new SettingRow(labelWidget, setting));
            rowY += 34;
        }
    }

    private void saveNow() {
        c.save();
    }

    /**
     * Builds a new list on each call, with lambdas bound to the config field c. An index outside 0
     * to 6 yields an empty list. "Background panel" appears in categories 0 and 6, and both
     * entries edit the same field.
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
                out.add(number("Scale", () -> c.scale, v -> c.scale = v, 0.50f, 2.00f, 0.05f));
                // Padding and spacing are stepped as floats and rounded into their fields, so 4 +
                // 1 stores 5.
                out.add(number("Panel padding", () -> c.padding, v -> c.padding = Math.round(v), 0f, 20f, 1f));
                out.add(number("Line spacing", () -> c.lineSpacing, v -> c.lineSpacing = Math.round(v), 0f, 12f, 1f));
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
                out.add(bool("Better coordinates", () -> c.betterCoordinates, v -> c.betterCoordinates = v));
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
                out.add(bool("Bee hive information", () -> c.beeHiveInfo, v -> c.beeHiveInfo = v));
            }
            case 5 -> {
                out.add(bool("Streamer mode", () -> c.streamerMode, v -> c.streamerMode = v));
                out.add(bool("Hide coordinates", () -> c.hideCoordinatesOnStream, v -> c.hideCoordinatesOnStream = v));
                out.add(bool("Hide biome", () -> c.hideBiomeOnStream, v -> c.hideBiomeOnStream = v));
                // Text settings do not cycle; a click opens an editor screen.
                out.add(text("Coordinate replacement", () -> c.publicCoordinateText, v -> c.publicCoordinateText = v));
                out.add(text("Biome replacement", () -> c.publicBiomeText, v -> c.publicBiomeText = v));
                out.add(bool("Hide server", () -> c.hideServerOnStream, v -> c.hideServerOnStream = v));
                out.add(text("Server replacement", () -> c.publicServerText, v -> c.publicServerText = v));
                out.add(action("Streamer mode info", () -> this.field_22787.method_1507(new InfoScreen(this))));
            }
            case 6 -> {
                out.add(color("Text color", () -> c.textColor, v -> c.textColor = v));
                out.add(color("Accent color", () -> c.accentColor, v -> c.accentColor = v));
                out.add(color("Background color", () -> c.backgroundColor, v -> c.backgroundColor = v));
                // The position moves in 10 px steps within -2000 to 2000, rounded to whole pixels.
                out.add(number("HUD X", () -> c.x, v -> c.x = Math.round(v), -2000f, 2000f, 10f));
                out.add(number("HUD Y", () -> c.y, v -> c.y = Math.round(v), -2000f, 2000f, 10f));
                out.add(bool("Background panel", () -> c.background, v -> c.background = v));
            }
        }
        return out;
    }

    private Setting<Boolean> bool(String label, BoolGet get, BoolSet set) {
        // Shows "Yes" or "No" and flips the value read through the getter. The HudConfig argument
        // is not read; the captured getter and setter reach the config.
        return new Setting<>(label, cfg -> get.get() ? "Yes" : "No", cfg -> set.set(!get.get()));
    }

    private Setting<Float> number(String label, FloatGet get, FloatSet set, float min, float max, float step) {
        return new NumberSetting(label, get, set, min, max, step);
    }

    private Setting<Integer> color(String label, IntGet get, IntSet set) {
        // A click moves to the next palette entry, and the last entry wraps to the first. A
        // current value that is not in the palette jumps to the first entry.
        int[] colors = {0xFFFFFFFF, 0xFF64DCFF, 0xFFFFD166, 0xFF8BE28B, 0xFFFF7A90, 0xFFC39BFF, 0xFF000000, 0xFF808080};
        // %08X prints the int as eight uppercase hex digits, so a negative value shows its full
        // two's-complement bits.
        return new Setting<>(label, cfg -> String.format(Locale.ROOT, "#%08X", get.get()), cfg -> {
            int current = get.get();
            int next = colors[0];
            for (int i = 0; i < colors.length; i++) {
                if (colors[i] == current) next = colors[(i + 1) % colors.length];
            }
            set.set(next);
        });
    }

    private Setting<String> text(String label, StringGet get, StringSet set) {
        // An empty string shows as "<empty>". A click opens SimpleTextScreen with this screen as
        // parent, the label, the current text and the setter.
        return new Setting<>(label, cfg -> get.get().isEmpty() ? "<empty>" : get.get(), cfg -> this.field_22787.method_1507(new SimpleTextScreen(this, label, get.get(), set::set)));
    }

    private Setting<Void> action(String label, Runnable action) {
        // Always captioned "Open"; a click runs the given Runnable.
        return new Setting<>(label, cfg -> "Open", cfg -> action.run());
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Only wheel events over the list band scroll it; other events go to the superclass. A
        // fractional notch of 0.5 moves the list Math.round(17.0) = 17 px.
        if (mouseY > 90 && mouseY < this.field_22790 - 40) {
            // One wheel notch moves the list by exactly one row pitch (34 px, the same step as
            // rowY). A positive vertical amount (wheel up) lowers the offset, and the offset never
            // goes below 0 (nor, in rebuildRows, past the last row).
            scrollOffset = Math.max(0, scrollOffset - (int)Math.round(verticalAmount * 34));
            rebuildRows();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Paints an opaque backdrop, then a translucent panel over the same column bounds that
        // buildWidgets uses.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF101010);
        int center = this.field_22789 / 2;
        int left = Math.max(18, center - 365);
        int right = Math.min(this.field_22789 - 18, center + 365);
        context.method_25294(left, 0, right, this.field_22790, 0xA9000000);
        context.method_27535(this.field_22793, class_2561.method_43470("BETTER F3 HUD"), left + 8, 8, c.accentColor);
        context.method_27535(this.field_22793, class_2561.method_43470("Configure everything without leaving Mod Menu"), left + 8, 17, 0xFF9A9A9A);
        // The superclass draws the widgets last, so they appear above the panel and the title.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() { c.save(); field_22787.method_1507(parent); }

    /**
     * Pairs a button with its Setting; rebuildRows uses only the widget to remove it.
     */
    private record SettingRow(class_4185 widget, Setting<?> setting) {}

    /**
     * One configurable entry, made of a label, a function that produces its caption and the action
     * a click runs.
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
            // The caption always has two decimals, so padding 4 shows "4.00". The cycle writes the
            // current value back unchanged.
            super(label, cfg -> String.format(Locale.ROOT, "%.2f", get.get()), cfg -> set.set(get.get()));
            this.get = get;
            this.set = set;
            this.min = min;
            this.max = max;
            this.step = step;
        }

        /**
         * Steps are clamped to the range. Scale 1.98 + 0.05 = 2.03 becomes 2.00, and 0.52 - 0.05 =
         * 0.47 becomes 0.50.
         */
        void increment(HudConfig cfg) { set.set(Math.min(max, get.get() + step)); }
        void decrement(HudConfig cfg) { set.set(Math.max(min, get.get() - step)); }
    }

    /**
     * Small lambda types for captions, click actions and typed getters and setters that the
     * factory methods capture.
     */
    @FunctionalInterface private interface ValueText { String get(HudConfig config); }
    @FunctionalInterface private interface Cycle<T> { void run(HudConfig config); }
    @FunctionalInterface private interface BoolGet { boolean get(); }
    @FunctionalInterface private interface BoolSet { void set(boolean value); }
    @FunctionalInterface private interface IntGet { int get(); }
    @FunctionalInterface private interface IntSet { void set(int value); }
    @FunctionalInterface private interface FloatGet { float get(); }
    @FunctionalInterface private interface FloatSet { void set(float value); }
    @FunctionalInterface private interface StringGet { String get(); }
    @FunctionalInterface private interface StringSet { void set(String value); }
}
