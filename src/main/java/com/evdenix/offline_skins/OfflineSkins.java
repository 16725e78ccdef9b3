/*
 * Common-side entry point whose only work is logging a startup message; skin handling is wired up
 * in the client initializer.
 */
package com.evdenix.offline_skins;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflineSkins implements ModInitializer {
	public static final String MOD_ID = "offline-skins";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
