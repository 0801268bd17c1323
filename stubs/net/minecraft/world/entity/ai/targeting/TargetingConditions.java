// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
	public static TargetingConditions m_148353_() { return new TargetingConditions(); } // forNonCombat

	// test: an entity never targets itself
	public boolean m_26885_(LivingEntity source, LivingEntity target) {
		// The game also rejects dead or spectating targets.
		return source != target;
	}
}
