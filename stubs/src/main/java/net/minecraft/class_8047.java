// Stand-in for Minecraft's ForgingSlotsManager (intermediary class_8047); class_8049 is one input slot of it:
// comp_1204 its id, comp_1207 what it takes.
package net.minecraft;

import java.util.function.Predicate;

public final class class_8047 {
    private class_8047() {}

    public record class_8049(int comp_1204, Predicate<class_1799> comp_1207) {}
}
