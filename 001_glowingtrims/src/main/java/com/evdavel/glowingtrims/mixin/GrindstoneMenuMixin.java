/*
 * Overrides the grindstone result so that a glowing item plus glowstone dust yields a copy of the
 * item without the glow flag.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.GlowingTrims;

import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GrindstoneMenu.class)
public abstract class GrindstoneMenuMixin {
    @Inject(method = "computeResult", at = @At("HEAD"), cancellable = true)
    private void glowingTrims$removeGlow(ItemStack top, ItemStack bottom, CallbackInfoReturnable<ItemStack> cir) {
        // Both inputs must be single items; otherwise, or without a glow or dust, vanilla computes
        // the result.
        if (!GlowingTrims.hasGlow(top) || !bottom.is(Items.GLOWSTONE_DUST) || top.getCount() != 1 || bottom.getCount() != 1) {
            return;
        }

        // Copied so that the input stack itself is not modified.
        ItemStack result = top.copy();
        GlowingTrims.removeGlow(result);
        cir.setReturnValue(result);
    }
}
