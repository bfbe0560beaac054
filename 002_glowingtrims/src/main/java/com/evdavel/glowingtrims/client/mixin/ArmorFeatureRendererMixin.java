/*
 * Renders armor trims at full brightness when the worn stack carries the glow flag. The head hook
 * on the armor-piece render method asks the entity for its stack in the given slot and stores it
 * in a thread-local. The trim render method then has its light argument replaced while that stack
 * glows, and the return hook clears the thread-local. The trim override only works if it runs
 * between those two hooks on the same thread, so a trim render outside that window keeps its
 * original light.
 */
package com.evdavel.glowingtrims.client.mixin;

import com.evdavel.glowingtrims.client.ShineCompat;
import com.evdavel.glowingtrims.compat.MinecraftCompat;
import com.evdavel.glowingtrims.compat.Reflector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_970", remap = false)
public abstract class ArmorFeatureRendererMixin {
    private static final int FULL_BRIGHT = 0xF000F0;
    // Armor stack currently being rendered on this thread, read by the trim light override.
    private static final ThreadLocal<Object> GLOWING_TRIMS$CURRENT_STACK =
            new ThreadLocal<Object>();

    @Inject(method = "method_4169(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1309;Lnet/minecraft/class_1304;ILnet/minecraft/class_572;)V", at = @At("HEAD"), remap = false)
    private void glowingTrims$captureStack(@Coerce Object matrices,
            @Coerce Object vertexConsumers, @Coerce Object entity,
            @Coerce Object armorSlot, int light, @Coerce Object model,
            CallbackInfo ci) {
        try {
            // If the lookup fails, the thread-local is cleared so a stack left over from an
            // earlier piece cannot light this trim.
            GLOWING_TRIMS$CURRENT_STACK.set(Reflector.invoke(entity, "method_6118", armorSlot));
        } catch (RuntimeException exception) {
            GLOWING_TRIMS$CURRENT_STACK.remove();
        }
    }

    /**
     * With argsOnly and ordinal 0, this targets the first int parameter of the trim method, the
     * light value.
     */
    @ModifyVariable(method = "method_48482(Lnet/minecraft/class_6880;Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_8053;Lnet/minecraft/class_572;Z)V", at = @At("HEAD"), argsOnly = true, ordinal = 0, remap = false)
    private int glowingTrims$brightTrim(int originalLight) {
        Object stack = GLOWING_TRIMS$CURRENT_STACK.get();
        // A null stack means no capture happened on this thread, so the original light passes
        // through unchanged.
        return stack != null && MinecraftCompat.hasGlow(stack)
                ? ShineCompat.light(FULL_BRIGHT)
                : originalLight;
    }

    @Inject(method = "method_4169(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1309;Lnet/minecraft/class_1304;ILnet/minecraft/class_572;)V", at = @At("RETURN"), remap = false)
    private void glowingTrims$clearStack(@Coerce Object matrices,
            @Coerce Object vertexConsumers, @Coerce Object entity,
            @Coerce Object armorSlot, int light, @Coerce Object model,
            CallbackInfo ci) {
        // Cleared on return so trim renders outside this method never see a stale stack.
        GLOWING_TRIMS$CURRENT_STACK.remove();
    }
}
