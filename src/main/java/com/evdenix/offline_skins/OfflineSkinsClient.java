/*
 * Client entry point that prepares the skins folder and config, registers the offlineskins chat
 * commands, and hooks world join and client start so the local player's skin is chosen
 * automatically.
 */
package com.evdenix.offline_skins;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class OfflineSkinsClient implements ClientModInitializer {
    public static final String MOD_ID = "offline-skins";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        // Folder creation and config loading run before any hook is registered, since auto-load
        // reads both.
        SkinStorage.ensureDirs();
        ConfigManager.load();

        ClientCommandRegistrationCallback.EVENT.register(OfflineSkinsCommands::register);

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (client.player != null) {
                SkinStorage.tryAutoLoadForLocalPlayer(client.player.getName().getString());
            }
        });

        // Guarded like the join hook: without a player there is no username to match, so nothing
        // is loaded.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            if (client.player != null) {
                SkinStorage.tryAutoLoadForLocalPlayer(client.player.getName().getString());
            }
        });

        LOGGER.info("Offline Skins initialized.");
    }
}
