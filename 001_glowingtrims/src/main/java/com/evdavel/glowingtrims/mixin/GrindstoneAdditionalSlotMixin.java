/*
 * Lets glowstone dust be placed in one of the grindstone menu's anonymous slot classes by forcing
 * mayPlace to return true for it; any other item falls through to the original check.
 */
package com.evdavel.glowingtrims.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.GrindstoneMenu$3")
public abstract class GrindstoneAdditionalSlotMixin {
    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void glowingTrims$allowGlowstoneDust(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (stack.is(Items.GLOWSTONE_DUST)) {
            cir.setReturnValue(true);
        }
    }
}
