// Stand-in for Minecraft's client main: plays the lines typed on standard input.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;

import java.io.*;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class Main {
	public static void main(String[] args) throws IOException {
		Minecraft client = Minecraft.getInstance();
		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
		// Passes null for the build context, where the game passes a real one.
		ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, null));
		FabricClientCommandSource source = new FabricClientCommandSource();
		ClientLifecycleEvents.CLIENT_STARTED.listeners.forEach(l -> l.accept(client));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.startsWith("join ")) {
				client.player = new LocalPlayer(line.substring(5).strip());
				// Handler and sender are null here, unlike the game's connection objects.
				ClientPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(null, null, client));
			} else if (line.startsWith("/")) {
				try {
					dispatcher.execute(line.substring(1), source);
				} catch (IllegalArgumentException e) {
					source.sendError(Component.literal(e.getMessage()));
				}
			} else if (line.startsWith("render")) {
				AvatarRenderState state = new AvatarRenderState();
				state.name = line.length() > 6 ? line.substring(7) : client.player == null ? null : client.player.name();
				state.skin = Identifier.fromNamespaceAndPath("minecraft", "skins/vanilla");
				Identifier texture = new AvatarRenderer().getTextureLocation(state);
				System.out.println("Avatar texture: " + texture + (client.getTextureManager().getTexture(texture)
						instanceof DynamicTexture t ? " " + t.getPixels().image().getWidth() + "x" + t.getPixels().image().getHeight() : ""));
			}
		}
	}
}
