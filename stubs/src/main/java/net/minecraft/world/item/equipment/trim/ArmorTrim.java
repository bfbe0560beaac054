// Stand-in for Minecraft's ArmorTrim component: the trim's material and pattern.
package net.minecraft.world.item.equipment.trim;

public record ArmorTrim(String material, String pattern) {}
