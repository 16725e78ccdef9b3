/*
 * Finds PNG skins in an offlineskins folder under the config directory, uploads each as a dynamic
 * texture once, and keeps the single identifier the renderer uses for the local player. Commands
 * and the join hook call setActiveSkin or clearActiveSkin. Readers get the active identifier, or
 * the vanilla Alex or Steve texture when none is set. All state is static and shared by every
 * caller.
 */
package com.evdenix.offline_skins;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public final class SkinStorage {
    private static final Path SKINS_DIR = FabricLoader.getInstance().getConfigDir().resolve("offlineskins");

    // Textures already uploaded, keyed by skin name, so each file is registered only once
    private static final Map<String, Identifier> registeredSkins = new HashMap<>();
    /**
     * Null means no custom skin is active, and getDefaultSkinIdentifier supplies the texture
     * instead.
     */
    private static Identifier activeSkinIdentifier = null;

    private SkinStorage() {}

    public static void ensureDirs() {
        try {
            // Creates missing parents too and does nothing if the folder exists; a failure is only
            // logged, so later lookups simply find no skins.
            Files.createDirectories(SKINS_DIR);
        } catch (IOException e) {
            OfflineSkinsClient.LOGGER.error("Failed to create skins directory: " + SKINS_DIR, e);
        }
    }

    public static Path getSkinsDir() {
        return SKINS_DIR;
    }

    public static List<String> listAvailableSkins() {
        if (!Files.isDirectory(SKINS_DIR)) return Collections.emptyList();
        try (Stream<Path> files = Files.list(SKINS_DIR)) {
            return files
                    .filter(p -> Files.isRegularFile(p) && p.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".png"))
                    .map(p -> {
                        String fname = p.getFileName().toString();
                        int dot = fname.lastIndexOf('.');
                        // Cuts at the last dot, so my.skin.png lists as my.skin; with dot > 0, a
                        // file named just .png keeps its full name.
                        return dot > 0 ? fname.substring(0, dot) : fname;
                    })
                    .sorted(String.CASE_INSENSITIVE_ORDER)
                    .collect(Collectors.toList());
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    public static boolean setActiveSkin(String skinName) {
        Path file = SKINS_DIR.resolve(skinName + ".png");
        // A missing file returns false and leaves the current active skin as it was.
        if (!Files.exists(file)) return false;

        // Null here means the image could not be read; the earlier active skin then stays in
        // place.
        Identifier id = registerOrGetSkin(skinName, file);
        if (id != null) {
            activeSkinIdentifier = id;
            return true;
        }
        return false;
    }

    public static void clearActiveSkin() {
        activeSkinIdentifier = null;
    }

    public static void tryAutoLoadForLocalPlayer(String username) {
        ConfigManager.ConfigData cfg = ConfigManager.getConfig();

        // A saved choice wins over the username; if it fails to load, the previous active skin is
        // kept rather than cleared.
        if (cfg.selectedSkinName != null && !cfg.selectedSkinName.isBlank()) {
            setActiveSkin(cfg.selectedSkinName);
            return;
        }

        // Otherwise a file named after the player is tried, e.g. Steve.png for player Steve, and a
        // failure resets to the default model.
        if (!setActiveSkin(username)) {
            clearActiveSkin();
        }
    }

    public static Identifier getActiveSkinIdentifier() {
        return activeSkinIdentifier;
    }

    public static Identifier getDefaultSkinIdentifier() {
        final String model = ConfigManager.getConfig().defaultModel;

        // Any other value, null included, falls back to the wide Steve texture.
        if ("alex".equalsIgnoreCase(model)) {
            return Identifier.fromNamespaceAndPath("minecraft", "textures/entity/player/slim/alex.png");
        } else {
            return Identifier.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");
        }
    }
    
    /**
     * Changes to a file that is already cached are not reread.
     */
    private static Identifier registerOrGetSkin(String skinName, Path skinPath) {
        Identifier cached = registeredSkins.get(skinName);
        if (cached != null) return cached;

        try (InputStream inputStream = Files.newInputStream(skinPath)) {
            NativeImage image = NativeImage.read(inputStream);

            AbstractTexture texture = new DynamicTexture(
                    () -> "offline-skins/" + skinName.toLowerCase(Locale.ROOT),
                    image
            );

            Identifier id = Identifier.fromNamespaceAndPath(
                    "offline-skins",
                    "skins/" + HexFormat.of().formatHex(skinName.getBytes(StandardCharsets.UTF_8))
            );

            Minecraft.getInstance().getTextureManager().register(id, texture);

            // Cached only after a successful register, so a failed read is tried again on the next
            // call.
            registeredSkins.put(skinName, id);
            return id;
        } catch (IOException e) {
            OfflineSkinsClient.LOGGER.error("Failed to load skin image: " + skinName + " -> " + skinPath, e);
            return null;
        }
    }
}
