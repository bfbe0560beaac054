/*
 * Adds a glow flag to trimmed items at the smithing table and removes it at the grindstone. Every
 * game class is reached through Reflector, which tries each listed name in turn. The check methods
 * inspect the menu's input container. The update methods put a one-item copy into result slot 0,
 * with KEY set or cleared in its custom data. The take methods consume one of each input and empty
 * the result. The customSmithing and customGrindstone checks catch any failure and answer false,
 * so a failed lookup just makes the custom recipe not apply.
 */
package com.evdavel.glowingtrims;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public final class GlowLogic {
    public static final String KEY = "glowing_trims:glowing";
    private GlowLogic() {}

    /**
     * A null stack counts as empty. If the reflective call fails, the stack is treated as
     * non-empty.
     */
    public static boolean empty(Object stack) {
        if (stack == null) return true;
        try { return Boolean.TRUE.equals(Reflector.call(stack, new String[]{"isEmpty", "m_41619_"})); }
        catch (Throwable ignored) { return false; }
    }

    /**
     * Each thin wrapper below tries its method names in the given order and uses the first one
     * that resolves.
     */
    public static Object get(Object container, int slot) { return Reflector.call(container, new String[]{"getItem", "m_8020_"}, slot); }
    public static void set(Object container, int slot, Object stack) { Reflector.call(container, new String[]{"setItem", "m_6836_"}, slot, stack); }
    public static Object remove(Object container, int slot, int count) { return Reflector.call(container, new String[]{"removeItem", "m_7407_"}, slot, count); }
    public static Object copy(Object stack) { return Reflector.call(stack, new String[]{"copy", "m_41777_"}); }
    public static void setCount(Object stack, int amount) { Reflector.call(stack, new String[]{"setCount", "m_41764_"}, amount); }
    public static Object emptyStack() { return Reflector.staticField("net.minecraft.world.item.ItemStack", "EMPTY", "f_41583_"); }

    /**
     * Matches by registry id string, so only the exact id "minecraft:glowstone_dust" passes.
     */
    public static boolean glowstone(Object stack) {
        if (empty(stack)) return false;
        try {
            Object item = Reflector.call(stack, new String[]{"getItem", "m_41720_"});
            Object registry = Reflector.staticField("net.minecraft.core.registries.BuiltInRegistries", "ITEM", "f_256959_");
            Object id = Reflector.call(registry, new String[]{"getKey", "m_7981_"}, item);
            return "minecraft:glowstone_dust".equals(String.valueOf(id));
        } catch (Throwable ignored) {
            // If the registry lookup fails, this falls back to a substring test on the item's
            // string form.
            try { return String.valueOf(Reflector.call(stack, new String[]{"getItem", "m_41720_"})).contains("glowstone_dust"); }
            catch (Throwable ex) { return false; }
        }
    }

    public static Object input(Object menu) { return Reflector.field(menu, "inputSlots", "f_39769_"); }
    public static Object result(Object menu) { return Reflector.field(menu, "resultSlots", "f_39768_"); }
    /**
     * A third name, "inputSlots", is tried after the other two when reading the grindstone inputs.
     */
    public static Object grindInput(Object menu) { return Reflector.field(menu, "repairSlots", "f_39562_", "inputSlots"); }
    public static Object grindResult(Object menu) { return Reflector.field(menu, "resultSlots", "f_39563_"); }

    /**
     * Applies only when template slot 0 is empty, base slot 1 is trimmed but not yet glowing, and
     * addition slot 2 holds glowstone. For example, a base that already glows yields false.
     */
    public static boolean customSmithing(Object menu) {
        try {
            Object inv = input(menu);
            Object base = get(inv, 1), add = get(inv, 2);
            return hasTrim(base) && !hasGlow(base) && glowstone(add) && empty(get(inv, 0));
        } catch (Throwable ignored) { return false; }
    }

    public static boolean updateSmithing(Object menu) {
        if (!customSmithing(menu)) return false;
        // Copying and then setting the count to 1 means a base stack of 3 trimmed items produces a
        // single glowing item.
        Object out = copy(get(input(menu), 1)); setCount(out, 1); setGlow(out); set(result(menu), 0, out); return true;
    }

    /**
     * Returns null when the custom recipe does not apply. Otherwise it returns true only while the
     * result slot holds something.
     */
    public static Boolean mayPickupSmithing(Object menu) {
        return customSmithing(menu) ? !empty(get(result(menu), 0)) : null;
    }

    public static boolean takeSmithing(Object menu) {
        if (!customSmithing(menu)) return false;
        // Takes one base and one glowstone, then clears the result. createResult recomputes the
        // result from whatever inputs remain, and any failure there is ignored.
        Object inv = input(menu); remove(inv, 1, 1); remove(inv, 2, 1); set(result(menu), 0, emptyStack());
        try { Reflector.call(menu, new String[]{"createResult", "m_6640_"}); } catch (Throwable ignored) {}
        return true;
    }

    public static boolean validSmithingIngredient(Object stack) { return glowstone(stack); }
    /**
     * Returns index 2, the addition slot, for glowstone and null for anything else.
     */
    public static Integer quickMoveSlot(Object stack) { return glowstone(stack) ? 2 : null; }

    public static boolean customGrindstone(Object menu) {
        // The glowing item must be in slot 0 and the glowstone in slot 1.
        try { Object inv = grindInput(menu); return hasGlow(get(inv, 0)) && glowstone(get(inv, 1)); }
        catch (Throwable ignored) { return false; }
    }

    public static boolean updateGrindstone(Object menu) {
        if (!customGrindstone(menu)) return false;
        Object out = copy(get(grindInput(menu), 0)); setCount(out, 1); clearGlow(out); set(grindResult(menu), 0, out); return true;
    }

    public static boolean takeGrindstone(Object slot) {
        try {
            // the result slot is an inner class; its enclosing menu sits in the synthetic outer reference
            Object menu = Reflector.field(slot, "this$0");
            if (!customGrindstone(menu)) return false;
            // Consumes one glowing item and one glowstone and empties the result. slotsChanged
            // then lets the menu recompute its output from the remaining inputs.
            Object inv = grindInput(menu); remove(inv, 0, 1); remove(inv, 1, 1); set(grindResult(menu), 0, emptyStack());
            try { Reflector.call(menu, new String[]{"slotsChanged", "m_6199_"}, inv); } catch (Throwable ignored) {}
            return true;
        } catch (Throwable ignored) { return false; }
    }

    public static boolean allowSmithingSlot(Object slot, Object stack) {
        if (!glowstone(stack)) return false;
        // intField gives -1 for a non-numeric value, so an unreadable index never equals 2.
        try { return Reflector.intField(slot, "slot", "f_40217_", "index") == 2; } catch (Throwable ignored) { return false; }
    }
    public static boolean allowGrindstoneSlot(Object slot, Object stack) {
        if (!glowstone(stack)) return false;
        try { return Reflector.intField(slot, "slot", "f_40217_", "index") == 1; } catch (Throwable ignored) { return false; }
    }

    /**
     * Inserts the glow tooltip line at position 1 by default, or at 0 for an empty list. A line
     * containing "when on" moves the insertion point to just before it. A line containing
     * "upgrade" moves it three lines past that line, capped at the list size. For example, with 6
     * lines and "upgrade" at index 2, the line goes in at min(5, 6) = 5.
     */
    public static void tooltip(List<Object> tooltip) {
        if (tooltip == null) return;
        try {
            Object line = Reflector.callStatic("net.minecraft.network.chat.Component", new String[]{"translatable", "m_237115_"}, "tooltip.glowing_trims.glowing");
            int index = Math.min(1, tooltip.size());
            for (int i = 1; i < tooltip.size(); i++) {
                String value = text(tooltip.get(i)).toLowerCase(Locale.ROOT);
                if (value.contains("upgrade")) { index = Math.min(i + 3, tooltip.size()); break; }
                if (value.contains("when on")) { index = i; break; }
            }
            tooltip.add(index, line);
        } catch (Throwable ignored) {}
    }
    /**
     * Uses the component's getString text, or falls back to toString when that call fails.
     */
    private static String text(Object line) { try { return String.valueOf(Reflector.call(line, new String[]{"getString", "m_130668_"})); } catch (Throwable ignored) { return String.valueOf(line); } }

    private static Object component(String... names) { return Reflector.staticField("net.minecraft.core.component.DataComponents", names); }
    private static boolean componentPresent(Object stack, String... names) {
        // Only an exact Boolean.TRUE counts, so null or a failure reads as absent.
        try { return Boolean.TRUE.equals(Reflector.call(stack, new String[]{"has", "m_57826_"}, component(names))); }
        catch (Throwable ignored) { return false; }
    }
    private static boolean customBool(Object stack, String key) {
        try {
            // Returns false when the stack has no custom data.
            Object data = Reflector.call(stack, new String[]{"get", "m_57824_"}, component("CUSTOM_DATA", "f_316575_"));
            if (data == null) return false;
            // The boolean is read from the copy that copyTag returns.
            Object nbt = Reflector.call(data, new String[]{"copyTag", "m_323252_", "m_57461_"});
            return Boolean.TRUE.equals(Reflector.call(nbt, new String[]{"getBoolean", "m_128471_"}, key));
        } catch (Throwable ignored) { return false; }
    }
    /**
     * The consumer either writes KEY as true or removes it. CustomData.update applies that change
     * to the stack's custom data. A failure is logged rather than thrown, so the stack may be left
     * unchanged.
     */
    private static void updateCustom(Object stack, boolean enabled) {
        try {
            Object type = component("CUSTOM_DATA", "f_316575_");
            Consumer<Object> consumer = tag -> {
                if (enabled) Reflector.call(tag, new String[]{"putBoolean", "m_128379_"}, KEY, true);
                else Reflector.call(tag, new String[]{"remove", "m_128473_"}, KEY);
            };
            Reflector.callStatic("net.minecraft.world.item.component.CustomData", new String[]{"update", "m_323289_", "m_57452_"}, type, stack, consumer);
        } catch (Throwable error) { GlowingTrims.LOGGER.error("Could not update glow data", error); }
    }
    public static boolean hasTrim(Object stack) { return !empty(stack) && componentPresent(stack, "TRIM", "f_316587_"); }
    /**
     * The flag is ignored on an untrimmed stack, which also makes customGrindstone reject such a
     * stack.
     */
    public static boolean hasGlow(Object stack) { return hasTrim(stack) && customBool(stack, KEY); }
    public static void setGlow(Object stack) { updateCustom(stack, true); }
    public static void clearGlow(Object stack) { updateCustom(stack, false); }
}
