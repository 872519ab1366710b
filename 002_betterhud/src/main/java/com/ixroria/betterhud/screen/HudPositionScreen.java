/*
 * Lets the user drag a fixed 250 by 126 preview of the HUD panel to set config.x and config.y on
 * the shared config. Rendering clamps the stored position so the preview stays on screen and
 * writes the clamped values back. A left press on the preview starts a drag and records the grab
 * offset, each drag event moves the position, and the release saves it. Reset Position and Done
 * also save, and Done reopens the parent screen.
 */
package com.ixroria.betterhud.screen;

import com.ixroria.betterhud.BetterHudClient;
import com.ixroria.betterhud.config.HudConfig;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class HudPositionScreen extends class_437 {
	/**
	 * The clamp range is the screen size minus these; on a screen narrower than 250 the maximum
	 * goes negative and clamp pins x at 0.
	 */
	private static final int PREVIEW_WIDTH = 250;
	private static final int PREVIEW_HEIGHT = 126;

	private final class_437 parent;
	private final HudConfig config;
	private boolean dragging;
	private int dragOffsetX;
	private int dragOffsetY;

	public HudPositionScreen(class_437 parent) {
		super(class_2561.method_43470("HUD Position"));
		this.parent = parent;
		this.config = BetterHudClient.CONFIG;
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_2561.method_43470("Reset Position"), button -> {
			// Back to 8, 8, the HudConfig defaults, saved at once.
			config.x = 8;
			config.y = 8;
			config.save();
		}).method_46434(field_22789 / 2 - 130, field_22790 - 35, 120, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
				.method_46434(field_22789 / 2 + 10, field_22790 - 35, 120, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xFF101010);
		context.method_27534(field_22793, class_2561.method_43470("Drag the HUD preview anywhere"), field_22789 / 2, 18, 0xFFFFFFFF);
		context.method_27534(field_22793, class_2561.method_43470("Position: " + config.x + ", " + config.y), field_22789 / 2, 34, 0xFFB8B8B8);

		int previewX = clamp(config.x, 0, field_22789 - PREVIEW_WIDTH);
		int previewY = clamp(config.y, 0, field_22790 - PREVIEW_HEIGHT);
		// The clamped position is stored but not saved here; it reaches disk on release, Reset
		// Position or Done. At width 854 with x at 700, the maximum is 604, so x becomes 604.
		if (previewX != config.x || previewY != config.y) {
			config.x = previewX;
			config.y = previewY;
		}

		context.method_25294(previewX, previewY, previewX + PREVIEW_WIDTH, previewY + PREVIEW_HEIGHT, config.backgroundColor);
		context.method_25294(previewX, previewY, previewX + PREVIEW_WIDTH, previewY + 1, 0xFFFFFFFF);
		context.method_25294(previewX, previewY + PREVIEW_HEIGHT - 1, previewX + PREVIEW_WIDTH, previewY + PREVIEW_HEIGHT, 0xFFFFFFFF);
		context.method_25294(previewX, previewY, previewX + 1, previewY + PREVIEW_HEIGHT, 0xFFFFFFFF);
		context.method_25294(previewX + PREVIEW_WIDTH - 1, previewY, previewX + PREVIEW_WIDTH, previewY + PREVIEW_HEIGHT, 0xFFFFFFFF);
		// A 3-pixel accent stripe is drawn over the left border.
		context.method_25294(previewX, previewY, previewX + 3, previewY + PREVIEW_HEIGHT, config.accentColor);

		// Text starts padding plus 5 pixels in, right of the stripe, and the sample lines sit 14
		// pixels apart whatever lineSpacing holds.
		int textX = previewX + config.padding + 5;
		int textY = previewY + config.padding;
		context.method_27535(field_22793, class_2561.method_43470("FPS  144"), textX, textY, config.textColor);
		context.method_27535(field_22793, class_2561.method_43470("XYZ  120.50 64.00 -32.25"), textX, textY + 14, config.accentColor);
		context.method_27535(field_22793, class_2561.method_43470("Biome  plains"), textX, textY + 28, config.textColor);
		context.method_27535(field_22793, class_2561.method_43470("Ping  42 ms"), textX, textY + 42, config.textColor);

		// super draws the buttons after the preview, so they stay on top.
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// Left button starts dragging the preview
		if (click.method_74245() == 0 && isInsideHud(click.comp_4798(), click.comp_4799())) {
			dragging = true;
			// Grab offset: x at 100 clicked at 130 gives 30, so dragging to 200 moves x to 170 and
			// the point under the cursor stays put.
			dragOffsetX = (int) click.comp_4798() - config.x;
			dragOffsetY = (int) click.comp_4799() - config.y;
			return true;
		}
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
		if (dragging && click.method_74245() == 0) {
			// Uses the same limits as rendering, so the preview cannot be dragged off screen.
			config.x = clamp((int) click.comp_4798() - dragOffsetX, 0, field_22789 - PREVIEW_WIDTH);
			config.y = clamp((int) click.comp_4799() - dragOffsetY, 0, field_22790 - PREVIEW_HEIGHT);
			return true;
		}
		return super.method_25403(click, deltaX, deltaY);
	}

	@Override
	public boolean method_25406(class_11909 click) {
		if (click.method_74245() == 0 && dragging) {
			dragging = false;
			// Only the release saves a drag; the moves before it change only the in-memory config.
			config.save();
			return true;
		}
		return super.method_25406(click);
	}

	@Override
	public void method_25419() {
		config.save();
		field_22787.method_1507(parent);
	}

	private boolean isInsideHud(double mouseX, double mouseY) {
		// The hit test clamps like rendering so it matches the drawn preview, and its bounds are
		// inclusive on all four edges.
		int previewX = clamp(config.x, 0, field_22789 - PREVIEW_WIDTH);
		int previewY = clamp(config.y, 0, field_22790 - PREVIEW_HEIGHT);
		return mouseX >= previewX && mouseX <= previewX + PREVIEW_WIDTH && mouseY >= previewY && mouseY <= previewY + PREVIEW_HEIGHT;
	}

	/**
	 * When max is below min, min wins, since Math.max is applied last.
	 */
	private static int clamp(int value, int min, int max) { return Math.max(min, Math.min(value, max)); }
}
