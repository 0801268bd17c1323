// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundSoundPacket implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
	public final net.minecraft.core.Holder<net.minecraft.sounds.SoundEvent> sound;
	public final net.minecraft.sounds.SoundSource source;
	public final double x, y, z;
	public final float volume, pitch;

	/**
	 * The seed is dropped here; the game's packet keeps it.
	 */
	public ClientboundSoundPacket(net.minecraft.core.Holder<net.minecraft.sounds.SoundEvent> sound, net.minecraft.sounds.SoundSource source, double x, double y, double z, float volume, float pitch, long seed) {
		this.sound = sound; this.source = source; this.x = x; this.y = y; this.z = z; this.volume = volume; this.pitch = pitch;
	}
}
