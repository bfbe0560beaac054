// Stand-in for Minecraft's ItemCombinerMenu: input slots, a result slot, then the player's inventory. A change to the
// inputs builds the result; taking it is the menu's. Anonymous classes keep vanilla's order: $1 input slot, $2 result slot.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu {
    public final List<Slot> slots = new ArrayList<>();
    protected final Container inputSlots;
    protected final Container resultSlots = new SimpleContainer(1);

    protected ItemCombinerMenu(Player player, List<Predicate<ItemStack>> inputs) {
        inputSlots = createContainer(inputs.size());
        for (int i = 0; i < inputs.size(); i++) {
            Predicate<ItemStack> mayPlace = inputs.get(i);
            slots.add(new Slot(inputSlots, i) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return mayPlace.test(stack);
                }
            });
        }
        slots.add(new Slot(resultSlots, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public boolean mayPickup(Player player) {
                return ItemCombinerMenu.this.mayPickup(player, hasItem());
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                ItemCombinerMenu.this.onTake(player, stack);
            }
        });
        for (int i = 0; i < player.inventory.getContainerSize(); i++) {
            slots.add(new Slot(player.inventory, i));
        }
    }

    protected abstract void createResult();

    protected abstract boolean mayPickup(Player player, boolean hasStack);

    protected abstract void onTake(Player player, ItemStack stack);

    protected abstract boolean canMoveIntoInputSlots(ItemStack stack);

    protected abstract int getSlotToQuickMoveTo(ItemStack stack);

    public void slotsChanged(Container container) {
        if (container == inputSlots) {
            createResult();
        }
    }

    /** Shift-click: a stack from the player's inventory moves to the first free input slot that takes it. */
    public ItemStack quickMoveStack(Player player, int index) {
        Slot from = slots.get(index);
        ItemStack stack = from.getItem();
        int results = inputSlots.getContainerSize();
        // Only a stack from the player's inventory moves, and only whole into an empty input slot.
        // Vanilla's moveItemStackTo also tops up partial stacks and respects slot limits. Vanilla
        // also shift-moves the result, and items between the inventory and the hotbar, where this
        // returns EMPTY.
        if (index > results && canMoveIntoInputSlots(stack)) {
            for (int i = getSlotToQuickMoveTo(stack); i < results; i++) {
                Slot to = slots.get(i);
                if (!to.hasItem() && to.mayPlace(stack)) {
                    to.set(stack);
                    from.set(ItemStack.EMPTY);
                    return stack;
                }
            }
        }
        return ItemStack.EMPTY;
    }

    private Container createContainer(int size) {
        return new SimpleContainer(size) {
            @Override
            public void setChanged() {
                super.setChanged();
                slotsChanged(this);
            }
        };
    }
}
