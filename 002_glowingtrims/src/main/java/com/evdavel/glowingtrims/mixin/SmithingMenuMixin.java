/*
 * Routes five SmithingMenu steps through GlowLogic: building the result, whether it can be picked
 * up, what taking it does, which stacks count as valid inputs, and where shift-clicks send them.
 * Each hook runs at the method head and overrides only when GlowLogic gives an answer, so the
 * menu's own code handles every other case.
 */
package com.evdavel.glowingtrims.mixin;

import com.evdavel.glowingtrims.GlowLogic;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.SmithingMenu", remap = false)
public abstract class SmithingMenuMixin {

    @Inject(
            method = {"createResult", "m_6640_"},
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void gt$result(CallbackInfo ci) {
        // A true return means GlowLogic produced the result itself, so createResult's own body is
        // skipped.
        if (GlowLogic.updateSmithing(this)) {
            ci.cancel();
        }
    }

    @Inject(
            method = {"mayPickup", "m_6560_"},
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void gt$pickup(@Coerce Object player, boolean present, CallbackInfoReturnable<Boolean> ci) {
        // Null means no opinion, and the original mayPickup runs; a non-null Boolean, false
        // included, becomes the answer.
        Boolean result = GlowLogic.mayPickupSmithing(this);
        if (result != null) {
            ci.setReturnValue(result);
        }
    }

    @Inject(
            method = {"onTake", "m_142365_"},
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void gt$take(@Coerce Object player, @Coerce Object stack, CallbackInfo ci) {
        if (GlowLogic.takeSmithing(this)) {
            ci.cancel();
        }
    }

    @Inject(
            method = {"canMoveIntoInputSlots", "m_5861_"},
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void gt$valid(@Coerce Object stack, CallbackInfoReturnable<Boolean> ci) {
        // This can only widen the accepted inputs; a false verdict leaves the original test in
        // place.
        if (GlowLogic.validSmithingIngredient(stack)) {
            ci.setReturnValue(true);
        }
    }

    @Inject(
            method = {"getSlotToQuickMoveTo", "m_266159_"},
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void gt$slot(@Coerce Object stack, CallbackInfoReturnable<Integer> ci) {
        // Null leaves the target slot to the original method; any Integer is returned as the slot
        // index.
        Integer slot = GlowLogic.quickMoveSlot(stack);
        if (slot != null) {
            ci.setReturnValue(slot);
        }
    }
}
