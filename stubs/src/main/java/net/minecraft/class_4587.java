// Stand-in for Minecraft's MatrixStack, the transforms a part is drawn with (intermediary class_4587).
package net.minecraft;

public class class_4587 {}
