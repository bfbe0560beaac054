/*
 * Hands each new instance of the targeted handler to MinecraftCompat and lets MinecraftCompat
 * compute the result before the handler's own update runs, skipping that update only when
 * MinecraftCompat reports it handled it.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.compat.MinecraftCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_3803", remap = false)
public abstract class GrindstoneScreenHandlerMixin {
    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    private void glowingTrims$registerGrindstone(CallbackInfo ci) {
        // Registration happens at constructor return, so the object is fully built when
        // MinecraftCompat receives it.
        MinecraftCompat.registerGrindstone(this);
    }

    @Inject(method = "method_16695()V", at = @At("HEAD"), cancellable = true, remap = false)
    private void glowingTrims$updateResult(CallbackInfo ci) {
        // A false return lets the original update logic run as usual.
        if (MinecraftCompat.updateGrindstoneResult(this)) {
            ci.cancel();
        }
    }
}
