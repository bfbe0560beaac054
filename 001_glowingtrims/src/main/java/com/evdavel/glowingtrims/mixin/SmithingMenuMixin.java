/*
 * Adds a smithing step that marks a trimmed item as glowing. When the template slot is empty, the
 * base slot holds an item with a trim and no glow, and the addition slot holds glowstone dust, the
 * createResult hook takes over and puts a one-item glowing copy of the base in the result slot.
 * For those same inputs, the mayPickup hook lets the player take whatever is there, whatever the
 * menu's own recipe state says.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.GlowingTrims;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SmithingMenu.class)
public abstract class SmithingMenuMixin {
    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void glowingTrims$addGlow(CallbackInfo ci) {
        Container inputs = ((ItemCombinerMenuAccessor) this).glowingTrims$getInputSlots();
        if (!glowingTrims$isGlowUpgrade(inputs)) {
            return;
        }

        // The copy keeps the base's components, trim included. A base stack of 3 would give a
        // result of 3, so the count is set to 1.
        ItemStack result = inputs.getItem(1).copy();
        result.setCount(1);
        GlowingTrims.setGlow(result);
        ((ItemCombinerMenuAccessor) this).glowingTrims$getResultSlots().setItem(0, result);
        // Cancelling skips the rest of createResult, which would otherwise set the result slot
        // again.
        ci.cancel();
    }

    // Taking the result is left to the menu, which uses one of each input.
    @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
    private void glowingTrims$allowGlowPickup(Player player, boolean hasStack, CallbackInfoReturnable<Boolean> cir) {
        if (glowingTrims$isGlowUpgrade(((ItemCombinerMenuAccessor) this).glowingTrims$getInputSlots())) {
            cir.setReturnValue(hasStack);
        }
    }

    private static boolean glowingTrims$isGlowUpgrade(Container inputs) {
        ItemStack base = inputs.getItem(1);
        // An item that already glows fails this test, so it cannot take more dust.
        return inputs.getItem(0).isEmpty() && base.has(DataComponents.TRIM) && !GlowingTrims.hasGlow(base)
                && inputs.getItem(2).is(Items.GLOWSTONE_DUST);
    }
}
