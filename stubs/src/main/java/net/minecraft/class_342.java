package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's TextFieldWidget (intermediary class_342): holds text, typed at its end. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1868(int color) {
    }

    public void method_1858(boolean drawsBackground) {
    }

    public void method_47404(class_2561 placeholder) {
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    /**
     * Unlike Minecraft, a lower limit leaves longer text already held uncut until the next set or
     * write.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    /** Typed characters, added at the end. */
    public void write(String typed) {
        method_1852(text + typed);
    }
}
