// Stand-in for Minecraft's RecipePropertySet: the items that fit one slot of a kind of recipe.
package net.minecraft.world.item.crafting;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class RecipePropertySet {
    public static final RecipePropertySet EMPTY = new RecipePropertySet(Set.of());

    private final Set<Item> items;

    private RecipePropertySet(Set<Item> items) {
        this.items = items;
    }

    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }
}
