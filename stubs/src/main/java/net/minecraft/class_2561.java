// Stand-in for Minecraft's Text (intermediary class_2561): a literal text, or a translation key that Language resolves.
package net.minecraft;

import net.minecraft.locale.Language;

public final class class_2561 {
    private final String text;
    private final boolean translated;

    private class_2561(String text, boolean translated) {
        this.text = text;
        this.translated = translated;
    }

    /** literal */
    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    /** translatable */
    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public String getString() {
        return translated ? Language.get(text) : text;
    }
}
