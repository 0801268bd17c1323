// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> p -> p == s.get());
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(s -> p -> true);

	private final Function<Supplier<T>, Predicate<ServerPlayer>> targets;

	private PacketDistributor(Function<Supplier<T>, Predicate<ServerPlayer>> targets) { this.targets = targets; }

	public PacketTarget with(Supplier<T> input) { return new PacketTarget(targets.apply(input)); }

	public PacketTarget noArg() { return new PacketTarget(targets.apply(() -> null)); }

	/**
	 * Forge's target sends packets to the chosen connections, but this one only answers whether a
	 * player receives.
	 */
	public record PacketTarget(Predicate<ServerPlayer> receives) {}
}
