/*
 * After the item stack builds its tooltip list, hands the returned list to
 * MinecraftCompat.insertGlowingTooltip when MinecraftCompat.hasGlow is true for that stack. Names
 * are intermediary with remapping off, and @Coerce types the context, player and tooltip type as
 * Object.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.compat.MinecraftCompat;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.class_1799", remap = false)
public abstract class ItemStackMixin {
    @Inject(method = "method_7950(Lnet/minecraft/class_1792$class_9635;Lnet/minecraft/class_1657;Lnet/minecraft/class_1836;)Ljava/util/List;", at = @At("RETURN"), remap = false)
    private void glowingTrims$glowingTooltip(@Coerce Object context, @Coerce Object player, @Coerce Object type, CallbackInfoReturnable<List<Object>> cir) {
        if (MinecraftCompat.hasGlow(this)) {
            // The list is the same object the method returns, so edits made to it reach the
            // caller.
            MinecraftCompat.insertGlowingTooltip(cir.getReturnValue());
        }
    }
}
