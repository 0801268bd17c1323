// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.sounds;

public class SoundEvent {
	private final net.minecraft.resources.ResourceLocation location;
	private SoundEvent(net.minecraft.resources.ResourceLocation location) { this.location = location; }
	public static SoundEvent m_262824_(net.minecraft.resources.ResourceLocation location) { return new SoundEvent(location); } // createVariableRangeEvent
	public net.minecraft.resources.ResourceLocation m_11660_() { return location; } // getLocation
	@Override public String toString() { return location.toString(); }
}
