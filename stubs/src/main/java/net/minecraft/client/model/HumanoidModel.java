// Stand-in for Minecraft's HumanoidModel, the model armor is drawn on.
package net.minecraft.client.model;

public class HumanoidModel {}
