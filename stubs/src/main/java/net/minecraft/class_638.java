package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (intermediary class_638). */
public class class_638 extends class_1937 {
}
