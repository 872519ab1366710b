package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for Minecraft's DrawContext (intermediary class_332): records what is drawn, at its
 * on-screen position after the matrix stack, so a run or a test can read the frame.
 */
public class class_332 {
    public record Text(String text, int x, int y, int color, boolean shadow) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private Vector2f onScreen(int x, int y) {
        return matrices.transformPosition(x, y, new Vector2f());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector2f from = onScreen(x1, y1);
        Vector2f to = onScreen(x2, y2);
        // Corners stay in the given order; Minecraft's fill swaps reversed corners first.
        fills.add(new Fill(Math.round(from.x), Math.round(from.y), Math.round(to.x), Math.round(to.y), color));
    }

    /**
     * The text renderer is ignored here, so nothing is measured or drawn.
     */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = onScreen(x, y);
        texts.add(new Text(text, Math.round(at.x), Math.round(at.y), color, shadow));
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        method_51433(textRenderer, text, x, y, color, true);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51433(textRenderer, text.getString(), x, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        method_51433(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color, true);
    }
}
