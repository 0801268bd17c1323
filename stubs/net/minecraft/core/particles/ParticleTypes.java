// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.core.particles;

/**
 * These are plain, unregistered objects, unlike Minecraft, which registers each type in the
 * particle type registry under its name.
 */
public class ParticleTypes {
	public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false); // block
	public static final SimpleParticleType f_123744_ = new SimpleParticleType(false); // flame
	public static final SimpleParticleType f_123745_ = new SimpleParticleType(false); // soul_fire_flame
	public static final SimpleParticleType f_123748_ = new SimpleParticleType(false); // happy_villager
	public static final SimpleParticleType f_123755_ = new SimpleParticleType(false); // large_smoke
	public static final SimpleParticleType f_123756_ = new SimpleParticleType(false); // lava
	public static final SimpleParticleType f_123759_ = new SimpleParticleType(false); // poof
	public static final SimpleParticleType f_123762_ = new SimpleParticleType(false); // smoke
	public static final SimpleParticleType f_123777_ = new SimpleParticleType(false); // campfire_cosy_smoke
	public static final SimpleParticleType f_123796_ = new SimpleParticleType(false); // cloud
	public static final SimpleParticleType f_123810_ = new SimpleParticleType(false); // end_rod
	public static final SimpleParticleType f_123812_ = new SimpleParticleType(false); // explosion_emitter
	public static final SimpleParticleType f_123813_ = new SimpleParticleType(false); // explosion
	public static final SimpleParticleType f_123815_ = new SimpleParticleType(false); // firework
}
