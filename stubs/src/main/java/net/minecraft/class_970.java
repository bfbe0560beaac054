// Stand-in for Minecraft's ArmorFeatureRenderer (intermediary class_970): it draws a worn armor piece (method_4169),
// then its trim (method_48482), each with a light value. The stand-in has no armor materials to hand to the trim.
package net.minecraft;

public class class_970 {
    public void method_4169(class_4587 matrices, class_4597 vertexConsumers, class_1309 entity, class_1304 armorSlot, int light, class_572 model) {
        class_1799 stack = entity.method_6118(armorSlot);
        if (stack.method_7960()) {
            return;
        }
        vertexConsumers.lights.put("armor", light);
        class_8053 trim = stack.method_57824(class_9334.field_49607);
        if (trim != null) {
            method_48482(null, matrices, vertexConsumers, light, trim, model, false);
        }
    }

    private void method_48482(class_6880 material, class_4587 matrices, class_4597 vertexConsumers, int light, class_8053 trim, class_572 model, boolean leggings) {
        vertexConsumers.lights.put("trim", light);
    }
}
