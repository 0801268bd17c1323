// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
	public float f_20885_, f_20886_; // yHeadRot, yHeadRotO
	public void m_5616_(float rot) { f_20885_ = rot; } // setYHeadRot
	private float health;
	public int f_20916_, f_20919_; // hurtTime, deathTime
	public float maxHealth = 20;
	protected final java.util.Map<EquipmentSlot, net.minecraft.world.item.ItemStack> equipment = new java.util.EnumMap<>(EquipmentSlot.class);
	private final java.util.Map<EquipmentSlot, net.minecraft.world.item.ItemStack> lastEquipment = new java.util.EnumMap<>(EquipmentSlot.class);

	protected LivingEntity(EntityType<? extends LivingEntity> type, net.minecraft.world.level.Level level) {
		super(type, level);
		net.minecraft.world.entity.ai.attributes.AttributeSupplier defaults = net.minecraft.world.entity.ai.attributes.DefaultAttributes.m_22297_(type);
		if (defaults != null) maxHealth = (float) defaults.m_22245_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_); // the type's MAX_HEALTH attribute
		health = m_21233_();
	}

	// --- health ---
	public float m_21223_() { return health; } // getHealth
	public float m_21233_() { return maxHealth; } // getMaxHealth
	public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); } // setHealth
	public boolean m_21224_() { return health <= 0; } // isDeadOrDying
	public boolean m_6162_() { return false; } // isBaby
	@Override
	public boolean m_6084_() { return !m_213877_() && health > 0; } // isAlive
	/**
	 * No LivingHealEvent is posted here, unlike Forge, where a listener can cancel the heal or
	 * change its amount.
	 */
	public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); } // heal

	/** hurt: LivingHurtEvent then LivingDamageEvent may change or cancel the amount (armor is not simulated); death at 0 health. */
	public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
		// No LivingAttackEvent is posted and there is no invulnerability window after a hit,
		// unlike Minecraft, where a hit during that window counts only for damage above the
		// previous hit.
		if (m_9236_().m_5776_() || m_21224_()) return false;
		net.minecraftforge.event.entity.living.LivingHurtEvent hurt = new net.minecraftforge.event.entity.living.LivingHurtEvent(this, source, amount);
		if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return true;
		net.minecraftforge.event.entity.living.LivingDamageEvent damage = new net.minecraftforge.event.entity.living.LivingDamageEvent(this, source, hurt.getAmount());
		if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0) return true;
		m_21153_(health - damage.getAmount());
		f_20916_ = 10;
		if (m_21224_()) m_6667_(source);
		return true;
	}
	/**
	 * Non-players are removed at once, with no loot drop, unlike Minecraft, where a dead entity
	 * stays until its death animation has run for 20 ticks.
	 */
	public void m_6667_(net.minecraft.world.damagesource.DamageSource source) { // die
		if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingDeathEvent(this, source))) return;
		if (!(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
	}

	// --- equipment ---
	public net.minecraft.world.item.ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, net.minecraft.world.item.ItemStack.f_41583_); } // getItemBySlot
	public void m_8061_(EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) { equipment.put(slot, stack); } // setItemSlot
	public net.minecraft.world.item.ItemStack m_21120_(net.minecraft.world.InteractionHand hand) { return m_6844_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); } // getItemInHand
	public void m_21008_(net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack) { m_8061_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); } // setItemInHand
	public net.minecraft.world.item.ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); } // getMainHandItem
	public net.minecraft.world.item.ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); } // getOffhandItem

	/** tick: effects, the item in use, then LivingEquipmentChangeEvent for each slot whose stack changed. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (f_20916_ > 0) f_20916_--;
		if (m_21224_()) f_20919_++;
		m_21217_();
		updatingUsingItem();
		if (m_9236_().m_5776_()) return;
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			net.minecraft.world.item.ItemStack from = lastEquipment.getOrDefault(slot, net.minecraft.world.item.ItemStack.f_41583_), to = m_6844_(slot);
			if (from.m_41613_() != to.m_41613_() || from.m_41773_() != to.m_41773_() || !net.minecraft.world.item.ItemStack.m_150942_(from, to)) {
				lastEquipment.put(slot, to.m_41777_());
				net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent(this, slot, from, to));
			}
		}
	}

	@Override
	protected void m_7380_(net.minecraft.nbt.CompoundTag tag) { tag.m_128350_("Health", health); } // addAdditionalSaveData
	@Override
	protected void m_7378_(net.minecraft.nbt.CompoundTag tag) { if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health")); } // readAdditionalSaveData

	// --- effects ---
	public final java.util.Map<net.minecraft.world.effect.MobEffect, net.minecraft.world.effect.MobEffectInstance> f_20945_ = new java.util.LinkedHashMap<>(); // activeEffects

	/**
	 * The new instance is stored as a copy and no MobEffectEvent is posted, unlike Forge, which
	 * stores the given instance and lets listeners block or observe the effect.
	 */
	public boolean m_7292_(net.minecraft.world.effect.MobEffectInstance e) { // addEffect
		net.minecraft.world.effect.MobEffectInstance old = f_20945_.get(e.effect);
		if (old != null) return old.m_19558_(e);
		f_20945_.put(e.effect, new net.minecraft.world.effect.MobEffectInstance(e.effect, e.duration, e.amplifier));
		return true;
	}
	public boolean m_21195_(net.minecraft.world.effect.MobEffect e) { return f_20945_.remove(e) != null; } // removeEffect
	public boolean m_21219_() { // removeAllEffects
		if (m_9236_().m_5776_() || f_20945_.isEmpty()) return false;
		f_20945_.clear();
		return true;
	}
	protected void m_21217_() { f_20945_.values().removeIf(e -> !e.tick()); } // tickEffects

	// --- item use: started by use(), one onUseTick per tick, finishUsingItem when the count runs out ---
	protected net.minecraft.world.item.ItemStack f_20935_ = net.minecraft.world.item.ItemStack.f_41583_; // useItem
	protected int f_20936_; // useItemRemaining
	private net.minecraft.world.InteractionHand usedHand = net.minecraft.world.InteractionHand.MAIN_HAND;

	public void m_6672_(net.minecraft.world.InteractionHand hand) { // startUsingItem
		net.minecraft.world.item.ItemStack s = m_21120_(hand);
		if (s.m_41619_() || m_6117_()) return;
		f_20935_ = s;
		f_20936_ = s.m_41779_();
		usedHand = hand;
	}
	public boolean m_6117_() { return !f_20935_.m_41619_(); } // isUsingItem
	public net.minecraft.world.item.ItemStack m_21211_() { return f_20935_; } // getUseItem
	public net.minecraft.world.InteractionHand m_7655_() { return usedHand; } // getUsedItemHand
	public void m_5810_() { f_20935_ = net.minecraft.world.item.ItemStack.f_41583_; f_20936_ = 0; } // stopUsingItem
	public void m_21253_() { // releaseUsingItem
		if (m_6117_()) f_20935_.m_41674_(m_9236_(), this, f_20936_);
		m_5810_();
	}
	/** Host: the use step of the living tick. */
	protected void updatingUsingItem() {
		if (!m_6117_()) return;
		// The held stack must be the very same object, unlike Minecraft, which keeps using the
		// item while the hand holds the same item kind and adopts the new stack.
		if (m_21120_(usedHand) != f_20935_) { m_5810_(); return; }
		f_20935_.m_41731_(m_9236_(), this, f_20936_);
		if (m_6117_() && --f_20936_ == 0 && !m_9236_().m_5776_()) m_21254_();
	}
	protected void m_21254_() { // completeUsingItem
		net.minecraft.world.InteractionHand hand = usedHand;
		net.minecraft.world.item.ItemStack result = f_20935_.m_41671_(m_9236_(), this);
		m_5810_();
		m_21008_(hand, result);
	}
	/**
	 * This body is empty, unlike Minecraft, which sends an entity event so clients show the break
	 * effect.
	 */
	public void m_21190_(net.minecraft.world.InteractionHand hand) {} // broadcastBreakEvent (client particles)
	/**
	 * Only the stack is shrunk here: no sound plays and no food effects apply, unlike Minecraft.
	 */
	public net.minecraft.world.item.ItemStack m_5584_(net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack food) { // eat
		if (!(this instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35937_)) food.m_41774_(1);
		return food;
	}
}
