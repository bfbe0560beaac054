/*
 * Lets mixins on ItemCombinerMenu subclasses read its input and result containers by casting the
 * menu to this interface, as SmithingMenuMixin does.
 */
package com.evdavel.glowingtrims.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.ItemCombinerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemCombinerMenu.class)
public interface ItemCombinerMenuAccessor {
    @Accessor("inputSlots")
    Container glowingTrims$getInputSlots();

    @Accessor("resultSlots")
    Container glowingTrims$getResultSlots();
}
