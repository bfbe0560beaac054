// Stand-in for Minecraft's built-in registries: the item registry gives each item its id in the minecraft namespace.
package net.minecraft.core.registries;

import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    public static final class ItemRegistry {
        public String getKey(Item item) {
            return "minecraft:" + item;
        }
    }
}
