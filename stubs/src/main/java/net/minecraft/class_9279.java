// Stand-in for Minecraft's NbtComponent (intermediary class_9279): a compound that is copied, never changed in place.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** copyNbt */
    public class_2487 method_57461() {
        return nbt.method_10553();
    }

    /** set: applies the change to a copy of the stack's compound; an empty compound removes the component. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> updater) {
        class_9279 current = stack.method_57824(type);
        class_2487 nbt = (current == null ? field_49302 : current).method_57461();
        updater.accept(nbt);
        if (nbt.method_33133()) {
            stack.method_57381(type);
        } else {
            stack.method_57379(type, new class_9279(nbt));
        }
    }
}
