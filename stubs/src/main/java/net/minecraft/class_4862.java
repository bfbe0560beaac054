// Stand-in for Minecraft's SmithingScreenHandler (intermediary class_4862): template, base and addition slots. The
// stand-in world has no smithing recipes, so no item fits a slot, no recipe (field_25386) is found and no result made.
package net.minecraft;

import java.util.List;

public class class_4862 extends class_4861 {
    private Object field_25386;

    public class_4862() {
        super(List.of(new class_8047.class_8049(0, stack -> false), new class_8047.class_8049(1, stack -> false),
                new class_8047.class_8049(2, stack -> false)));
    }

    @Override
    protected void method_24928() {
        field_25386 = null;
        field_22479.method_5447(0, class_1799.field_8037);
    }

    @Override
    protected boolean method_24927(class_1657 player, boolean present) {
        return field_25386 != null;
    }

    @Override
    protected void method_24923(class_1657 player, class_1799 stack) {
        for (int i = 0; i < 3; i++) {
            field_22480.method_5434(i, 1);
        }
    }

    /** canMoveIntoInputSlots: whether a recipe takes the stack */
    protected boolean method_48356(class_1799 stack) {
        return false;
    }

    /** getSlotToQuickMoveTo: the slot a recipe takes the stack in */
    public int method_48357(class_1799 stack) {
        return 0;
    }
}
