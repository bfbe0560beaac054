// Stand-in for Minecraft's BipedEntityModel, the model armor is drawn on (intermediary class_572).
package net.minecraft;

public class class_572 {}
