// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.core.particles;

public class BlockParticleOption implements ParticleOptions {
	public final ParticleType<BlockParticleOption> type;
	public final net.minecraft.world.level.block.state.BlockState state;

	public BlockParticleOption(ParticleType<BlockParticleOption> type, net.minecraft.world.level.block.state.BlockState state) { this.type = type; this.state = state; }
}
