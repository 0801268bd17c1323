// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();
	/** Chat lines and action-bar lines shown to this player, in order. */
	public final java.util.List<net.minecraft.network.chat.Component> messages = new java.util.ArrayList<>(), actionBar = new java.util.ArrayList<>();

	protected Player(net.minecraft.world.level.Level level) { super(null, level); }

	public Inventory m_150109_() { return inventory; } // getInventory
	public Abilities m_150110_() { return abilities; } // getAbilities
	/**
	 * Reads the abilities' instant-build flag, while the game's players answer from their current
	 * game mode instead.
	 */
	public boolean m_7500_() { return abilities.f_35937_; } // isCreative
	public net.minecraft.world.item.ItemCooldowns m_36335_() { return cooldowns; } // getCooldowns
	public void m_5661_(net.minecraft.network.chat.Component message, boolean onActionBar) { (onActionBar ? actionBar : messages).add(message); } // displayClientMessage
	@Override
	public void m_213846_(net.minecraft.network.chat.Component message) { messages.add(message); } // sendSystemMessage
	public boolean m_36356_(net.minecraft.world.item.ItemStack stack) { return inventory.m_36054_(stack); } // addItem
	/**
	 * Spawns the item at eye height minus 0.3, motionless and with no pickup delay, while the game
	 * tosses it forward and delays pickup.
	 */
	public net.minecraft.world.entity.item.ItemEntity m_36176_(net.minecraft.world.item.ItemStack stack, boolean traceItem) { // drop
		if (stack.m_41619_()) return null;
		net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20186_() + m_20192_() - 0.3, m_20189_(), stack);
		m_9236_().m_7967_(item);
		return item;
	}

	@Override
	public net.minecraft.world.item.ItemStack m_6844_(net.minecraft.world.entity.EquipmentSlot slot) { // getItemBySlot
		return switch (slot) {
			case MAINHAND -> inventory.m_36056_();
			case OFFHAND -> inventory.f_35976_.get(0);
			default -> inventory.f_35975_.get(slot.m_20749_());
		};
	}
	@Override
	public void m_8061_(net.minecraft.world.entity.EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) { // setItemSlot
		switch (slot) {
			case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
			case OFFHAND -> inventory.f_35976_.set(0, stack);
			default -> inventory.f_35975_.set(slot.m_20749_(), stack);
		}
	}

	/**
	 * Stores only the inventory and selected slot, by raw container index, while the game also
	 * saves food, abilities and more, numbering armor slots from 100.
	 */
	@Override
	protected void m_7380_(net.minecraft.nbt.CompoundTag tag) { // addAdditionalSaveData: the inventory by slot
		super.m_7380_(tag);
		net.minecraft.nbt.ListTag items = new net.minecraft.nbt.ListTag();
		for (int i = 0; i < inventory.m_6643_(); i++)
			if (!inventory.m_8020_(i).m_41619_()) {
				net.minecraft.nbt.CompoundTag item = inventory.m_8020_(i).m_41739_(new net.minecraft.nbt.CompoundTag());
				item.m_128344_("Slot", (byte) i);
				items.add(item);
			}
		tag.m_128365_("Inventory", items);
		tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
	}
	@Override
	protected void m_7378_(net.minecraft.nbt.CompoundTag tag) { // readAdditionalSaveData
		super.m_7378_(tag);
		for (net.minecraft.nbt.Tag t : tag.m_128437_("Inventory", 10))
			inventory.m_6836_(((net.minecraft.nbt.CompoundTag) t).m_128445_("Slot") & 255, net.minecraft.world.item.ItemStack.m_41712_((net.minecraft.nbt.CompoundTag) t));
		inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
	}

	/** tick: PlayerTickEvent START, the living tick, inventory and armor ticks, cooldowns, PlayerTickEvent END. */
	@Override
	public void m_8119_() {
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.PlayerTickEvent(net.minecraftforge.event.TickEvent.Phase.START, this));
		super.m_8119_();
		inventory.m_36068_();
		cooldowns.m_41518_();
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.PlayerTickEvent(net.minecraftforge.event.TickEvent.Phase.END, this));
	}

	/** attack: a melee hit of the base 1.0 attack damage; a hit that lands lets the held item hurtEnemy. */
	public void m_5706_(net.minecraft.world.entity.Entity target) {
		// Ignores attack attributes, enchantments, critical hits, knockback and the attack
		// cooldown, all of which the game applies.
		if (target.m_6469_(m_269291_().m_269075_(this), 1.0f) && target instanceof net.minecraft.world.entity.LivingEntity living)
			m_21205_().m_41640_(living, this);
	}

	// --- menus ---
	public final net.minecraft.world.inventory.InventoryMenu f_36095_ = new net.minecraft.world.inventory.InventoryMenu(); // inventoryMenu
	public net.minecraft.world.inventory.AbstractContainerMenu f_36096_ = f_36095_; // containerMenu

	public void m_6915_() { f_36096_ = f_36095_; } // closeContainer

	/** interactOn (right-click on an entity): the entity's own interaction first, then the held item's. */
	public net.minecraft.world.InteractionResult m_36157_(net.minecraft.world.entity.Entity entity, net.minecraft.world.InteractionHand hand) {
		net.minecraft.world.InteractionResult result = entity.m_6096_(this, hand);
		if (result.m_19077_()) return result;
		net.minecraft.world.item.ItemStack stack = m_21120_(hand);
		if (!stack.m_41619_() && entity instanceof net.minecraft.world.entity.LivingEntity living) return stack.m_41647_(this, living, hand);
		return net.minecraft.world.InteractionResult.PASS;
	}

	// --- food (FoodData) ---
	public int foodLevel = 20;
	public float saturationLevel = 5f;

	/**
	 * Skips the game's rule that invulnerable players can always eat.
	 */
	public boolean m_36391_(boolean canAlwaysEat) { return canAlwaysEat || foodLevel < 20; } // canEat
	@Override
	public net.minecraft.world.item.ItemStack m_5584_(net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack) { // eat
		net.minecraft.world.food.FoodProperties f = stack.m_41720_().food;
		foodLevel = Math.min(20, foodLevel + f.nutrition);
		saturationLevel = Math.min(foodLevel, saturationLevel + f.nutrition * f.saturationModifier * 2f);
		return super.m_5584_(level, stack);
	}
}
