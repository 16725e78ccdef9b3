// Stand-in for Mojang's Brigadier CommandDispatcher: walks the registered command tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Runs the command that the whole input names. Each part is a word, or for an argument a
     * double-quoted string; input that matches no whole command throws IllegalArgumentException.
     */
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> nodes = roots;
        ArgumentBuilder<S> node = null;
        String rest = input.strip();
        while (!rest.isEmpty()) {
            boolean quoted = rest.startsWith("\"");
            int end = quoted ? rest.indexOf('"', 1) : rest.indexOf(' ');
            if (end < 0 && quoted) throw unknown(input);
            if (end < 0) end = rest.length();
            String word = rest.substring(quoted ? 1 : 0, end);
            rest = rest.substring(Math.min(end + 1, rest.length())).strip();
            node = nodes.stream().filter(n -> n.argument || !quoted && n.name.equals(word)).findFirst().orElseThrow(() -> unknown(input));
            if (node.argument) arguments.put(node.name, word);
            nodes = node.children;
        }
        if (node == null || node.command == null) throw unknown(input);
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    private static IllegalArgumentException unknown(String input) {
        return new IllegalArgumentException("Unknown or incomplete command: " + input);
    }
}
