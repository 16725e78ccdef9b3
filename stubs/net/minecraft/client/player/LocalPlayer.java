// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public record LocalPlayer(String name) {
	public Component getName() {
		return Component.literal(name);
	}
}
