/*
 * Checks the mod's Fabric side through the game's intermediary names. After start, each of two
 * Fabric mixins is merged into its target class. The smithing and grindstone handlers use
 * glowstone to add or remove the glow, and handlers that are no longer held can be collected.
 * Tooltips gain one Glowing line, and a worn glowing trim renders at full light.
 */
package com.evdavel.glowingtrims.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdavel.glowingtrims.compat.MinecraftCompat;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3803;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4862;
import net.minecraft.class_572;
import net.minecraft.class_8053;
import net.minecraft.class_9334;
import net.minecraft.class_970;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

// Runs under the Fabric loader stand-in (the surefire argLine) with 002's Fabric mixin configs.
class FabricJobsTest {
    private final class_1657 player = new class_1657();

    private static class_1799 armor(boolean glow) {
        class_1799 stack = new class_1799(new class_1792("diamond_chestplate", 528), 1);
        // Every piece here carries the gold/sentry trim; only the glow is optional.
        stack.method_57379(class_9334.field_49607, new class_8053("gold", "sentry"));
        if (glow) {
            MinecraftCompat.setGlow(stack);
        }
        return stack;
    }

    private static class_1799 dust(int count) {
        return new class_1799(class_1802.field_8601, count);
    }

    private static void set(class_1735 slot, class_1799 stack) {
        // Writes through the slot's inventory at the slot's index, so the slot's own insert check,
        // method_7680, is not consulted.
        slot.field_7871.method_5447(slot.field_7875, stack);
    }

    private static int count(class_1735 slot) {
        return slot.method_7677().method_7947();
    }

    @Test
    void startAppliesTheFabricMixinConfigs() throws Exception {
        // The game must start first, so that the target classes are loaded with their mixins
        // merged.
        Main.main(new String[0]);
        // One target of each Fabric config carries its mixin's merged methods.
        assertEquals(Set.of("com.evdavel.glowingtrims.mixin.GrindstoneScreenHandlerMixin",
                        "com.evdavel.glowingtrims.client.mixin.ArmorFeatureRendererMixin"),
                Stream.of(class_3803.class, class_970.class).flatMap(target -> Stream.of(target.getDeclaredMethods()))
                        .filter(method -> method.isAnnotationPresent(MixinMerged.class))
                        .map(method -> method.getAnnotation(MixinMerged.class).mixin()).collect(Collectors.toSet()));
    }

    @Test
    void smithingMakesOneGlowingCopyInEitherLayout() {
        // Glowstone goes in slot 2 in one round and in slot 0 in the other, each round with a
        // fresh handler.
        for (int glowstoneSlot : new int[] {2, 0}) {
            class_4862 handler = new class_4862();
            List<class_1735> slots = handler.slots;
            assertTrue(slots.get(glowstoneSlot).method_7680(dust(1)));
            set(slots.get(1), armor(false));
            set(slots.get(glowstoneSlot), dust(2));

            class_1799 result = slots.get(3).method_7677();
            assertEquals(1, result.method_7947());
            assertTrue(MinecraftCompat.hasGlow(result));
            assertTrue(slots.get(3).method_7674(player));
            slots.get(3).method_7667(player, result);
            // Taking uses the single piece and one of the two dust, which leaves 0 and 1.
            assertEquals(0, count(slots.get(1)));
            assertEquals(1, count(slots.get(glowstoneSlot)));
        }
    }

    @Test
    void smithingWithGlowstoneInBothSlotsIsTheGames() {
        class_4862 handler = new class_4862();
        set(handler.slots.get(0), dust(1));
        set(handler.slots.get(1), armor(false));
        set(handler.slots.get(2), dust(1));
        // With dust in both slots 0 and 2, the result stays empty and cannot be taken.
        assertTrue(handler.slots.get(3).method_7677().method_7960());
        assertFalse(handler.slots.get(3).method_7674(player));
    }

    @Test
    void grindstoneRemovesTheGlowWithoutExperience() {
        class_3803 handler = new class_3803();
        List<class_1735> slots = handler.slots;
        assertTrue(slots.get(1).method_7680(dust(1)));
        class_1799 piece = armor(true);
        piece.method_57379(class_9334.field_49633, 3);
        set(slots.get(0), piece);
        set(slots.get(1), dust(3));

        class_1799 result = slots.get(2).method_7677();
        assertTrue(MinecraftCompat.hasTrim(result) && !MinecraftCompat.hasGlow(result));
        slots.get(2).method_7667(player, result);
        assertEquals(0, player.field_7495);
        assertEquals(0, count(slots.get(0)));
        // Three dust become two and the piece is used up, yet the enchanted piece gives no
        // experience.
        assertEquals(2, count(slots.get(1)));
    }

    @Test
    void closedMenusAreNotKeptByTheRegistry() throws InterruptedException {
        WeakReference<Object> grindstone = new WeakReference<>(new class_3803());
        WeakReference<Object> smithing = new WeakReference<>(new class_4862());
        // Up to 50 collections 20 ms apart, about a second in all, give the collector time; if
        // anything keeps a strong reference to a created handler, that reference never clears and
        // the test fails.
        for (int i = 0; i < 50 && (grindstone.get() != null || smithing.get() != null); i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertTrue(grindstone.get() == null && smithing.get() == null);
    }

    @Test
    void grindstoneWithoutGlowstoneIsTheGames() {
        class_3803 handler = new class_3803();
        class_1799 piece = armor(true);
        piece.method_57379(class_9334.field_49633, 3);
        set(handler.slots.get(0), piece);
        handler.slots.get(2).method_7667(player, handler.slots.get(2).method_7677());
        // Without glowstone the game's grinding runs and gives 3 experience for this piece, whose
        // enchantment component holds 3.
        assertEquals(3, player.field_7495);
        // Slot 0 refuses glowstone, where slot 1 accepted it in the grindstone test above.
        assertFalse(handler.slots.get(0).method_7680(dust(1)));
    }

    @Test
    void tooltipGainsTheGlowingLineOnceThreeBelowTheUpgradeHeader() {
        // The tooltip is read as plain strings, with null passed for the context and the type.
        List<String> lines = armor(true).method_7950(null, player, null).stream().map(class_2561::getString).collect(Collectors.toList());
        assertEquals("Upgrade: ", lines.get(1));
        // The Glowing line sits three below the Upgrade header at index 1 and appears once, while
        // a plain piece keeps four lines.
        assertEquals("Glowing", lines.get(4));
        assertEquals(1, lines.stream().filter("Glowing"::equals).count());
        assertEquals(4, armor(false).method_7950(null, player, null).size());
    }

    @Test
    void glowingTrimIsDrawnFullBright() {
        class_970 renderer = new class_970();
        class_4597 buffers = new class_4597();
        for (boolean glow : new boolean[] {true, false}) {
            player.method_5673(class_1304.field_6174, armor(glow));
            renderer.method_4169(new class_4587(), buffers, player, class_1304.field_6174, 0x500050, new class_572());
            // The same buffers are reused, so each round reads the light of its own render: full
            // light when glowing, the given 0x500050 otherwise, and the armor always keeps
            // 0x500050.
            assertEquals(glow ? 0xF000F0 : 0x500050, buffers.lights.get("trim"));
            assertEquals(0x500050, buffers.lights.get("armor"));
        }
    }
}
