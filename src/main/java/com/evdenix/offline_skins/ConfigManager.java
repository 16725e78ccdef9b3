/*
 * Keeps the mod's settings in one shared ConfigData object, stored as pretty-printed JSON in
 * offline-skins.json under the loader's config directory. getConfig hands out that live object, so
 * callers change its fields and then call save. load swaps in a new object, so references taken
 * before it go stale.
 */
package com.evdenix.offline_skins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ConfigManager {
	private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("offline-skins.json");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Starts as defaults and is only ever replaced by a non-null object, so getConfig never
	 * returns null.
	 */
	private static ConfigData config = new ConfigData();

	private ConfigManager() {}

	public static final class ConfigData {
		public String selectedSkinName;
		public String defaultModel = "steve";
	}

	// A missing file gives the defaults; so does one that can't be read, which is logged.
	public static void load() {
		config = new ConfigData();
		if (!Files.exists(CONFIG_FILE)) return;
		try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
			ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
			// Gson gives null for an empty file, which keeps the defaults, and a field absent from
			// the JSON keeps its initial value, such as steve.
			if (loaded != null) config = loaded;
		} catch (IOException | JsonParseException e) {
			OfflineSkinsClient.LOGGER.error("Failed to read config: " + CONFIG_FILE, e);
		}
	}

	public static void save() {
		try {
			Files.createDirectories(CONFIG_FILE.getParent());
			Files.writeString(CONFIG_FILE, GSON.toJson(config));
		} catch (IOException e) {
			OfflineSkinsClient.LOGGER.error("Failed to save config: " + CONFIG_FILE, e);
		}
	}

	public static ConfigData getConfig() {
		return config;
	}
}
