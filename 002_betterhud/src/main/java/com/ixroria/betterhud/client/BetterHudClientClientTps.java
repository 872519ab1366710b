package com.ixroria.betterhud.client;

public final class BetterHudClientClientTps {
    /**
     * Starts at 20 so the first readings are smoothed from a full value.
     */
    private static long lastNanos = System.nanoTime();
    private static long lastTickNanos = lastNanos;
    private static int ticks;
    private static float tps = 20.0F;

    private BetterHudClientClientTps() {
    }

    /**
     * Counts one client tick; called at the end of every tick.
     */
    public static void tick() {
        ticks++;
        lastTickNanos = System.nanoTime();
    }

    public static float getTps() {
        long now = lastTickNanos;
        long elapsed = now - lastNanos;
        // Samples at most once a second, measured from tick to tick. Earlier calls return the last
        // smoothed value.
        if (elapsed > 1_000_000_000L) {
            float seconds = elapsed / 1_000_000_000.0F;
            // The ticks counted since the last sample, per second, capped at 20. For example, 10
            // ticks in 1 s gives 10, smoothed to 20*0.85 + 10*0.15 = 18.5.
            float measured = Math.min(20.0F, ticks / seconds);
            // Exponential smoothing so the value doesn't jump between samples
            tps = tps * 0.85F + measured * 0.15F;
            lastNanos = now;
            ticks = 0;
        }
        return tps;
    }
}
