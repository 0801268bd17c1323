// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Commands of one literal word each: the word, a requirement on the source and the command run.
public class CommandDispatcher<S> {
	public final Map<String, LiteralArgumentBuilder<S>> commands = new LinkedHashMap<>();

	public void register(LiteralArgumentBuilder<S> command) { commands.put(command.getLiteral(), command); }

	/** Parses and runs a command line (without the slash); a command the source may not use is unknown to it. */
	public int execute(String input, S source) throws CommandSyntaxException {
		String[] words = input.trim().split(" +");
		LiteralArgumentBuilder<S> node = commands.get(words[0]);
		if (node == null || !node.getRequirement().test(source))
			throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
		// Any second word fails here; real Brigadier parses arguments and subcommands.
		if (words.length > 1 || node.getCommand() == null)
			throw new CommandSyntaxException("Incorrect argument for command");
		return node.getCommand().run(new CommandContext<>(source, input));
	}
}
