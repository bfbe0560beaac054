// Stand-in for Minecraft's ForgingScreenHandler (intermediary class_4861): input slots as the ForgingSlot list gives
// them and a result slot. A change to the input (field_22480) builds the result (field_22479); taking it is the
// handler's. Anonymous classes keep vanilla's order: $1 input slot, $2 result slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4861 {
    public final List<class_1735> slots = new ArrayList<>();
    protected final class_1263 field_22480;
    protected final class_1263 field_22479 = new class_1277(1);

    protected class_4861(List<class_8047.class_8049> inputs) {
        field_22480 = createInputInventory(inputs.size());
        for (class_8047.class_8049 input : inputs) {
            slots.add(new class_1735(field_22480, input.comp_1204()) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return input.comp_1207().test(stack);
                }
            });
        }
        slots.add(new class_1735(field_22479, 0) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 player) {
                return method_24927(player, method_7681());
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                method_24923(player, stack);
            }
        });
    }

    /** updateResult */
    protected abstract void method_24928();

    /** canTakeOutput */
    protected abstract boolean method_24927(class_1657 player, boolean present);

    /** onTakeOutput */
    protected abstract void method_24923(class_1657 player, class_1799 stack);

    /** onContentChanged */
    public void method_7609(class_1263 inventory) {
        if (inventory == field_22480) {
            method_24928();
        }
    }

    private class_1263 createInputInventory(int size) {
        return new class_1277(size) {
            @Override
            public void method_5431() {
                super.method_5431();
                method_7609(this);
            }
        };
    }
}
