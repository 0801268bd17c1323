// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F); // METAL
	public static final SoundType f_56746_ = new SoundType(1.0F, 1.0F); // SAND
	public final float volume, pitch;

	public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }
}
