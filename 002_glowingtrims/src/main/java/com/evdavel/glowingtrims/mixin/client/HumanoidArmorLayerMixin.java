/*
 * Makes armor trims render at a boosted light level when the worn piece glows. renderArmorPiece
 * stores the piece's stack per thread at its start, renderTrim reads it to swap its light
 * argument, and the stack is cleared on return.
 */
package com.evdavel.glowingtrims.mixin.client;

import com.evdavel.glowingtrims.GlowLogic;
import com.evdavel.glowingtrims.Reflector;
import com.evdavel.glowingtrims.client.ShineCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer", remap = false)
public abstract class HumanoidArmorLayerMixin {
    private static final ThreadLocal<Object> STACK = new ThreadLocal<>();

    @Inject(method = {"renderArmorPiece", "m_117118_"}, at = @At("HEAD"), require = 0, remap = false)
    private void gt$capture(@Coerce Object poseStack, @Coerce Object buffer, @Coerce Object entity, @Coerce Object slot, int light, @Coerce Object model, CallbackInfo ci) {
        try {
            // A failed lookup clears the stored value rather than keeping a stack from an earlier
            // piece.
            STACK.set(Reflector.call(entity, new String[]{"getItemBySlot", "m_6844_"}, slot));
        } catch (Throwable e) {
            STACK.remove();
        }

    }

    @ModifyVariable(method = {"renderTrim", "m_289604_"}, at = @At("HEAD"), argsOnly = true, ordinal = 0, require = 0, remap = false)
    private int gt$bright(int light) {
        Object stack = STACK.get();
        // 15728880 is 0xF000F0, which is 240 in each 16-bit half of the packed value; ShineCompat
        // may re-encode it.
        return stack != null && GlowLogic.hasGlow(stack) ? ShineCompat.light(15728880) : light;
    }

    @Inject(method = {"renderArmorPiece", "m_117118_"}, at = @At("RETURN"), require = 0, remap = false)
    private void gt$clear(@Coerce Object poseStack, @Coerce Object buffer, @Coerce Object entity, @Coerce Object slot, int light, @Coerce Object model, CallbackInfo ci) {
        // Clearing here keeps a later renderTrim call outside this method from seeing this piece's
        // stack.
        STACK.remove();
    }
}
