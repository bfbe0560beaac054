/*
 * Optionally turns a full-bright packed light value into a pulsing colored light source through
 * reflection into the Shine or Bloom mod. The first call looks up the encoder once. If neither mod
 * is loaded, or the lookup or a later invocation fails, the input value is returned unchanged.
 */
package com.evdavel.glowingtrims.client;

import com.evdavel.glowingtrims.GlowingTrims;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;

public final class ShineCompat {
    /**
     * Source strength swings between 430 and 500 (430 + 70) at 0.85 cycles per second.
     */
    private static final double MIN_SOURCE_STRENGTH = 430.0;
    private static final double PULSE_RANGE = 70.0;
    private static final double PULSE_SPEED = 0.85;

    private static Method encodePackedLight;
    /**
     * Set before the lookup so that a failed lookup is not retried.
     */
    private static boolean initialized;

    private ShineCompat() {}

    public static int makeColoredLightSource(int fullBright) {
        if (!initialized) {
            initialize();
        }

        if (encodePackedLight == null) {
            return fullBright;
        }

        try {
            // Pulse the source strength over time with a sine wave between the minimum and minimum + range
            double seconds = System.nanoTime() / 1_000_000_000.0;
            // Maps the sine into 0..1; for example, a sine of 0 gives a wave of 0.5 and a strength
            // of 465.
            double wave = (Math.sin(seconds * PULSE_SPEED * Math.PI * 2.0) + 1.0) * 0.5;
            double sourceStrength = MIN_SOURCE_STRENGTH + (PULSE_RANGE * wave);
            return (int) encodePackedLight.invoke(null, fullBright, sourceStrength);
        } catch (ReflectiveOperationException exception) {
            GlowingTrims.LOGGER.debug("Shine colored-light encoding failed", exception);
            // Clearing the method makes every later call fall back to full-bright.
            encodePackedLight = null;
            return fullBright;
        }
    }

    private static void initialize() {
        initialized = true;

        if (!FabricLoader.getInstance().isModLoaded("shine")
                && !FabricLoader.getInstance().isModLoaded("bloom")) {
            return;
        }

        try {
            Class<?> encoding = Class.forName("com.bloom.client.selection.BloomSourceEncoding");
            encodePackedLight = encoding.getMethod("encodePackedLight", int.class, double.class);
            GlowingTrims.LOGGER.info("Enabled Shine colored dynamic lighting for glowing trims");
        } catch (ReflectiveOperationException exception) {
            GlowingTrims.LOGGER.warn("Shine is installed, but its source encoding API was not found; using full-bright trims only");
        }
    }
}
