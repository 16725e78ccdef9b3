// Stand-in for Fabric API's ClientCommands.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public final class ClientCommands {
	public static ArgumentBuilder<FabricClientCommandSource> literal(String name) {
		return new ArgumentBuilder<>(name, false);
	}

	/**
	 * The type is ignored, so any word fits, whereas the real builder parses with it.
	 */
	public static ArgumentBuilder<FabricClientCommandSource> argument(String name, StringArgumentType type) {
		return new ArgumentBuilder<>(name, true);
	}
}
