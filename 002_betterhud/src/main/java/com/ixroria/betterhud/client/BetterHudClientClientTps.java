package com.ixroria.betterhud.client;

public final class BetterHudClientClientTps {
    /**
     * Starts at 20 so the first readings are smoothed from a full value.
     */
    private static long lastNanos = System.nanoTime();
    private static float tps = 20.0F;

    private BetterHudClientClientTps() {
    }

    public static float getTps() {
        long now = System.nanoTime();
        long elapsed = now - lastNanos;
        // Samples at most once per 50 ms. Earlier calls return the last smoothed value.
        if (elapsed > 50_000_000L) {
            float seconds = elapsed / 1_000_000_000.0F;
            // Reduces to 1/seconds, capped at 20. For example, 100 ms between samples gives 10,
            // smoothed to 20*0.85 + 10*0.15 = 18.5.
            float measured = Math.min(20.0F, (1.0F / seconds) * 0.05F * 20.0F);
            // Exponential smoothing so the value doesn't jump between samples
            tps = tps * 0.85F + measured * 0.15F;
            lastNanos = now;
        }
        return tps;
    }
}
