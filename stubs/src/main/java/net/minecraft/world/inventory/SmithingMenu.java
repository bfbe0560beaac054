// Stand-in for Minecraft's SmithingMenu: template, base and addition slots that take what the recipes' property sets
// allow. The stand-in world has no smithing recipes: its property sets hold no items and no result is ever made.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipePropertySet;

public class SmithingMenu extends ItemCombinerMenu {
    private static final RecipePropertySet TEMPLATES = RecipePropertySet.EMPTY;
    private static final RecipePropertySet BASES = RecipePropertySet.EMPTY;
    private static final RecipePropertySet ADDITIONS = RecipePropertySet.EMPTY;

    public SmithingMenu(Player player) {
        super(player, List.of(TEMPLATES::test, BASES::test, ADDITIONS::test));
    }

    @Override
    protected void createResult() {
        resultSlots.setItem(0, ItemStack.EMPTY);
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        return false;
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        for (int i = 0; i < 3; i++) {
            inputSlots.removeItem(i, 1);
        }
    }

    @Override
    protected boolean canMoveIntoInputSlots(ItemStack stack) {
        return TEMPLATES.test(stack) || BASES.test(stack) || ADDITIONS.test(stack);
    }

    @Override
    protected int getSlotToQuickMoveTo(ItemStack stack) {
        return TEMPLATES.test(stack) ? 0 : BASES.test(stack) ? 1 : ADDITIONS.test(stack) ? 2 : 0;
    }
}
