/*
 * Builds an input screen with a class_342 text field prefilled with the initial string and two
 * class_4185 buttons labelled Save and Cancel. Save passes the field's current text to the setter
 * consumer and then passes parent to method_1507. Cancel only calls method_1507 with parent, so
 * the consumer is not called on that path. method_25394 draws the background, then the title, then
 * defers to super for the added widgets.
 */
package com.ixroria.betterhud.screen;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Экран ввода короткой строки.
 */
public class SimpleTextScreen extends class_437 {
    /**
     * The same parent is passed to method_1507 on both the Save and Cancel paths.
     */
    private final class_437 parent;
    private final String titleText;
    private final String initial;
    private final Consumer<String> setter;
    /**
     * Reassigned on every method_25426 call, so saveAndClose reads the most recently built field.
     */
    private class_342 textField;

    public SimpleTextScreen(class_437 parent, String title, String initial, Consumer<String> setter) {
        super(class_2561.method_43470(title));
        this.parent = parent;
        this.titleText = title;
        this.initial = initial;
        this.setter = setter;
    }

    @Override
    protected void method_25426() {
        // A 280-wide field at x = field_22789/2 - 140 is centred: with field_22789 = 400 it spans
        // 60 to 340 around 200.
        textField = new class_342(field_22793,
            field_22789 / 2 - 140, field_22790 / 2 - 12, 280, 20, class_2561.method_43470(titleText));
        textField.method_1880(80);
        textField.method_1852(initial);
        method_37063(textField);

        // Save
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> saveAndClose())
            .method_46434(field_22789 / 2 - 100, field_22790 / 2 + 20, 95, 20).method_46431());

        // Cancel
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> field_22787.method_1507(parent))
            .method_46434(field_22789 / 2 + 5, field_22790 / 2 + 20, 95, 20).method_46431());

        method_48265(textField);
    }

    private void saveAndClose() {
        // The consumer gets the text before method_1507(parent) runs.
        setter.accept(textField.method_1882());
        field_22787.method_1507(parent);
    }

    /**
     * The title sits at field_22790/2 - 40, which is 28 above the text field's top edge at
     * field_22790/2 - 12.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta);
        // Заголовок
        ctx.method_27534(field_22793, class_2561.method_43470(titleText), field_22789 / 2, field_22790 / 2 - 40, -1);

        // Сами виджеты (текст‑поле и кнопки)
        super.method_25394(ctx, mouseX, mouseY, delta);
    }
}
