package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client's plain, settable state. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public class_634 networkHandler;
    public int fps;
    public int windowWidth = 854;
    public int windowHeight = 480;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Null just clears the screen here; Minecraft may open the title or death screen instead.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, windowWidth, windowHeight);
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public int method_47599() {
        return fps;
    }
}
