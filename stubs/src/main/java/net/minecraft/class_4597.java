// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): it keeps the light each part was drawn with.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4597 {
    public final Map<String, Integer> lights = new HashMap<>();
}
