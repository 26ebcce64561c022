// Stand-in for Brigadier's CommandDispatcher: walks the tree word by word, runs the node reached.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> values = new HashMap<>();
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> parent = node;
            node = null;
            for (ArgumentBuilder<S> child : parent.children) {
                // The first typed child always takes the word, and a bad parse throws; Brigadier
                // also tries the other children.
                if (child.type != null) {
                    values.put(child.name, child.type.parse(word));
                }
                if (child.type != null || word.equals(child.name)) {
                    node = child;
                    break;
                }
            }
            if (node == null) {
                break;
            }
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, values));
    }
}
