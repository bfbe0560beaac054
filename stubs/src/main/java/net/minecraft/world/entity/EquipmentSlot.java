// Stand-in for Minecraft's EquipmentSlot: where armor is worn.
package net.minecraft.world.entity;

public enum EquipmentSlot { FEET, LEGS, CHEST, HEAD }
