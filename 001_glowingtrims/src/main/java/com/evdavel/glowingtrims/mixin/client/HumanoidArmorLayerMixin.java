/*
 * Draws glowing trims at full brightness. The two renderArmorPiece hooks hold the stack of the
 * piece being drawn in a thread-local from HEAD to RETURN. The renderTrim hook swaps the light
 * value it receives for a full-bright one whenever that stack is marked as glowing. A trim is seen
 * as glowing only when renderTrim runs inside renderArmorPiece on the same thread.
 */
package com.evdavel.glowingtrims.mixin.client;

import com.evdavel.glowingtrims.GlowingTrims;
import com.evdavel.glowingtrims.client.ShineCompat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
public abstract class HumanoidArmorLayerMixin {
    /**
     * Packs block light 15 into bits 4 to 7 (15 << 4 = 0xF0) and sky light 15 into bits 20 to 23
     * (15 << 20 = 0xF00000), the brightest packed light value.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    // Armor piece being drawn on this thread, read when its trim is drawn
    private static final ThreadLocal<ItemStack> glowingTrims$currentStack = new ThreadLocal<>();

    @Inject(method = "renderArmorPiece", at = @At("HEAD"))
    private void glowingTrims$captureStack(PoseStack poseStack, MultiBufferSource buffer, LivingEntity entity,
            EquipmentSlot slot, int light, HumanoidModel model, CallbackInfo ci) {
        glowingTrims$currentStack.set(entity.getItemBySlot(slot));
    }

    @ModifyVariable(method = "renderTrim", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int glowingTrims$brightTrim(int light) {
        ItemStack stack = glowingTrims$currentStack.get();
        // With no captured stack, or one without the glow, the light passes through unchanged.
        return stack != null && GlowingTrims.hasGlow(stack) ? ShineCompat.makeColoredLightSource(FULL_BRIGHT) : light;
    }

    @Inject(method = "renderArmorPiece", at = @At("RETURN"))
    private void glowingTrims$clearStack(PoseStack poseStack, MultiBufferSource buffer, LivingEntity entity,
            EquipmentSlot slot, int light, HumanoidModel model, CallbackInfo ci) {
        // The RETURN injection runs at every return, including the early one for an empty slot, so
        // a later renderTrim call on this thread outside renderArmorPiece reads null and keeps its
        // light.
        glowingTrims$currentStack.remove();
    }
}
