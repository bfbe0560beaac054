/*
 * Hooks the grindstone's slotsChanged so GlowLogic can build the output for its own cases,
 * replacing the menu's normal recalculation when it does.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.GlowLogic;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.world.inventory.GrindstoneMenu", remap = false)
public abstract class GrindstoneMenuMixin {

    @Inject(
            method = {"slotsChanged", "m_6199_"},
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void gt$changed(@Coerce Object container, CallbackInfo ci) {
        // A true return means GlowLogic handled the update, so the original body is skipped
        // entirely; false lets it run as usual.
        if (GlowLogic.updateGrindstone(this)) {
            ci.cancel();
        }
    }
}
