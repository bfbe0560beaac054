// Stand-in for Minecraft's PoseStack, the transforms a part is drawn with.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
