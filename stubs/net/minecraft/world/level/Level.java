// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

/**
 * An in-memory world with build range fixed at -64 to 319 and a dimension key that is always the
 * overworld; blocks live in a map, while explosions, sounds and scheduled ticks are only recorded
 * in lists.
 */
public abstract class Level implements LevelAccessor {
	public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

	/** Blocks of the world; absent positions are air. A client level shares the server level's blocks and entities. */
	public final Map<BlockPos, BlockState> blocks;
	public final List<net.minecraft.world.entity.Entity> entities;
	public final boolean f_46443_; // isClientSide
	public final net.minecraft.util.RandomSource f_46441_ = net.minecraft.util.RandomSource.m_216327_(); // random
	public long gameTime;

	/** What the world was asked to do, recorded with its arguments and not simulated. */
	public record Blast(net.minecraft.world.entity.Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {}
	public record Sound(net.minecraft.world.entity.player.Player except, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {}
	public record Particle(net.minecraft.core.particles.ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
	public final List<Blast> explosions = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	public final List<Particle> particles = new ArrayList<>();

	protected Level(boolean clientSide, Level shared) {
		f_46443_ = clientSide;
		blocks = shared == null ? new HashMap<>() : shared.blocks;
		entities = shared == null ? new ArrayList<>() : shared.entities;
	}

	@Override
	public boolean m_5776_() { return f_46443_; } // isClientSide
	public long m_46467_() { return gameTime; } // getGameTime
	public int m_141937_() { return -64; } // getMinBuildHeight
	public int m_151558_() { return 320; } // getMaxBuildHeight
	public net.minecraft.util.RandomSource m_213780_() { return f_46441_; } // getRandom
	public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); } // isEmptyBlock
	/**
	 * Ignores the heightmap type and scans down from 319, so any non-air block counts, unlike the
	 * game's per-type heightmaps; an empty column gives -64.
	 */
	public int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) { // getHeight: above the highest non-air block
		for (int y = m_151558_() - 1; y >= m_141937_(); y--)
			if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
		return m_141937_();
	}
	public net.minecraft.world.damagesource.DamageSources m_269111_() { return new net.minecraft.world.damagesource.DamageSources(); } // damageSources
	public abstract net.minecraft.server.MinecraftServer m_7654_(); // getServer
	public net.minecraft.resources.ResourceKey<Level> m_46472_() { return f_46428_; } // dimension
	public static final net.minecraft.resources.ResourceKey<Level> f_46428_ = net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new net.minecraft.resources.ResourceLocation("overworld")); // OVERWORLD

	/**
	 * Records the call and returns nothing; the game carries out the explosion and returns it.
	 */
	public void m_255391_(net.minecraft.world.entity.Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) { explosions.add(new Blast(source, x, y, z, power, fire, interaction)); } // explode
	public void m_254849_(net.minecraft.world.entity.Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) { m_255391_(source, x, y, z, power, false, interaction); } // explode
	public void m_6263_(net.minecraft.world.entity.player.Player except, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { sounds.add(new Sound(except, x, y, z, sound, source, volume, pitch)); } // playSound
	public void m_5594_(net.minecraft.world.entity.player.Player except, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch); } // playSound

	/**
	 * Always accepts, even an entity already in the list.
	 */
	public boolean m_7967_(net.minecraft.world.entity.Entity entity) { // addFreshEntity
		entities.add(entity);
		return true;
	}
	public net.minecraft.world.entity.player.Player m_46003_(java.util.UUID uuid) { // getPlayerByUUID
		return m_6907_().stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null);
	}
	public List<? extends net.minecraft.world.entity.player.Player> m_6907_() { // players
		return entities.stream().filter(e -> e instanceof net.minecraft.world.entity.player.Player).map(e -> (net.minecraft.world.entity.player.Player) e).toList();
	}
	public <T extends net.minecraft.world.entity.Entity> List<T> m_6443_(Class<T> type, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super T> filter) { // getEntitiesOfClass
		return entities.stream().filter(e -> type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)).map(type::cast).filter(filter).toList();
	}
	public List<net.minecraft.world.entity.Entity> m_45933_(net.minecraft.world.entity.Entity except, net.minecraft.world.phys.AABB box) { return m_6443_(net.minecraft.world.entity.Entity.class, box, e -> e != except); } // getEntities
	public <T extends net.minecraft.world.entity.LivingEntity> T m_45963_(Class<? extends T> type, net.minecraft.world.entity.ai.targeting.TargetingConditions cond, net.minecraft.world.entity.LivingEntity source, double x, double y, double z, net.minecraft.world.phys.AABB box) { // getNearestEntity
		T best = null;
		for (T e : m_6443_(type, box, e -> cond.m_26885_(source, e)))
			if (best == null || e.m_20275_(x, y, z) < best.m_20275_(x, y, z)) best = e;
		return best;
	}
	/** Scheduled block/fluid ticks: what (Block or Fluid), where, game time due. */
	public record ScheduledTick(BlockPos pos, Object type, long due) {}
	public final List<ScheduledTick> scheduledTicks = new ArrayList<>();

	@Override
	public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); } // getBlockState

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
		BlockState old = m_8055_(pos);
		if (old.equals(state))
			return false;
		if (state.m_60795_())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		if (!m_5776_())
			state.m_60734_().m_6807_(state, this, pos, old, (flags & 64) != 0);
		if ((flags & 1) != 0)
			for (Direction d : Direction.values()) {
				BlockPos n = pos.m_121945_(d);
				BlockState ns = m_8055_(n);
				ns.m_60734_().m_6861_(ns, this, n, state.m_60734_(), pos, false);
			}
		return true;
	}

	/**
	 * Always leaves air, where the game puts back the block of the position's fluid.
	 */
	public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0)); } // removeBlock
	public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); } // setBlockAndUpdate
	/**
	 * The drop argument is ignored: no items or break effects, unlike the game.
	 */
	public boolean m_46961_(BlockPos pos, boolean drop) { return !m_8055_(pos).m_60795_() && m_7471_(pos, false); } // destroyBlock

	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) { scheduledTicks.add(new ScheduledTick(pos, block, m_46467_() + delay)); } // scheduleTick
	@Override
	public void m_186469_(BlockPos pos, Fluid fluid, int delay) { scheduledTicks.add(new ScheduledTick(pos, fluid, m_46467_() + delay)); } // scheduleTick
}
