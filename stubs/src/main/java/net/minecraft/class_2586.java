package net.minecraft;

/** Stand-in for Minecraft's BlockEntity (intermediary class_2586). */
public class class_2586 {
}
