/*
 * Exercises the glow marker on armor from end to end. armor builds a trimmed chestplate that may
 * also glow, and dust builds glowstone. The tests place them in smithing and grindstone slots,
 * then read the result, its pickup rule and what taking it leaves behind. trimLight has a player
 * wear a piece, renders it, and returns the light recorded for the trim.
 */
package com.evdavel.glowingtrims;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

import org.junit.jupiter.api.Test;

// Runs under the Fabric loader stand-in (the surefire argLine) with 001's mixin config.
class GlowingTrimsTest {
    private static final Item CHESTPLATE = new Item("diamond_chestplate", 528);
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own player,
     * whose experience starts fresh.
     */
    private final Player player = new Player();

    /**
     * Each stack has count 1; trim sets the gold/sentry TRIM component and glow then marks the
     * stack through GlowingTrims.setGlow.
     */
    static ItemStack armor(boolean trim, boolean glow) {
        ItemStack stack = new ItemStack(CHESTPLATE, 1);
        if (trim) {
            stack.set(DataComponents.TRIM, new ArmorTrim("gold", "sentry"));
        }
        if (glow) {
            GlowingTrims.setGlow(stack);
        }
        return stack;
    }

    static ItemStack dust(int count) {
        return new ItemStack(Items.GLOWSTONE_DUST, count);
    }

    /** Draws a worn piece and returns the light its trim got. */
    static int trimLight(ItemStack piece) {
        Player wearer = new Player();
        wearer.setItemSlot(EquipmentSlot.CHEST, piece);
        MultiBufferSource buffer = new MultiBufferSource();
        // 0x500050 packs block and sky light of 5 each (5 << 4 and 5 << 20); the buffer keeps the
        // light each layer got under "armor" and "trim".
        new HumanoidArmorLayer().renderArmorPiece(new PoseStack(), buffer, wearer, EquipmentSlot.CHEST, 0x500050, new HumanoidModel());
        // The base armor must keep the light passed in, so only the trim's light may change.
        assertEquals(0x500050, buffer.lights.get("armor"));
        return buffer.lights.get("trim");
    }

    @Test
    void startRunsTheEntrypointsAndAppliesEveryMixin() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured because the start message is looked for there; the finally
        // block restores it even when Main.main throws.
        System.setErr(new PrintStream(log, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Glowing Trims initialized"), log.toString());
    }

    @Test
    void smithingMakesOneGlowingCopyAndTakingUsesOnePieceAndOneDust() {
        SmithingMenu menu = new SmithingMenu(player);
        assertTrue(menu.slots.get(2).mayPlace(dust(1)));
        ItemStack pieces = armor(true, false);
        // Two pieces in the base slot show that the result is a single piece and that taking it
        // uses only one: 2 pieces become 1 and 3 dust become 2.
        pieces.setCount(2);
        menu.slots.get(1).set(pieces);
        menu.slots.get(2).set(dust(3));

        ItemStack result = menu.slots.get(3).getItem();
        assertEquals(1, result.getCount());
        assertTrue(GlowingTrims.hasGlow(result));
        assertTrue(menu.slots.get(3).mayPickup(player));
        menu.slots.get(3).onTake(player, result);
        assertEquals(1, menu.slots.get(1).getItem().getCount());
        assertEquals(2, menu.slots.get(2).getItem().getCount());
    }

    @Test
    void smithingLeavesOtherInputsToTheMenu() {
        SmithingMenu menu = new SmithingMenu(player);
        menu.slots.get(2).set(dust(1));
        // A piece that already glows and one without a trim both leave the result empty and not
        // takeable, with dust in slot 2.
        for (ItemStack base : List.of(armor(true, true), armor(false, false))) {
            menu.slots.get(1).set(base);
            assertTrue(menu.slots.get(3).getItem().isEmpty());
            assertFalse(menu.slots.get(3).mayPickup(player));
        }
        menu.slots.get(1).set(armor(true, false));
        // Slot 2 still holds the dust from the start, so glowstone is now in both slots 0 and 2,
        // which also gives no result.
        menu.slots.get(0).set(dust(1));
        assertTrue(menu.slots.get(3).getItem().isEmpty());
    }

    @Test
    void grindstoneRemovesTheGlowAndGivesNoExperience() {
        GrindstoneMenu menu = new GrindstoneMenu();
        assertTrue(menu.slots.get(1).mayPlace(dust(1)));
        ItemStack piece = armor(true, true);
        // The enchantments give the contrast: with dust, taking gives no experience; without it,
        // the game's grinding does.
        piece.set(DataComponents.ENCHANTMENTS, 3);
        menu.slots.get(0).set(piece);
        menu.slots.get(1).set(dust(1));

        ItemStack result = menu.slots.get(2).getItem();
        assertFalse(GlowingTrims.hasGlow(result));
        assertTrue(result.has(DataComponents.TRIM));
        menu.slots.get(2).onTake(player, result);
        assertEquals(0, player.totalExperience);
        assertTrue(menu.slots.get(0).getItem().isEmpty() && menu.slots.get(1).getItem().isEmpty());

        // The same enchanted piece alone is the game's to grind, and it gives experience.
        menu.slots.get(0).set(piece);
        menu.slots.get(2).onTake(player, menu.slots.get(2).getItem());
        assertTrue(player.totalExperience > 0);
    }

    @Test
    void grindstoneLeavesStacksOfMoreThanOneToTheGame() {
        GrindstoneMenu menu = new GrindstoneMenu();
        menu.slots.get(0).set(armor(true, true));
        menu.slots.get(1).set(dust(2));
        // Two dust in slot 1 leave the result empty, where a single dust gave one in the test
        // above.
        assertTrue(menu.slots.get(2).getItem().isEmpty());
    }

    @Test
    void glowingTrimIsDrawnFullBrightAndOtherTrimsKeepTheirLight() {
        // 0xF000F0 is full block and sky light (15 << 4 and 15 << 20).
        assertEquals(0xF000F0, trimLight(armor(true, true)));
        assertEquals(0x500050, trimLight(armor(true, false)));
    }
}
