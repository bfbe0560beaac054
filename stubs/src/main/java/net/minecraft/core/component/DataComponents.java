// Stand-in for Minecraft's data component list. ENCHANTMENTS holds the total enchantment level here.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

public final class DataComponents {
    public static final DataComponentType<ArmorTrim> TRIM = new DataComponentType<>();
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
    public static final DataComponentType<Integer> ENCHANTMENTS = new DataComponentType<>();
}
