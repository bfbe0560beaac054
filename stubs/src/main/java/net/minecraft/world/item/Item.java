// Stand-in for Minecraft's Item: an id in the minecraft namespace and a maximum damage (0 for an item that takes none).
package net.minecraft.world.item;

public class Item {
    private final String id;
    final int maxDamage;

    public Item(String id, int maxDamage) {
        this.id = id;
        this.maxDamage = maxDamage;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface TooltipContext {}
}
