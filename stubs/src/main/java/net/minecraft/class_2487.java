// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    /** getBoolean */
    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    /** remove */
    public void method_10551(String key) {
        values.remove(key);
    }

    /** isEmpty */
    public boolean method_33133() {
        return values.isEmpty();
    }

    /** copy */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        // Copies only value references; the game's NbtCompound also copies each nested element.
        copy.values.putAll(values);
        return copy;
    }
}
