package net.minecraft;

/** Stand-in for Minecraft's BeehiveBlockEntity (intermediary class_4482): holds its bees. */
public class class_4482 extends class_2586 {
    private final int bees;

    public class_4482(int bees) {
        this.bees = bees;
    }

    public static int method_23902(class_2680 state) {
        return state.honeyLevel;
    }

    public int method_23903() {
        return bees;
    }
}
