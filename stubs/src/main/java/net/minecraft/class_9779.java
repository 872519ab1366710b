package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter (intermediary class_9779). */
public interface class_9779 {
}
