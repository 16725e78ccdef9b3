// Stand-in for Brigadier's CommandDispatcher: walks the registered command tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

	public void register(ArgumentBuilder<S> command) {
		roots.add(command);
	}

	// Each part is a word, or a double-quoted string for an argument.
	public int execute(String input, S source) {
		Map<String, Object> arguments = new HashMap<>();
		List<ArgumentBuilder<S>> nodes = roots;
		ArgumentBuilder<S> node = null;
		Matcher part = Pattern.compile("\"([^\"]*)\"|\\S+").matcher(input);
		while (part.find()) {
			boolean quoted = part.group(1) != null;
			String word = quoted ? part.group(1) : part.group();
			node = nodes.stream().filter(n -> n.argument || !quoted && n.name.equals(word)).findFirst().orElseThrow(() -> unknown(input));
			if (node.argument) arguments.put(node.name, word);
			nodes = node.children;
		}
		// An unknown word or a node without a command throws IllegalArgumentException here, where
		// Brigadier throws its checked CommandSyntaxException.
		if (node == null || node.command == null) throw unknown(input);
		return node.command.applyAsInt(new CommandContext<>(source, arguments));
	}

	private static IllegalArgumentException unknown(String input) {
		return new IllegalArgumentException("Unknown or incomplete command: " + input);
	}
}
