// Stand-in for Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
	public static StringArgumentType string() {
		return new StringArgumentType();
	}

	/**
	 * An unknown name gives null here, while Brigadier throws.
	 */
	public static String getString(CommandContext<?> context, String name) {
		return (String) context.arguments().get(name);
	}
}
