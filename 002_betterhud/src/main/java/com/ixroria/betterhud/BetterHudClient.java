/*
 * Sets up the client side of the mod by loading HudConfig into the shared static CONFIG,
 * registering three key bindings under one category, hooking HudRenderer.render into HUD drawing
 * and adding an end-of-tick handler. The tick handler first advances the BetterHudClientClientTps
 * counter and then handles each key in turn. CONFIG must be assigned before any callback reads it,
 * and HudRenderer returns early while it is still null.
 */
package com.ixroria.betterhud;

import com.ixroria.betterhud.client.BetterHudClientClientTps;
import com.ixroria.betterhud.client.HudRenderer;
import com.ixroria.betterhud.config.HudConfig;
import com.ixroria.betterhud.screen.HudConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class BetterHudClient implements ClientModInitializer {
    public static final String MOD_ID = "betterhud";
    /**
     * Mutable settings that HudRenderer reads every frame and the tick handler flips; assigned
     * once in onInitializeClient.
     */
    public static HudConfig CONFIG;
    public static class_304 TOGGLE_KEY;
    public static class_304 CONFIG_KEY;
    public static class_304 STREAMER_KEY;
    /**
     * One category, built from the betterhud namespace, groups all three bindings.
     */
    private static final class_304.class_11900 KEY_CATEGORY =
        class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "betterhud"));

    @Override
    public void onInitializeClient() {
        // Loaded before any callback is registered, so the handlers below never see a null CONFIG.
        CONFIG = HudConfig.load();

        TOGGLE_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304("key." + MOD_ID + ".toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_F8, KEY_CATEGORY)
        );

        CONFIG_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304("key." + MOD_ID + ".config", class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_SHIFT, KEY_CATEGORY)
        );

        STREAMER_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304("key." + MOD_ID + ".streamer", class_3675.class_307.field_1668, GLFW.GLFW_KEY_F7, KEY_CATEGORY)
        );

        HudRenderCallback.EVENT.register(HudRenderer::render);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Counts every client tick, even while the HUD is disabled, so the tick rate keeps
            // measuring.
            BetterHudClientClientTps.tick();
            // Each loop body runs once per true result from method_1436, so an even number of
            // results in one tick leaves a flag unchanged.
            while (TOGGLE_KEY.method_1436()) {
                // Unlike streamerMode, this toggle is not saved here.
                CONFIG.enabled = !CONFIG.enabled;
            }
            while (STREAMER_KEY.method_1436()) {
                CONFIG.streamerMode = !CONFIG.streamerMode;
                CONFIG.save();
            }
            while (CONFIG_KEY.method_1436()) {
                // The screen opens only when field_1755 is null, the same field HudRenderer checks
                // against showInScreens.
                if (client.field_1755 == null) {
                    client.method_1507(new HudConfigScreen(null));
                }
            }
        });
    }
}
