// Stand-in for Minecraft's GrindstoneMenu: a single enchanted item, alone in the top or bottom slot, comes out without
// its enchantments; taking it gives their experience and clears both inputs. The stand-in merges no items. Anonymous
// classes keep vanilla's order: $1 input container, $2 top slot, $3 bottom slot, $4 result slot.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GrindstoneMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final Container resultSlots = new SimpleContainer(1);
    private final Container repairSlots = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            super.setChanged();
            slotsChanged(this);
        }
    };

    public GrindstoneMenu() {
        slots.add(new Slot(repairSlots, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.isDamageableItem() || stack.has(DataComponents.ENCHANTMENTS);
            }
        });
        slots.add(new Slot(repairSlots, 1) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.isDamageableItem() || stack.has(DataComponents.ENCHANTMENTS);
            }
        });
        slots.add(new Slot(resultSlots, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                player.giveExperiencePoints(getExperienceAmount(player.level()));
                repairSlots.setItem(0, ItemStack.EMPTY);
                repairSlots.setItem(1, ItemStack.EMPTY);
            }

            private int getExperienceAmount(Level level) {
                // Experience here is the sum of the two inputs' ENCHANTMENTS values, and the level
                // goes unused. Vanilla derives a random amount from each non-curse enchantment's
                // cost.
                return repairSlots.getItem(0).getOrDefault(DataComponents.ENCHANTMENTS, 0)
                        + repairSlots.getItem(1).getOrDefault(DataComponents.ENCHANTMENTS, 0);
            }
        });
    }

    public void slotsChanged(Container container) {
        if (container == repairSlots) {
            resultSlots.setItem(0, computeResult(repairSlots.getItem(0), repairSlots.getItem(1)));
        }
    }

    private ItemStack computeResult(ItemStack top, ItemStack bottom) {
        ItemStack item = bottom.isEmpty() ? top : top.isEmpty() ? bottom : ItemStack.EMPTY;
        if (item.getCount() != 1 || !item.has(DataComponents.ENCHANTMENTS)) {
            return ItemStack.EMPTY;
        }
        ItemStack result = item.copy();
        // Every enchantment is removed, curses included. Vanilla keeps curses on the result.
        result.remove(DataComponents.ENCHANTMENTS);
        return result;
    }
}
