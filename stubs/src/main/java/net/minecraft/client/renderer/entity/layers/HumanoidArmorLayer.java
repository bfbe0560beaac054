// Stand-in for Minecraft's HumanoidArmorLayer: it draws a worn armor piece, then its trim, each with a light value.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

public class HumanoidArmorLayer {
    public void renderArmorPiece(PoseStack poseStack, MultiBufferSource buffer, LivingEntity entity, EquipmentSlot slot, int light, HumanoidModel model) {
        ItemStack stack = entity.getItemBySlot(slot);
        if (stack.isEmpty()) {
            return;
        }
        buffer.lights.put("armor", light);
        ArmorTrim trim = stack.get(DataComponents.TRIM);
        if (trim != null) {
            renderTrim(poseStack, buffer, light, trim, model);
        }
    }

    private void renderTrim(PoseStack poseStack, MultiBufferSource buffer, int light, ArmorTrim trim, HumanoidModel model) {
        // Only records the light it receives under "trim"; the game's method draws the trim's
        // model with that light.
        buffer.lights.put("trim", light);
    }
}
