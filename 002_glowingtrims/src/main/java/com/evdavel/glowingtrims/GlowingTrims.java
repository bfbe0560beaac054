/*
 * Forge entry class, registered under MOD_ID. It holds the shared LOGGER, which GlowLogic uses to
 * report failed glow-data updates.
 */
package com.evdavel.glowingtrims;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(GlowingTrims.MOD_ID)
public final class GlowingTrims {
    public static final String MOD_ID = "glowing_trims";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public GlowingTrims() {
        LOGGER.info("Glowing Trims Forge initialized");
    }
}
