/*
 * Routes the targeted handler's construction, result update, output checks and ingredient checks
 * through MinecraftCompat so glowstone can serve as an ingredient. Each hook except registration
 * runs at method head and overrides the original only when MinecraftCompat signals it; otherwise
 * the original method runs unchanged.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.compat.MinecraftCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.class_4862", remap = false)
public abstract class SmithingScreenHandlerMixin {
    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    private void glowingTrims$registerSmithing(CallbackInfo ci) {
        // Runs at constructor return, so MinecraftCompat receives a fully built handler.
        MinecraftCompat.registerSmithing(this);
    }

    @Inject(method = "method_24928()V", at = @At("HEAD"), cancellable = true, remap = false)
    private void glowingTrims$updateResult(CallbackInfo ci) {
        if (MinecraftCompat.updateSmithingResult(this)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_24927(Lnet/minecraft/class_1657;Z)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void glowingTrims$canTakeOutput(@Coerce Object player, boolean present, CallbackInfoReturnable<Boolean> cir) {
        // A null answer means no opinion and the original check decides; true or false overrides
        // it regardless of the player or the presence flag.
        Boolean allowed = MinecraftCompat.canTakeSmithingOutput(this);
        if (allowed != null) {
            cir.setReturnValue(allowed);
        }
    }

    @Inject(method = "method_24923(Lnet/minecraft/class_1657;Lnet/minecraft/class_1799;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void glowingTrims$takeOutput(@Coerce Object player, @Coerce Object stack, CallbackInfo ci) {
        // A true result skips the original take handling entirely; false lets it run.
        if (MinecraftCompat.takeSmithingOutput(this)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_48356(Lnet/minecraft/class_1799;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void glowingTrims$validIngredient(@Coerce Object stack, CallbackInfoReturnable<Boolean> cir) {
        // Glowstone is always accepted, and other stacks fall through to the original check.
        if (MinecraftCompat.isGlowstone(stack)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_48357(Lnet/minecraft/class_1799;)I", at = @At("HEAD"), cancellable = true, remap = false)
    private void glowingTrims$ingredientSlot(@Coerce Object stack, CallbackInfoReturnable<Integer> cir) {
        if (MinecraftCompat.isGlowstone(stack)) {
            // Glowstone is steered to index 2, the same slot whose filter ForgingSlotMixin widens.
            cir.setReturnValue(2);
        }
    }
}
