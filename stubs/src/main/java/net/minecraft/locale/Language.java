// Stand-in for Minecraft's Language: the en_us translations in assets/<namespace>/lang/en_us.json on the class path,
// the namespace being the key's second part (tooltip.glowing_trims.glowing is read from glowing_trims).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, JsonObject> NAMESPACES = new HashMap<>();

    private Language() {}

    public static String get(String key) {
        String[] parts = key.split("\\.");
        // Vanilla merges every namespace's language files into one table, so a key is found
        // whatever its second part. Here a key with no dot resolves to itself.
        JsonObject translations = parts.length < 2 ? new JsonObject() : NAMESPACES.computeIfAbsent(parts[1], Language::load);
        return translations.has(key) ? translations.get(key).getAsString() : key;
    }

    private static JsonObject load(String namespace) {
        JsonObject translations = new JsonObject();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                        translations.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return translations;
    }
}
