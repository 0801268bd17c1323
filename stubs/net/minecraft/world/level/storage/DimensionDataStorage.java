// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

// The level's saved data: loaded data by name, and the saved files (name to tag) it was loaded from.
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	public final Map<String, CompoundTag> files;

	public DimensionDataStorage(Map<String, CompoundTag> files) { this.files = files; }

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { // computeIfAbsent
		return (T) cache.computeIfAbsent(name, n -> files.containsKey(n) ? load.apply(files.get(n).m_6426_()) : create.get());
	}

	public void m_78151_() { // save: writes the dirty data to its file
		cache.forEach((name, data) -> {
			if (data.m_77764_()) {
				files.put(name, data.m_7176_(new CompoundTag()));
				data.m_77760_(false);
			}
		});
	}
}
