/*
 * Passes packed light through an optional encoder found by reflection, falling back to the input
 * when the encoder is missing or throws.
 */
package com.evdavel.glowingtrims.client;

import java.lang.reflect.Method;

public final class ShineCompat {
    private static boolean tried;
    private static Method method;

    public static int light(int packedLight) {
        // The lookup is tried once; on failure method stays null.
        if (!tried) {
            tried = true;
            try {
                method = Class.forName("com.bloom.client.selection.BloomSourceEncoding").getMethod("encodePackedLight", int.class, double.class);
            } catch (Throwable ignored) {}
        }

        if (method != null) {
            try {
                // Pulse the bloom intensity over time around a base value
                double time = System.nanoTime() / 1_000_000_000.0D;
                // The argument ranges from 430 to 500, one cycle about every 3.8 seconds.
                return ((Number) method.invoke(null, packedLight, 465.0D + 35.0D * Math.sin(time * 1.65D))).intValue();
            } catch (Throwable ignored) {
                return packedLight;
            }
        }

        return packedLight;
    }
}
