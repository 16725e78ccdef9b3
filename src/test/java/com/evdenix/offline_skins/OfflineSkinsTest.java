/*
 * End-to-end tests that run the client in a child JVM through the Knot launcher. Each run is fed
 * typed lines on standard input, and the tests check what it prints and the saved config JSON.
 * Each test gets a fresh temporary game directory passed as fabric.gameDir. Skins and config
 * written by one run are therefore seen only by later runs in the same test.
 */
package com.evdenix.offline_skins;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OfflineSkinsTest {
	@TempDir
	Path game;

	// Starts the client through the launcher in a child JVM and returns what it printed.
	private String play(String... lines) throws Exception {
		Path input = Files.write(game.resolve("input.txt"), List.of(lines));
		// It uses the same Java and classpath as the test and merges errors into the output.
		// Reading all bytes returns only once the child closes its output, after the input runs
		// out.
		return new String(new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Dfabric.gameDir=" + game, "net.fabricmc.loader.launch.Knot")
				.redirectInput(input.toFile()).redirectErrorStream(true).start().getInputStream().readAllBytes());
	}

	private Path skin(String file) throws Exception {
		Path path = Files.createDirectories(game.resolve("config/offlineskins")).resolve(file);
		// A blank 64x32 PNG, since only its size shows in the output, printed as 64x32 after a
		// render.
		ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", path.toFile());
		return path;
	}

	private static void has(String output, String... parts) {
		for (String part : parts) assertTrue(output.contains(part), output);
	}

	@Test
	void loadsBothEntrypoints() throws Exception {
		has(play(), "Hello Fabric world!", "Offline Skins initialized.");
		assertTrue(Files.isDirectory(game.resolve("config/offlineskins")));
	}

	@Test
	void listsPngSkinsSortedIgnoringCase() throws Exception {
		// With no skins yet the list is empty, and lists matches no literal, so the dispatcher
		// rejects it.
		has(play("/offlineskins list", "/offlineskins lists"), "No skins found in: ", "Unknown or incomplete command");
		skin("B.PNG");
		skin("a.png");
		Files.writeString(game.resolve("config/offlineskins/c.txt"), "");
		// c.txt is skipped, and a sorts before B because case is ignored.
		has(play("/offlineskins list"), "Skins: a, B\n");
	}

	@Test
	void changeDrawsAndSavesTheSkinAndKeepsItOnErrors() throws Exception {
		skin("My Skin.png");
		Files.writeString(skin("broken.png"), "not an image");
		// The expected id path is the hex of the name's bytes, so My Skin gives 4d7920536b696e.
		// The failed changes leave that skin drawn and saved, and a render for Eve keeps the
		// vanilla id.
		has(play("join Bob", "/offlineskins change \"My Skin\"", "/offlineskins change missing", "/offlineskins change broken",
				"render", "render Eve"), "Skin file not found: missing.png", "Skin file not found: broken.png",
				"offline-skins:skins/4d7920536b696e 64x32\nAvatar texture: minecraft:skins/vanilla");
		has(Files.readString(game.resolve("config/offline-skins.json")), "\"selectedSkinName\": \"My Skin\"");
	}

	@Test
	void defaultModelIsStoredLowercaseAndDrawn() throws Exception {
		// Alex is accepted and stored as alex, while zombie is rejected with the usage message.
		has(play("join Eve", "/offlineskins default Alex", "render", "/offlineskins default zombie"),
				"minecraft:textures/entity/player/slim/alex.png", "Invalid model. Use 'alex' or 'steve'.");
		has(Files.readString(game.resolve("config/offline-skins.json")), "\"defaultModel\": \"alex\"");
	}

	@Test
	void joinAppliesSavedSelectionElseNamedSkinElseDefault() throws Exception {
		skin("Bob.png");
		// Bob matches Bob.png (426f62), while Eve has no file, so she gets the default steve
		// model.
		has(play("join Bob", "render", "join Eve", "render"), "skins/426f62", "minecraft:textures/entity/player/wide/steve.png");
		skin("Saved.png");
		// A separate run saves this selection, and on the next run it beats Bob's own file.
		play("/offlineskins change Saved");
		has(play("join Bob", "render"), "skins/5361766564");
	}
}
