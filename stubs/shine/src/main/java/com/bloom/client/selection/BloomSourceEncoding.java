// Stand-in for the Shine mod's light encoding: it keeps the block and sky light of a packed light value and
// packs a bloom source strength (0 to 4095) into its free bits, the low byte into bits 8-15, the rest into 24-27.
package com.bloom.client.selection;

public final class BloomSourceEncoding {
    private BloomSourceEncoding() {}

    public static int encodePackedLight(int packedLight, double sourceStrength) {
        int strength = (int) Math.round(Math.max(0.0, Math.min(4095.0, sourceStrength)));
        return (packedLight & 0x00FF00FF) | (strength & 0xFF) << 8 | (strength >> 8) << 24;
    }
}
