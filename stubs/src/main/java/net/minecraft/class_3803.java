// Stand-in for Minecraft's GrindstoneScreenHandler (intermediary class_3803): a single enchanted item, alone in the
// top or bottom slot of field_16772, comes out in field_16773 without its enchantments; taking it gives their experience
// and clears both inputs. The stand-in merges no items. Anonymous classes keep vanilla's order: $1 input inventory,
// $2 top slot, $3 bottom slot, $4 result slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3803 {
    public final List<class_1735> slots = new ArrayList<>();
    private final class_1263 field_16773 = new class_1277(1);
    private final class_1263 field_16772 = new class_1277(2) {
        @Override
        public void method_5431() {
            super.method_5431();
            method_16695();
        }
    };

    public class_3803() {
        slots.add(new class_1735(field_16772, 0) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7963() || stack.method_57826(class_9334.field_49633);
            }
        });
        slots.add(new class_1735(field_16772, 1) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7963() || stack.method_57826(class_9334.field_49633);
            }
        });
        slots.add(new class_1735(field_16773, 0) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                player.method_7255(experience(field_16772.method_5438(0)) + experience(field_16772.method_5438(1)));
                field_16772.method_5447(0, class_1799.field_8037);
                field_16772.method_5447(1, class_1799.field_8037);
            }

            private int experience(class_1799 stack) {
                Integer levels = stack.method_57824(class_9334.field_49633);
                return levels == null ? 0 : levels;
            }
        });
    }

    /** updateResult */
    private void method_16695() {
        class_1799 top = field_16772.method_5438(0);
        class_1799 bottom = field_16772.method_5438(1);
        class_1799 item = bottom.method_7960() ? top : top.method_7960() ? bottom : class_1799.field_8037;
        class_1799 result = class_1799.field_8037;
        if (item.method_7947() == 1 && item.method_57826(class_9334.field_49633)) {
            result = item.method_46651(1);
            result.method_57381(class_9334.field_49633);
        }
        field_16773.method_5447(0, result);
    }
}
