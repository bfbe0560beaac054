/*
 * Widens the item filter returned by the targeted slot type so that, for the slot whose index is
 * 2, glowstone stacks pass in addition to whatever the original filter accepts; every other slot
 * keeps its filter unchanged.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.compat.MinecraftCompat;
import com.evdavel.glowingtrims.compat.Reflector;

import java.util.function.Predicate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.class_8047$class_8049", remap = false)
public abstract class ForgingSlotMixin {
    @Inject(method = "comp_1207()Ljava/util/function/Predicate;", at = @At("RETURN"), cancellable = true, remap = false)
    private void glowingTrims$allowGlowstoneInMaterialSlot(CallbackInfoReturnable<Predicate<Object>> cir) {
        // The index is read reflectively, and a missing or non-numeric result becomes -1, which
        // leaves the filter untouched.
        Object index = Reflector.invoke(this, "comp_1204");
        int slotId = index instanceof Number ? ((Number) index).intValue() : -1;
        // Only the material slot (index 2) is widened to accept glowstone.
        if (slotId != 2) {
            return;
        }

        Predicate<Object> original = cir.getReturnValue();
        // Glowstone is checked first and short-circuits; if the original predicate is null, only
        // glowstone passes instead of throwing.
        cir.setReturnValue(stack -> MinecraftCompat.isGlowstone(stack) || (original != null && original.test(stack)));
    }
}
