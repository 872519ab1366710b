/*
 * Gives Mod Menu a factory that builds the settings screen, handing it the screen Mod Menu was
 * showing as its parent.
 */
package com.ixroria.betterhud.integration;

import com.ixroria.betterhud.screen.HudConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return HudConfigScreen::new;
	}
}
