// Stand-in for Minecraft's Items (intermediary class_1802): field_8162 air, field_8601 glowstone dust.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792("air", 0);
    public static final class_1792 field_8601 = new class_1792("glowstone_dust", 0);
}
