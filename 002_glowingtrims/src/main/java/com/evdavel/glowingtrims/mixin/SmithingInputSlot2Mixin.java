/*
 * Applies the same approval hook as the first input slot to the second input slot of
 * ItemCombinerMenu.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.GlowLogic;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.ItemCombinerMenu$2", remap = false)
public abstract class SmithingInputSlot2Mixin {

    @Inject(
            method = {"mayPlace", "m_5857_"},
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void gt$place(@Coerce Object stack, CallbackInfoReturnable<Boolean> ci) {
        // This slot is passed to the same GlowLogic call the first input slot uses; returning
        // false keeps the original mayPlace result.
        if (GlowLogic.allowSmithingSlot(this, stack)) {
            ci.setReturnValue(true);
        }
    }
}
