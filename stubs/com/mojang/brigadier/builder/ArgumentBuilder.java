// Stand-in for Brigadier's builders: a literal or an argument node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * Literal and argument nodes share this class, unlike Brigadier's separate builder subclasses.
 */
public class ArgumentBuilder<S> {
	public final String name;
	public final boolean argument;
	public final List<ArgumentBuilder<S>> children = new ArrayList<>();
	public ToIntFunction<CommandContext<S>> command;

	public ArgumentBuilder(String name, boolean argument) {
		this.name = name;
		this.argument = argument;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}
}
