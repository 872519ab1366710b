package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_4481;
import net.minecraft.class_4482;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the host: what Fabric Loader, Mod Menu and the game do for the mod, and no more. It
 * loads the entry points named in fabric.mod.json, then reads one command a line from standard
 * input; after each it runs one client tick and one frame and prints what the frame drew.
 */
public final class Launcher {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final List<ConfigScreenFactory<?>> MOD_MENU_FACTORIES = new ArrayList<>();
    private static final Map<String, Integer> KEYS = Map.of("F1", GLFW.GLFW_KEY_F1, "F7", GLFW.GLFW_KEY_F7,
        "F8", GLFW.GLFW_KEY_F8, "RIGHT_SHIFT", GLFW.GLFW_KEY_RIGHT_SHIFT, "ESCAPE", GLFW.GLFW_KEY_ESCAPE);
    private static final class_9779 TICK_COUNTER = new class_9779() { };
    private static boolean started;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        start();
        print(frame());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            print(run(line));
        }
    }

    /** The game's start: a world with the player in it, then the mod's entry points. Runs once. */
    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        class_746 player = new class_746("Player");
        player.x = 100.5;
        player.y = 64;
        player.z = -20.25;
        class_638 world = new class_638();
        world.biome = biome("minecraft:plains");
        world.timeOfDay = 6000;
        class_634 network = new class_634();
        class_640 entry = new class_640();
        entry.latency = 42;
        network.playerList.put(player.method_5667(), entry);
        CLIENT.field_1724 = player;
        CLIENT.field_1687 = world;
        CLIENT.networkHandler = network;
        CLIENT.fps = 60;

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry point is read as a plain class name and built with its no-argument
        // constructor. Fabric Loader also accepts entries written as objects and references to
        // static fields or methods, which are not handled here.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
        // The client and modmenu arrays must both be present here, or the loop fails; Fabric
        // Loader also loads a mod that declares neither.
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            MOD_MENU_FACTORIES.add(((ModMenuApi) create(name.getAsString())).getModConfigScreenFactory());
        }
    }

    /** One command, then one tick and one frame. A malformed command prints its usage and changes nothing. */
    public static class_332 run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            command(a);
        } catch (RuntimeException e) {
            System.out.println("usage: " + usage(a[0]));
        }
        return frame();
    }

    private static void command(String[] a) {
        class_746 player = CLIENT.field_1724;
        class_638 world = CLIENT.field_1687;
        class_437 screen = CLIENT.field_1755;
        switch (a[0]) {
            case "tp" -> {
                double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]), z = Double.parseDouble(a[3]);
                player.x = x;
                player.y = y;
                player.z = z;
            }
            case "yaw" -> player.yaw = Float.parseFloat(a[1]);
            case "move" -> player.velocity = new class_243(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "dim" -> {
                if (!List.of("overworld", "the_nether", "the_end").contains(a[1])) throw new IllegalArgumentException();
                world.dimension = class_5321.of(class_2960.method_60655("minecraft", a[1]));
            }
            case "biome" -> world.biome = biome(a[1]);
            case "light" -> world.light = Integer.parseInt(a[1]);
            case "time" -> world.timeOfDay = Long.parseLong(a[1]);
            case "rain" -> world.raining = onOff(a[1]);
            case "fps" -> CLIENT.fps = Integer.parseInt(a[1]);
            case "ping" -> CLIENT.networkHandler.method_2871(player.method_5667()).latency = Integer.parseInt(a[1]);
            case "look" -> look(a, world);
            case "key" -> key(a[1], screen);
            case "type" -> {
                if (screen == null || a.length < 2) throw new IllegalArgumentException();
                screen.charsTyped(String.join(" ", List.of(a).subList(1, a.length)));
            }
            case "click" -> {
                class_11909 at = click(a[1], a[2]);
                screen.method_25402(at, false);
                screen.method_25406(at);
            }
            case "drag" -> {
                class_11909 from = click(a[1], a[2]);
                class_11909 to = click(a[3], a[4]);
                screen.method_25402(from, false);
                // The whole move goes as one drag event carrying the full delta. The game instead
                // sends one event per cursor movement, each with the change since the last.
                screen.method_25403(to, to.comp_4798() - from.comp_4798(), to.comp_4799() - from.comp_4799());
                screen.method_25406(to);
            }
            case "scroll" -> {
                double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]), amount = Double.parseDouble(a[3]);
                screen.method_25401(x, y, 0, amount);
            }
            case "modmenu" -> {
                class_437 mods = new class_437(class_2561.method_43470("Mods")) { };
                CLIENT.method_1507(mods);
                // The settings screen opens straight over a bare Mods screen for every factory in
                // turn. Mod Menu instead shows its mod list and opens a mod's screen only when
                // that mod is chosen.
                for (ConfigScreenFactory<?> factory : MOD_MENU_FACTORIES) CLIENT.method_1507(factory.create(mods));
            }
            default -> throw new IllegalArgumentException();
        }
    }

    private static void look(String[] a, class_638 world) {
        switch (a[1]) {
            case "none" -> CLIENT.field_1765 = new class_3965(CLIENT.field_1724.method_24515(), true);
            case "entity" -> {
                double x = Double.parseDouble(a[4]), y = Double.parseDouble(a[5]), z = Double.parseDouble(a[6]);
                class_1299 type = new class_1299(a[3]);
                class_1297 entity = a.length > 7
                    ? new class_1309(type, a[2], Float.parseFloat(a[7]), Float.parseFloat(a[8]))
                    : new class_1297(type, a[2]);
                entity.x = x;
                entity.y = y;
                entity.z = z;
                CLIENT.field_1765 = new class_3966(entity);
            }
            case "block", "hive" -> {
                class_2338 pos = new class_2338(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                boolean hive = a[1].equals("hive");
                class_2680 state = hive ? new class_2680(new class_4481("Beehive"), Integer.parseInt(a[5])) : new class_2680(new class_2248(a[5]), 0);
                class_4482 hiveEntity = hive ? new class_4482(Integer.parseInt(a[6])) : null;
                world.blockStates.put(pos, state);
                if (hive) world.blockEntities.put(pos, hiveEntity);
                else world.blockEntities.remove(pos);
                CLIENT.field_1765 = new class_3965(pos, false);
            }
            default -> throw new IllegalArgumentException();
        }
    }

    /** With a screen open the key goes to the screen; otherwise F1 hides the HUD and bindings count it. */
    private static void key(String name, class_437 screen) {
        int code = KEYS.containsKey(name) ? KEYS.get(name) : Integer.parseInt(name);
        if (screen != null) {
            screen.keyPressed(code);
            return;
        }
        if (code == GLFW.GLFW_KEY_F1) CLIENT.field_1690.field_1842 = !CLIENT.field_1690.field_1842;
        class_304.press(code);
    }

    /** One client tick, then one frame: the HUD, then the open screen. */
    public static class_332 frame() {
        // Exactly one client tick runs per frame. The game instead runs ticks at 20 a second,
        // however fast it draws.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, TICK_COUNTER);
        // The screen is drawn with the mouse at 0,0 and no partial tick, whereas the game passes
        // the cursor position.
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25394(context, 0, 0, 0);
        return context;
    }

    private static void print(class_332 frame) {
        StringBuilder out = new StringBuilder("-- frame\n");
        for (class_332.Fill f : frame.fills) out.append(String.format("fill %d,%d..%d,%d #%08X%n", f.x1(), f.y1(), f.x2(), f.y2(), f.color()));
        for (class_332.Text t : frame.texts) out.append(String.format("text %d,%d #%08X%s %s%n", t.x(), t.y(), t.color(), t.shadow() ? " shadow" : "", t.text()));
        class_437 screen = CLIENT.field_1755;
        if (screen != null) {
            out.append("screen ").append(screen.title.getString()).append('\n');
            for (class_364 child : screen.children()) {
                if (child instanceof class_339 w) {
                    String label = w instanceof class_342 field ? "field [" + field.method_1882() + "]" : "button " + w.message.getString();
                    out.append(String.format("  %d,%d %dx%d %s%n", w.x, w.y, w.width, w.height, label));
                }
            }
        }
        System.out.print(out);
        System.out.flush();
    }

    private static String usage(String command) {
        return switch (command) {
            case "tp" -> "tp X Y Z";
            case "yaw" -> "yaw DEGREES";
            case "move" -> "move VX VY VZ";
            case "dim" -> "dim overworld|the_nether|the_end";
            case "biome" -> "biome ID";
            case "light" -> "light N";
            case "time" -> "time T";
            case "rain" -> "rain on|off";
            case "fps" -> "fps N";
            case "ping" -> "ping MS";
            case "look" -> "look entity NAME TYPE X Y Z [HEALTH MAX] | look block X Y Z NAME | look hive X Y Z HONEY BEES | look none";
            case "key" -> "key F1|F7|F8|RIGHT_SHIFT|ESCAPE|CODE";
            case "type" -> "type TEXT (with a screen open)";
            case "click" -> "click X Y (with a screen open)";
            case "drag" -> "drag X1 Y1 X2 Y2 (with a screen open)";
            case "scroll" -> "scroll X Y AMOUNT (with a screen open)";
            default -> "tp, yaw, move, dim, biome, light, time, rain, fps, ping, look, key, type, click, drag, scroll, modmenu, quit";
        };
    }

    private static class_11909 click(String x, String y) {
        return new class_11909(Double.parseDouble(x), Double.parseDouble(y), new class_11910(0));
    }

    private static boolean onOff(String value) {
        if (!value.equals("on") && !value.equals("off")) throw new IllegalArgumentException();
        return value.equals("on");
    }

    private static class_6880 biome(String id) {
        String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
        class_5321 key = class_5321.of(class_2960.method_60655(parts[0], parts[1]));
        return () -> Optional.of(key);
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
