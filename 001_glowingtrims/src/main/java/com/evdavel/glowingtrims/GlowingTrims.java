/*
 * Marks trimmed item stacks as glowing through a boolean flag in their custom data component,
 * which the grindstone mixins read and clear.
 */
package com.evdavel.glowingtrims;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GlowingTrims implements ModInitializer {
    public static final String MOD_ID = "glowing_trims";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Namespaced key of the flag inside the custom data tag.
     */
    private static final String GLOW_KEY = MOD_ID + ":glowing";

    @Override
    public void onInitialize() {
        LOGGER.info("Glowing Trims initialized");
    }

    /**
     * True only for a non-empty stack that carries a trim and whose custom data holds the flag as
     * true; a missing flag reads as false.
     */
    public static boolean hasGlow(ItemStack stack) {
        if (stack.isEmpty() || !stack.has(DataComponents.TRIM)) {
            return false;
        }

        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        return data.copyTag().getBooleanOr(GLOW_KEY, false);
    }

    public static void setGlow(ItemStack stack) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(GLOW_KEY, true));
    }

    public static void removeGlow(ItemStack stack) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.remove(GLOW_KEY));
    }
}
