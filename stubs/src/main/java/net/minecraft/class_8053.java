// Stand-in for Minecraft's ArmorTrim component (intermediary class_8053): the trim's material and pattern.
package net.minecraft;

public record class_8053(String material, String pattern) {}
