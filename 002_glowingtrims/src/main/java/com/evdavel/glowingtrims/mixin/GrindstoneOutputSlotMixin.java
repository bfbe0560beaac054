/*
 * Cancels the take handler of the grindstone's result slot whenever MinecraftCompat.onSlotTake
 * returns true, so the game's own handling of the take does not run. The handler is named in
 * intermediary form with remapping off. @Coerce lets Object stand in for the player and stack
 * types.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.compat.MinecraftCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_3803$4", remap = false)
public abstract class GrindstoneOutputSlotMixin {
    @Inject(method = "method_7667(Lnet/minecraft/class_1657;Lnet/minecraft/class_1799;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void glowingTrims$takeOutput(@Coerce Object player, @Coerce Object stack, CallbackInfo ci) {
        if (MinecraftCompat.onSlotTake(this)) {
            ci.cancel();
        }
    }
}
