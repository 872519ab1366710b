package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget (intermediary class_339): a labelled rectangle that takes left clicks. */
public abstract class class_339 implements class_4068, class_364 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // There is no sound and no active or visible check here; Minecraft skips widgets that are
        // inactive or hidden.
        if (click.method_74245() != 0 || !isMouseOver(click.comp_4798(), click.comp_4799())) return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
