/*
 * Makes every recipe property set accept glowstone dust by returning true from test before its own
 * check; other stacks are tested as usual.
 */
package com.evdavel.glowingtrims.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipePropertySet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RecipePropertySet.class)
public abstract class RecipePropertySetMixin {
    @Inject(method = "test", at = @At("HEAD"), cancellable = true)
    private void glowingTrims$allowGlowstoneDust(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // The check runs at the head, so the set's contents are never consulted for dust.
        if (stack.is(Items.GLOWSTONE_DUST)) {
            cir.setReturnValue(true);
        }
    }
}
