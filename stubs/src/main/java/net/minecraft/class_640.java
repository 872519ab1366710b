package net.minecraft;

/** Stand-in for Minecraft's PlayerListEntry (intermediary class_640). */
public class class_640 {
    public int latency;

    public int method_2959() {
        return latency;
    }
}
