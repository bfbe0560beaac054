// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    /** getItem */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isOf */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** isDamageable */
    public boolean method_7963() {
        // Decides from the item's maxDamage alone. The game's ItemStack checks the stack's max
        // damage and damage components, and that it has no unbreakable component.
        return item.maxDamage > 0;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** split */
    public class_1799 method_7971(int amount) {
        class_1799 part = method_46651(Math.min(amount, method_7947()));
        count -= part.method_7947();
        return part;
    }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** contains */
    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }

    /** set */
    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    /** remove */
    public void method_57381(class_9331<?> type) {
        components.remove(type);
    }

    /** getTooltip: the name, then the trim under an "Upgrade:" header, as the game lists them. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        // The first line is item.toString(), not the stack's display name, and no component other
        // than the trim adds a line.
        lines.add(class_2561.method_43470(item.toString()));
        class_8053 trim = method_57824(class_9334.field_49607);
        if (trim != null) {
            lines.add(class_2561.method_43471("item.minecraft.smithing_template.upgrade"));
            lines.add(class_2561.method_43470(" " + trim.pattern()));
            lines.add(class_2561.method_43470(" " + trim.material()));
        }
        return lines;
    }
}
