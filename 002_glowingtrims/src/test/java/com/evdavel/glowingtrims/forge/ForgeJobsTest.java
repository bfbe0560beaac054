/*
 * Checks the mod's Forge side with the game's own names and the GlowLogic helpers. Start builds
 * the mod class, and smithing turns a trimmed piece and glowstone, including glowstone
 * shift-clicked from the inventory, into one glowing copy. A grindstone with glowstone removes the
 * glow, tooltips gain a Glowing line, and a worn glowing trim renders at full light.
 */
package com.evdavel.glowingtrims.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdavel.glowingtrims.GlowLogic;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

import org.junit.jupiter.api.Test;

// Runs under the Forge loader stand-in (the surefire argLine) with 002's Forge mixin config.
class ForgeJobsTest {
    private final Player player = new Player();

    /**
     * Each piece has the gold/sentry trim; glow adds the marker through GlowLogic.setGlow.
     */
    private static ItemStack armor(boolean glow) {
        ItemStack stack = new ItemStack(new Item("diamond_chestplate", 528), 1);
        stack.set(DataComponents.TRIM, new ArmorTrim("gold", "sentry"));
        if (glow) {
            GlowLogic.setGlow(stack);
        }
        return stack;
    }

    private static ItemStack dust(int count) {
        return new ItemStack(Items.GLOWSTONE_DUST, count);
    }

    @Test
    void startBuildsTheModClass() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured for the start message and restored in the finally block even
        // if start fails.
        System.setErr(new PrintStream(log, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Glowing Trims Forge initialized"), log.toString());
    }

    @Test
    void smithingMakesOneGlowingCopyFromShiftClickedGlowstone() {
        SmithingMenu menu = new SmithingMenu(player);
        player.inventory.setItem(0, dust(3));
        menu.slots.get(1).set(armor(false));
        // The dust sits in the player's inventory slot 0, which this menu shows as slot 4;
        // shift-clicking it moves all three into slot 2.
        menu.quickMoveStack(player, 4);
        assertEquals(3, menu.slots.get(2).getItem().getCount());

        ItemStack result = menu.slots.get(3).getItem();
        assertEquals(1, result.getCount());
        assertTrue(GlowLogic.hasGlow(result));
        assertTrue(menu.slots.get(3).mayPickup(player));
        menu.slots.get(3).onTake(player, result);
        // Taking uses the one piece and one of the three dust.
        assertTrue(menu.slots.get(1).getItem().isEmpty());
        assertEquals(2, menu.slots.get(2).getItem().getCount());
    }

    @Test
    void smithingGivesNothingForAPieceThatGlows() {
        SmithingMenu menu = new SmithingMenu(player);
        menu.slots.get(1).set(armor(true));
        menu.slots.get(2).set(dust(1));
        // A piece that already glows gets no result, so nothing can be taken.
        assertTrue(menu.slots.get(3).getItem().isEmpty());
        assertFalse(menu.slots.get(3).mayPickup(player));
    }

    @Test
    void grindstoneRemovesTheGlowAndTakingUsesOneOfEach() {
        GrindstoneMenu menu = new GrindstoneMenu();
        assertTrue(menu.slots.get(1).mayPlace(dust(1)));
        menu.slots.get(0).set(armor(true));
        menu.slots.get(1).set(dust(3));

        ItemStack result = menu.slots.get(2).getItem();
        assertTrue(GlowLogic.hasTrim(result) && !GlowLogic.hasGlow(result));
        menu.slots.get(2).onTake(player, result);
        assertTrue(menu.slots.get(0).getItem().isEmpty());
        // Taking uses the piece and one of the three dust, so the grindstone also works with a
        // stack of glowstone.
        assertEquals(2, menu.slots.get(1).getItem().getCount());
    }

    @Test
    void grindstoneWithoutGlowstoneIsTheGames() {
        GrindstoneMenu menu = new GrindstoneMenu();
        ItemStack piece = armor(true);
        piece.set(DataComponents.ENCHANTMENTS, 2);
        menu.slots.get(0).set(piece);
        ItemStack result = menu.slots.get(2).getItem();
        // Without glowstone, the game's grindstone result drops the enchantments and keeps the
        // glow marker.
        assertTrue(GlowLogic.hasGlow(result) && !result.has(DataComponents.ENCHANTMENTS));
    }

    @Test
    void tooltipOfAGlowingPieceGainsTheGlowingLine() {
        List<Component> lines = armor(true).getTooltipLines(null, player, null);
        // A glowing piece has five lines, with Glowing last at index 4; a plain one has four.
        assertEquals(5, lines.size());
        assertEquals("Glowing", lines.get(4).getString());
        assertEquals(4, armor(false).getTooltipLines(null, player, null).size());
    }

    @Test
    void glowingTrimIsDrawnFullBright() {
        HumanoidArmorLayer layer = new HumanoidArmorLayer();
        MultiBufferSource buffer = new MultiBufferSource();
        for (boolean glow : new boolean[] {true, false}) {
            player.setItemSlot(EquipmentSlot.CHEST, armor(glow));
            layer.renderArmorPiece(new PoseStack(), buffer, player, EquipmentSlot.CHEST, 0x500050, new HumanoidModel());
            // 15728880 is 0xF000F0, full block and sky light; the plain trim keeps the 0x500050
            // passed in, as the armor always does.
            assertEquals(glow ? 15728880 : 0x500050, buffer.lights.get("trim"));
            assertEquals(0x500050, buffer.lights.get("armor"));
        }
    }
}
