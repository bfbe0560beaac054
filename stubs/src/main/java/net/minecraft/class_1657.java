// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a living entity with experience (field_7495).
package net.minecraft;

public class class_1657 extends class_1309 {
    public int field_7495;

    /** addExperience */
    public void method_7255(int amount) {
        field_7495 += amount;
    }
}
