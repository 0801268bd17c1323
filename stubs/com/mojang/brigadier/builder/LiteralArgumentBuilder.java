// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.brigadier.builder;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;

/**
 * Unlike Brigadier's builder, this one keeps no child nodes, so each command is a single word.
 */
public class LiteralArgumentBuilder<S> {
	private final String literal;
	private Predicate<S> requirement = s -> true;
	private Command<S> command;

	protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

	public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

	public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

	public String getLiteral() { return literal; }

	public Predicate<S> getRequirement() { return requirement; }

	public Command<S> getCommand() { return command; }
}
