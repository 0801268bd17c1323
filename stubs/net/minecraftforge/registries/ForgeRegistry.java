// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// One registry of the host: ids to values and back. ALL holds every registry by its key, in creation order.
public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
	public static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();
	public final ResourceKey<? extends Registry<V>> key;
	public final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

	private ForgeRegistry(ResourceKey<? extends Registry<V>> key) { this.key = key; }

	@SuppressWarnings("unchecked")
	public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
		return (ForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>(key));
	}

	/**
	 * Accepts entries at any time, unlike Forge, which rejects them once registries freeze.
	 */
	public V register(ResourceLocation id, V value) {
		entries.put(id, value);
		keys.put(value, id);
		return value;
	}

	@Override
	public void register(String key, V value) { register(new ResourceLocation(key), value); }

	@Override
	public java.util.Iterator<V> iterator() { return entries.values().iterator(); }

	@Override
	public V getValue(ResourceLocation id) { return entries.get(id); }

	@Override
	public ResourceLocation getKey(V value) { return keys.get(value); }

	@Override
	public ResourceLocation m_7981_(V value) { return keys.get(value); } // getKey
}
