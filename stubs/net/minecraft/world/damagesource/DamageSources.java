// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.damagesource;

public class DamageSources {
	public DamageSource m_269036_(net.minecraft.world.entity.Entity source, net.minecraft.world.entity.Entity attacker) { return new DamageSource("explosion", source, attacker); } // explosion
	public DamageSource m_269075_(net.minecraft.world.entity.player.Player player) { return new DamageSource("player", player, player); } // playerAttack
	public DamageSource m_269425_() { return new DamageSource("magic", null, null); } // magic
}
