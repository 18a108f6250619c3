// Stand-in for Brigadier's CommandDispatcher: parses a typed command against the registered tree, runs it,
// and completes a partial one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        // Adds a second node when a literal of that name is already registered; Brigadier merges
        // it into the existing node.
        root.getChildren().add(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = find(root, input, 0, arguments);
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> find(CommandNode<S> node, String input, int start, Map<String, Object> arguments) {
        String rest = input.substring(start);
        for (CommandNode<S> child : node.getChildren()) {
            int end = start + child.length(rest);
            if (end == start) {
                continue;
            }
            if (child.getType() != null) {
                arguments.put(child.getName(), child.getType().parse(input.substring(start, end)));
            }
            Command<S> found = end == input.length() ? child.getCommand()
                    : find(child, input, end + 1, arguments);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        List<String> result = new ArrayList<>();
        suggest(root, input, 0, new HashMap<>(), source, result);
        return CompletableFuture.completedFuture(new Suggestions(result));
    }

    private void suggest(CommandNode<S> node, String input, int start, Map<String, Object> arguments, S source,
                         List<String> result) {
        String rest = input.substring(start);
        for (CommandNode<S> child : node.getChildren()) {
            int length = child.length(rest);
            if (length > 0 && length < rest.length()) {
                Map<String, Object> parsed = new HashMap<>(arguments);
                if (child.getType() != null) {
                    parsed.put(child.getName(), child.getType().parse(rest.substring(0, length)));
                }
                suggest(child, input, start + length + 1, parsed, source, result);
            } else if (child.getType() == null) {
                // Matches case-sensitively here; Brigadier's literal nodes compare lowercased
                // text.
                if (child.getName().startsWith(rest)) {
                    result.add(child.getName());
                }
            } else if (child.getCustomSuggestions() != null) {
                try {
                    CommandContext<S> context = new CommandContext<>(source, arguments);
                    SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
                    result.addAll(child.getCustomSuggestions().getSuggestions(context, builder).join().getList());
                } catch (CommandSyntaxException ignored) {
                }
            }
        }
    }
}
