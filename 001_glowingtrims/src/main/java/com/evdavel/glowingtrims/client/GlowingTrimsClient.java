/*
 * Client-side entry point whose initialization hook does nothing.
 */
package com.evdavel.glowingtrims.client;

import net.fabricmc.api.ClientModInitializer;

public final class GlowingTrimsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {}
}
