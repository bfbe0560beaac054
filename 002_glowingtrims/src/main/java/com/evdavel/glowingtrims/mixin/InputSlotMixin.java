/*
 * Lets MinecraftCompat.slotCanInsert decide whether a stack may be placed in the smithing and
 * grindstone input slots. A non-null answer replaces the slot's own check as the result. Null lets
 * the slot's own check run as usual.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.compat.MinecraftCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// The smithing and grindstone input slots override canInsert, so the hook sits on each of them.
@Mixin(targets = {"net.minecraft.class_4861$1", "net.minecraft.class_3803$2", "net.minecraft.class_3803$3"}, remap = false)
public abstract class InputSlotMixin {
    @Inject(method = "method_7680(Lnet/minecraft/class_1799;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void glowingTrims$allowGlowstone(@Coerce Object stack, CallbackInfoReturnable<Boolean> cir) {
        Boolean allowed = MinecraftCompat.slotCanInsert(this, stack);
        if (allowed != null) {
            cir.setReturnValue(allowed);
        }
    }
}
