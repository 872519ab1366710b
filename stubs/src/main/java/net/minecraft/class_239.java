package net.minecraft;

/** Stand-in for Minecraft's HitResult (intermediary class_239): what the crosshair points at. */
public abstract class class_239 {
}
