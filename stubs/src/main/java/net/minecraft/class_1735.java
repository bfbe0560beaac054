// Stand-in for Minecraft's Slot (intermediary class_1735): field_7875 of inventory field_7871, with the rules for
// inserting and taking.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    public final int field_7875;

    public class_1735(class_1263 inventory, int index) {
        this.field_7871 = inventory;
        this.field_7875 = index;
    }

    /** getStack */
    public class_1799 method_7677() {
        return field_7871.method_5438(field_7875);
    }

    /** hasStack */
    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    /** canInsert */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** canTakeItems */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** onTakeItem */
    public void method_7667(class_1657 player, class_1799 stack) {}
}
