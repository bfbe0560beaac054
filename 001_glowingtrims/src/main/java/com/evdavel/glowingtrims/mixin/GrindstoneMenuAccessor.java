/*
 * Exposes the grindstone menu's private repairSlots container, which the result slot mixin reads
 * to inspect both inputs.
 */
package com.evdavel.glowingtrims.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.GrindstoneMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GrindstoneMenu.class)
public interface GrindstoneMenuAccessor {
    @Accessor("repairSlots")
    Container glowingTrims$getRepairSlots();
}
