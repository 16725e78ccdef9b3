// Stand-in for Fabric API's FabricClientCommandSource: prints feedback and errors as chat lines.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

public class FabricClientCommandSource {
	public void sendFeedback(Component message) {
		System.out.println("[Chat] " + message.getString());
	}

	public void sendError(Component message) {
		System.out.println("[Chat] Error: " + message.getString());
	}
}
