/*
 * Static screen with three centered lines about streamer mode and a Back button that reopens the
 * parent screen; no config is read or saved.
 */
package com.ixroria.betterhud.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class InfoScreen extends class_437 {
	private final class_437 parent;

	public InfoScreen(class_437 parent) {
		super(class_2561.method_43470("Streamer Mode"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> field_22787.method_1507(parent)).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 40, 100, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The background is drawn first and super last, so the Back button draws over it.
		this.method_25420(context, mouseX, mouseY, delta);
		int y = this.field_22790 / 2 - 50;
		context.method_27534(field_22793, class_2561.method_43470("Minecraft renders one set of HUD pixels."), this.field_22789 / 2, y, 0xFFFFFFFF);
		context.method_27534(field_22793, class_2561.method_43470("This mode replaces sensitive values with safe text."), this.field_22789 / 2, y + 15, 0xFFFFFFFF);
		context.method_27534(field_22793, class_2561.method_43470("For a private-real / public-fake split, use OBS-specific tools."), this.field_22789 / 2, y + 30, 0xFFFFD166);
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
