// Stand-in for Minecraft's MultiBufferSource: it keeps the light that each part was drawn with.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

public class MultiBufferSource {
    public final Map<String, Integer> lights = new HashMap<>();
}
