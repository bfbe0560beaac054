// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): field_49607 trim, field_49628 custom data,
// field_49633 enchantments (here the total enchantment level).
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_8053> field_49607 = new class_9331<>();
    public static final class_9331<class_9279> field_49628 = new class_9331<>();
    public static final class_9331<Integer> field_49633 = new class_9331<>();
}
