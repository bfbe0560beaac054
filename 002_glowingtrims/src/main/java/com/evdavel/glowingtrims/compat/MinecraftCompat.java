/*
 * Adds a boolean glow flag to trimmed items through smithing and removes it through a grindstone,
 * with every game call made by reflection through Reflector. Smithing accepts glowstone in either
 * the template or the addition slot, and the grindstone takes a glowing item on top and glowstone
 * below. Handlers must register their inventories first, because the slot checks only see a slot
 * and its inventory and need the maps to tell which screen it belongs to. Boolean-returning hooks
 * use null to mean no decision, leaving the default behaviour.
 */
package com.evdavel.glowingtrims.compat;

import com.evdavel.glowingtrims.GlowingTrims;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class MinecraftCompat {
    /**
     * Boolean key written into the stack's custom-data compound.
     */
    private static final String GLOW_KEY = "glowing_trims:glowing";
    /**
     * Keys are held weakly, and the handler is wrapped in a WeakReference because a handler
     * holding its own inventory would otherwise keep that key alive forever.
     */
    private static final Map<Object, Object> SMITHING_INPUTS =
            Collections.synchronizedMap(new WeakHashMap<Object, Object>());
    private static final Map<Object, Object> GRINDSTONE_INPUTS =
            Collections.synchronizedMap(new WeakHashMap<Object, Object>());
    private static final Map<Object, WeakReference<Object>> GRINDSTONE_RESULTS =
            Collections.synchronizedMap(new WeakHashMap<Object, WeakReference<Object>>());

    private MinecraftCompat() {
    }

    public static boolean isEmpty(Object stack) {
        // Null counts as empty, and a null reflective result reads as not empty.
        return stack == null || Boolean.TRUE.equals(Reflector.invoke(stack, "method_7960"));
    }

    public static boolean isGlowstone(Object stack) {
        if (isEmpty(stack)) {
            return false;
        }
        Object glowstone = Reflector.getStaticField("net.minecraft.class_1802", "field_8601");
        return Boolean.TRUE.equals(Reflector.invoke(stack, "method_31574", glowstone));
    }

    public static boolean hasTrim(Object stack) {
        if (isEmpty(stack)) {
            return false;
        }
        Object trimType = Reflector.getStaticField("net.minecraft.class_9334", "field_49607");
        return Boolean.TRUE.equals(Reflector.invoke(stack, "method_57826", trimType));
    }

    public static boolean hasGlow(Object stack) {
        // Glow is only reported on trimmed stacks, so a flag on an untrimmed stack reads as false.
        if (!hasTrim(stack)) {
            return false;
        }
        Object customDataType = Reflector.getStaticField("net.minecraft.class_9334", "field_49628");
        Object component = Reflector.invoke(stack, "method_57824", customDataType);
        // Stacks with no custom-data component cannot glow.
        if (component == null) {
            return false;
        }
        Object nbt = Reflector.invoke(component, "method_57461");
        return Boolean.TRUE.equals(Reflector.invoke(nbt, "method_10577", GLOW_KEY));
    }

    /**
     * Unlike removeGlow, this does not check for null or empty stacks first.
     */
    public static void setGlow(Object stack) {
        updateCustomData(stack, true);
    }

    public static void removeGlow(Object stack) {
        if (stack == null || isEmpty(stack)) {
            return;
        }
        updateCustomData(stack, false);
    }
    /**
     * Both directions go through one static helper that takes the component type, the stack and a
     * consumer applied to its compound: enabled writes the key as TRUE, disabled removes the key.
     */
    private static void updateCustomData(final Object stack, final boolean enabled) {
        Object customDataType = Reflector.getStaticField("net.minecraft.class_9334", "field_49628");
        Consumer<Object> updater = new Consumer<Object>() {
            @Override
            public void accept(Object nbt) {
                if (enabled) {
                    Reflector.invoke(nbt, "method_10556", GLOW_KEY, Boolean.TRUE);
                } else {
                    Reflector.invoke(nbt, "method_10551", GLOW_KEY);
                }
            }
        };
        Reflector.invokeStatic("net.minecraft.class_9279", "method_57452", customDataType, stack, updater);
    }

    public static void registerSmithing(Object handler) {
        try {
            // On failure the handler stays unregistered and its slots fall back to default rules.
            SMITHING_INPUTS.put(Reflector.getField(handler, "field_22480"), new WeakReference<Object>(handler));
        } catch (RuntimeException exception) {
            GlowingTrims.LOGGER.error("Could not register smithing input", exception);
        }
    }

    public static void registerGrindstone(Object handler) {
        try {
            Object input = Reflector.getField(handler, "field_16772");
            Object result = Reflector.getField(handler, "field_16773");
            GRINDSTONE_INPUTS.put(input, new WeakReference<Object>(handler));
            GRINDSTONE_RESULTS.put(result, new WeakReference<Object>(handler));
        } catch (RuntimeException exception) {
            GlowingTrims.LOGGER.error("Could not register grindstone inventories", exception);
        }
    }

    /**
     * Returns TRUE to let glowstone into smithing slots 0 or 2 or grindstone slot 1, otherwise
     * null. For example, glowstone offered to grindstone slot 0 returns null and the game decides.
     */
    public static Boolean slotCanInsert(Object slot, Object stack) {
        try {
            Object inventory = Reflector.getField(slot, "field_7871");
            int index = Reflector.getIntField(slot, "field_7875");
            if (SMITHING_INPUTS.containsKey(inventory) && (index == 2 || index == 0)
                    && isGlowstone(stack)) {
                return Boolean.TRUE;
            }
            if (GRINDSTONE_INPUTS.containsKey(inventory) && index == 1 && isGlowstone(stack)) {
                return Boolean.TRUE;
            }
            return null;
        } catch (RuntimeException exception) {
            GlowingTrims.LOGGER.debug("Slot compatibility check failed", exception);
            return null;
        }
    }

    public static boolean updateSmithingResult(Object handler) {
        try {
            Object input = Reflector.getField(handler, "field_22480");
            Object template = getStack(input, 0);
            Object base = getStack(input, 1);
            Object addition = getStack(input, 2);
            // The two layouts are exclusive: one needs an empty template and the other a glowstone
            // template, and glowstone in both slots matches neither.
            boolean additionLayout = isEmpty(template) && isGlowstone(addition);
            boolean templateLayout = isGlowstone(template) && isEmpty(addition);
            if (!additionLayout && !templateLayout) {
                return false;
            }
            Object output = Reflector.getField(handler, "field_22479");
            // An untrimmed or already glowing base yields a count-0 copy, which still replaces the
            // output, and the method still returns true.
            Object result = copyWithCount(base, 0);
            if (hasTrim(base) && !hasGlow(base)) {
                result = copyWithCount(base, 1);
                setGlow(result);
            }
            setStack(output, 0, result);
            try {
                // Best-effort write. A failure here is ignored so the computed result still
                // stands.
                Reflector.setField(handler, "field_25386", null);
            } catch (RuntimeException ignored) {
            }
            return true;
        } catch (RuntimeException exception) {
            GlowingTrims.LOGGER.error("Failed to update glowing smithing result", exception);
            return false;
        }
    }

    /**
     * Null outside the custom layouts, otherwise true only when the output slot holds something.
     */
    public static Boolean canTakeSmithingOutput(Object handler) {
        try {
            Object input = Reflector.getField(handler, "field_22480");
            Object template = getStack(input, 0);
            Object addition = getStack(input, 2);
            boolean customLayout = (isEmpty(template) && isGlowstone(addition))
                    || (isGlowstone(template) && isEmpty(addition));
            if (!customLayout) {
                return null;
            }
            Object output = Reflector.getField(handler, "field_22479");
            return !isEmpty(getStack(output, 0));
        } catch (RuntimeException exception) {
            return null;
        }
    }

    public static boolean takeSmithingOutput(Object handler) {
        try {
            Object input = Reflector.getField(handler, "field_22480");
            Object template = getStack(input, 0);
            Object addition = getStack(input, 2);
            boolean additionLayout = isEmpty(template) && isGlowstone(addition);
            boolean templateLayout = isGlowstone(template) && isEmpty(addition);
            if (!additionLayout && !templateLayout) {
                return false;
            }
            Object output = Reflector.getField(handler, "field_22479");
            // Nothing is consumed when the output is empty, for example when the base already
            // glows.
            if (isEmpty(getStack(output, 0))) {
                return false;
            }
            removeOne(input, 1);
            // Consumes the glowstone from whichever slot held it: slot 2 in the addition layout,
            // slot 0 in the template layout.
            removeOne(input, additionLayout ? 2 : 0);
            Reflector.invoke(handler, "method_24928");
            return true;
        } catch (RuntimeException exception) {
            GlowingTrims.LOGGER.error("Failed to consume glowing smithing inputs", exception);
            return false;
        }
    }

    public static boolean updateGrindstoneResult(Object handler) {
        try {
            Object input = Reflector.getField(handler, "field_16772");
            Object top = getStack(input, 0);
            Object bottom = getStack(input, 1);
            if (!hasGlow(top) || !isGlowstone(bottom)) {
                return false;
            }
            // The result is always a single item, even when the top stack holds more.
            Object result = copyWithCount(top, 1);
            removeGlow(result);
            setStack(Reflector.getField(handler, "field_16773"), 0, result);
            return true;
        } catch (RuntimeException exception) {
            GlowingTrims.LOGGER.error("Failed to update glowing grindstone result", exception);
            return false;
        }
    }

    /**
     * Only grindstone result inventories resolve to a handler. If the handler has been collected,
     * get() returns null and the take is left to the game.
     */
    public static boolean onSlotTake(Object slot) {
        try {
            Object inventory = Reflector.getField(slot, "field_7871");
            WeakReference<Object> registered = GRINDSTONE_RESULTS.get(inventory);
            Object handler = registered == null ? null : registered.get();
            if (handler == null) {
                return false;
            }
            Object input = Reflector.getField(handler, "field_16772");
            // The inputs are checked again at take time, so a changed input leaves the take to the
            // game and consumes nothing.
            if (!hasGlow(getStack(input, 0)) || !isGlowstone(getStack(input, 1))) {
                return false;
            }
            removeOne(input, 0);
            removeOne(input, 1);
            Reflector.invoke(handler, "method_16695");
            return true;
        } catch (RuntimeException exception) {
            GlowingTrims.LOGGER.error("Failed to consume glowing grindstone inputs", exception);
            return false;
        }
    }

    public static void insertGlowingTooltip(List<Object> lines) {
        if (lines == null) {
            return;
        }
        try {
            Object glowing = Reflector.invokeStatic("net.minecraft.class_2561", "method_43471",
                    "tooltip.glowing_trims.glowing");
            // Lines are compared by trimmed display text, so an existing glowing line stops a
            // duplicate being added.
            String glowingText = text(glowing).trim();
            Iterator<Object> iterator = lines.iterator();
            while (iterator.hasNext()) {
                if (text(iterator.next()).trim().equals(glowingText)) {
                    return;
                }
            }

            Object upgrade = Reflector.invokeStatic("net.minecraft.class_2561", "method_43471",
                    "item.minecraft.smithing_template.upgrade");
            String upgradeText = text(upgrade).trim();
            // The default is the end of the list. For example, with 5 lines and the header at
            // index 1, insert becomes 4. With the header at index 3, min(6, 5) gives 5, the end.
            int insert = lines.size();
            // Scans backwards so the last matching header wins.
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (text(lines.get(i)).trim().equals(upgradeText)) {
                    // Place the line a few rows below the upgrade header, clamped to the list end.
                    insert = Math.min(i + 3, lines.size());
                    break;
                }
            }
            lines.add(insert, glowing);
        } catch (RuntimeException exception) {
            GlowingTrims.LOGGER.debug("Could not add glowing tooltip", exception);
        }
    }

    private static String text(Object text) {
        Object value = Reflector.invoke(text, "getString");
        // A null string result becomes empty text.
        return value == null ? "" : value.toString();
    }

    private static Object getStack(Object inventory, int index) {
        return Reflector.invoke(inventory, "method_5438", index);
    }

    private static void setStack(Object inventory, int index, Object stack) {
        Reflector.invoke(inventory, "method_5447", index, stack);
    }

    private static void removeOne(Object inventory, int index) {
        // Removes a count of one from the slot at index.
        Reflector.invoke(inventory, "method_5434", index, 1);
    }

    private static Object copyWithCount(Object stack, int count) {
        // Copies the stack with the given count, used above with 0 or 1.
        return Reflector.invoke(stack, "method_46651", count);
    }
}
