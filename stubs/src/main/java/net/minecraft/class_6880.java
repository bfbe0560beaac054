// Stand-in for Minecraft's RegistryEntry, a registered value (intermediary class_6880).
package net.minecraft;

public class class_6880 {}
