package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the local player. */
public class class_746 extends class_1309 {
    public class_746(String name) {
        super(new class_1299("Player"), name, 20, 20);
    }
}
