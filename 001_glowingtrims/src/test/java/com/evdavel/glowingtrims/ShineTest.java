/*
 * With Shine present, a glowing trim keeps full light and carries a strength in the spare bits,
 * while a plain trim keeps its light.
 */
package com.evdavel.glowingtrims;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// Runs with the Shine stand-in jar on the class path (surefire's with-shine execution).
class ShineTest {
    @Test
    void glowingTrimGetsShinesEncodingOfThePulsingStrength() {
        int light = GlowingTrimsTest.trimLight(GlowingTrimsTest.armor(true, true));
        assertEquals(0xF000F0, light & 0x00FF00FF);
        // The low byte comes from bits 8-15 and the rest from bit 24 up, so 465 comes back as 0xD1
        // plus 0x1 << 8.
        int strength = (light >> 8 & 0xFF) | (light >>> 24) << 8;
        assertTrue(strength >= 430 && strength <= 500, "strength " + strength);
        assertEquals(0x500050, GlowingTrimsTest.trimLight(GlowingTrimsTest.armor(true, false)));
    }
}
