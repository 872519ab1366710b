package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's Screen (intermediary class_437): holds its widgets, draws them and hands
 * mouse input to the one under the cursor, typed text to the focused one.
 */
public abstract class class_437 implements class_364, class_4068 {
    public final class_2561 title;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** What the game does when it shows the screen: size it and build its widgets anew. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public List<class_364> children() {
        return children;
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {
        children.remove(child);
        if (focused == child) focused = null;
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }

    protected void method_48265(class_364 element) {
        focused = element;
    }

    /**
     * A flat opaque fill stands in for Minecraft's background, which is a blurred panorama or an
     * in-game darkening.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF101010);
    }

    /**
     * One flat half-transparent fill stands in for Minecraft's vertical gradient.
     */
    public void method_52752(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0x80101010);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : children) {
            if (child.method_25402(click, doubled)) {
                focused = child;
                dragging = click.method_74245() == 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return focused != null && dragging && click.method_74245() == 0 && focused.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() != 0 || !dragging) return false;
        dragging = false;
        return focused != null && focused.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_364 child : children) {
            if (child instanceof class_339 widget && widget.isMouseOver(mouseX, mouseY)) {
                return child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
            }
        }
        return false;
    }

    /** A key went down while this screen is open: Escape closes it, other keys are not bound here. */
    public void keyPressed(int code) {
        // Only Escape is handled here, and it always closes the screen; Minecraft also checks
        // shouldCloseOnEsc and moves focus with Tab and the arrow keys.
        if (code == GLFW.GLFW_KEY_ESCAPE) method_25419();
    }

    /** Typed text goes to the focused text field. */
    public void charsTyped(String text) {
        if (focused instanceof class_342 field) field.write(text);
    }
}
