// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Unlike the game's prebuilt, shared states, setValue here copies the map into a new state and
 * accepts any value, so states compare by value, not identity.
 */
public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

	public Block m_60734_() { return owner; } // getBlock
	public boolean m_60713_(Block block) { return owner == block; } // is
	public boolean m_60795_() { return owner.properties.isAir; } // isAir
	public float m_60800_(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) { return owner.properties.destroyTime; } // getDestroySpeed
	public boolean m_280296_() { return !m_60795_() && owner.properties.hasCollision; } // isSolid
	public boolean m_61138_(Property<?> property) { return values.containsKey(property); } // hasProperty

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot get property " + property.name + " as it does not exist in " + owner);
		return (T) values.get(property);
	}

	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property.name + " as it does not exist in " + owner);
		Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
		next.put(property, value);
		return new BlockState(owner, next);
	}

	@Override
	public boolean equals(Object o) { return o instanceof BlockState s && s.owner == owner && s.values.equals(values); }
	@Override
	public int hashCode() { return owner.hashCode() * 31 + values.hashCode(); }
}
