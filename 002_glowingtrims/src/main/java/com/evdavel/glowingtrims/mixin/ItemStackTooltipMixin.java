/*
 * Lets GlowLogic edit a finished tooltip for stacks it reports as glowing.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.GlowLogic;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.item.ItemStack", remap = false)
public abstract class ItemStackTooltipMixin {
    @Inject(method = {"getTooltipLines", "m_41651_"}, at = @At("RETURN"), require = 0, remap = false)
    private void gt$tip(@Coerce Object player, @Coerce Object flag, @Coerce Object context, CallbackInfoReturnable<List<Object>> cir) {
        // The injection is at RETURN and not cancellable, so GlowLogic.tooltip receives the very
        // list being returned, and any change it makes appears in the caller's result.
        if (GlowLogic.hasGlow(this)) {
            GlowLogic.tooltip(cir.getReturnValue());
        }
    }
}
