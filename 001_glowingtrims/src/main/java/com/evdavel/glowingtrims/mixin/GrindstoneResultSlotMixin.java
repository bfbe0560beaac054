/*
 * Makes the grindstone's anonymous result slot grant no experience when the inputs are a glowing
 * item and glowstone dust. It reaches the enclosing menu through the synthetic outer reference and
 * reads both input slots through the accessor.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.GlowingTrims;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.GrindstoneMenu$4")
public abstract class GrindstoneResultSlotMixin {
    // Synthetic reference to the enclosing menu of the anonymous result slot
    @Shadow
    @Final
    private GrindstoneMenu this$0;

    @Inject(method = "getExperienceAmount", at = @At("HEAD"), cancellable = true)
    private void glowingTrims$noExperienceForGlowRemoval(Level level, CallbackInfoReturnable<Integer> cir) {
        // Index 0 is read as the top input and index 1 as the bottom.
        Container inputs = ((GrindstoneMenuAccessor) this.this$0).glowingTrims$getRepairSlots();
        ItemStack top = inputs.getItem(0);
        ItemStack bottom = inputs.getItem(1);
        // Unlike the result override, item counts are not checked here; other inputs fall through
        // to vanilla experience.
        if (GlowingTrims.hasGlow(top) && bottom.is(Items.GLOWSTONE_DUST)) {
            cir.setReturnValue(0);
        }
    }
}
