package net.minecraft;

/** Stand-in for Minecraft's BlockState (intermediary class_2680): a block and its honey level property. */
public class class_2680 {
    private final class_2248 block;
    final int honeyLevel;

    public class_2680(class_2248 block, int honeyLevel) {
        this.block = block;
        this.honeyLevel = honeyLevel;
    }

    public class_2248 method_26204() {
        return block;
    }
}
