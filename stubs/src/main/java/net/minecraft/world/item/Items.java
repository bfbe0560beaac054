// Stand-in for Minecraft's item list: the items the game code names.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("air", 0);
    public static final Item GLOWSTONE_DUST = new Item("glowstone_dust", 0);
}
