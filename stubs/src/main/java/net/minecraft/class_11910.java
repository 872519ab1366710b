package net.minecraft;

/** Stand-in for Minecraft's MouseInput (intermediary class_11910): which mouse button. */
public record class_11910(int button) {
}
