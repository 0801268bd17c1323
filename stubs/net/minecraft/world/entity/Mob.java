// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
	protected int f_21364_; // xpReward
	private boolean noAi, persistenceRequired;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		// Called on either side; the game registers goals only on the server.
		m_8099_();
	}

	protected void m_8099_() {} // registerGoals

	/** createMobAttributes: the living attributes plus follow range. */
	public static AttributeSupplier.Builder m_21552_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22277_);
	}

	public void m_21557_(boolean noAi) { this.noAi = noAi; } // setNoAi
	public void m_21530_() { persistenceRequired = true; } // setPersistenceRequired
	public boolean m_8023_() { return false; } // requiresCustomPersistence
	public boolean m_6785_(double distanceToClosestPlayer) { return true; } // removeWhenFarAway
	public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; } // checkSpawnRules

	/** checkDespawn: a mob that may despawn goes when no player is within 128 blocks. */
	public void m_6043_() {
		if (persistenceRequired || m_8023_()) return;
		double nearest = m_9236_().m_6907_().stream().mapToDouble(p -> p.m_20275_(m_20185_(), m_20186_(), m_20189_())).min().orElse(Double.MAX_VALUE);
		if (nearest > 128 * 128 && m_6785_(nearest)) m_146870_();
	}

	protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // mobInteract

	@Override
	public final InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
		return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
	}

	/** tick, with the living travel step: move by the motion, then gravity (unless none) and drag. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (m_9236_().m_5776_() || m_213877_()) return;
		m_6043_();
		move(m_20184_());
		Vec3 v = m_20184_();
		// Ground drag is fixed at 0.546, whatever the block; the game uses the block's friction
		// times 0.91.
		double friction = m_20096_() ? 0.546 : 0.91;
		m_20334_(v.f_82479_ * friction, (m_20068_() ? v.f_82480_ : v.f_82480_ - 0.08) * 0.98, v.f_82481_ * friction);
	}
}
