/*
 * Intercepts taking the grindstone's output so GlowLogic can handle the take itself; when it
 * reports true, the slot's own onTake is skipped.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.GlowLogic;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.world.inventory.GrindstoneMenu$4", remap = false)
public abstract class GrindstoneResultSlotMixin {

    @Inject(
            method = {"onTake", "m_142406_"},
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void gt$take(@Coerce Object player, @Coerce Object stack, CallbackInfo ci) {
        // Player and stack are accepted but not forwarded, so GlowLogic works from the slot object
        // alone; false leaves the normal take behaviour untouched.
        if (GlowLogic.takeGrindstone(this)) {
            ci.cancel();
        }
    }
}
