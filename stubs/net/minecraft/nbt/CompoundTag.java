// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

// Values are kept as they were put: numbers (booleans as bytes), strings, UUIDs and tags.
public class CompoundTag implements Tag {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	private double num(String key) { return tags.get(key) instanceof Number n ? n.doubleValue() : 0; }

	public Tag m_128365_(String key, Tag value) { tags.put(key, value); return value; } // put
	/**
	 * Numbers, strings and UUIDs give null here; the game returns their tags.
	 */
	public Tag m_128423_(String key) { return tags.get(key) instanceof Tag t ? t : null; } // get
	public boolean m_128441_(String key) { return tags.containsKey(key); } // contains
	public void m_128473_(String key) { tags.remove(key); } // remove
	public boolean m_128456_() { return tags.isEmpty(); } // isEmpty
	public void m_128405_(String key, int v) { tags.put(key, v); } // putInt
	public void m_128344_(String key, byte v) { tags.put(key, v); } // putByte
	public byte m_128445_(String key) { return (byte) num(key); } // getByte
	public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); } // getList (the element type is not checked)
	public int m_128451_(String key) { return (int) num(key); } // getInt
	public void m_128356_(String key, long v) { tags.put(key, v); } // putLong
	public void m_128350_(String key, float v) { tags.put(key, v); } // putFloat
	public float m_128457_(String key) { return (float) num(key); } // getFloat
	public void m_128347_(String key, double v) { tags.put(key, v); } // putDouble
	public double m_128459_(String key) { return num(key); } // getDouble
	public void m_128379_(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); } // putBoolean
	public boolean m_128471_(String key) { return num(key) != 0; } // getBoolean
	public void m_128359_(String key, String v) { tags.put(key, v); } // putString
	public String m_128461_(String key) { return tags.get(key) instanceof String v ? v : ""; } // getString
	public void m_128362_(String key, UUID v) { tags.put(key, v); } // putUUID
	public UUID m_128342_(String key) { return (UUID) tags.get(key); } // getUUID
	public boolean m_128403_(String key) { return tags.get(key) instanceof UUID; } // hasUUID
	public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); } // getCompound

	// copy: a deep copy, through the same byte form the network and saves use
	public CompoundTag m_6426_() { return NbtIo.read(NbtIo.write(this)); }

	@Override
	public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
	@Override
	public int hashCode() { return tags.hashCode(); }
	@Override
	public String toString() { return tags.toString(); }
}
