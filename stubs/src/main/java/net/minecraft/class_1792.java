// Stand-in for Minecraft's Item (intermediary class_1792): an id and a maximum damage (0 for an item that takes none).
// class_9635 is its TooltipContext.
package net.minecraft;

public class class_1792 {
    private final String id;
    final int maxDamage;

    public class_1792(String id, int maxDamage) {
        this.id = id;
        this.maxDamage = maxDamage;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface class_9635 {}
}
