// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0); // EMPTY
	private final Item item;
	private int count, damage;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; } // getItem
	public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; } // isEmpty
	public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
	public void m_41764_(int n) { count = n; } // setCount
	public void m_41774_(int n) { count -= n; } // shrink
	public boolean m_41782_() { return tag != null; } // hasTag
	public CompoundTag m_41783_() { return tag; } // getTag
	public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; } // getOrCreateTag
	public void m_41751_(CompoundTag t) { tag = t; } // setTag
	public void m_41749_(String key) { if (tag != null) { tag.m_128473_(key); if (tag.m_128456_()) tag = null; } } // removeTagKey
	public int m_41773_() { return damage; } // getDamageValue
	/**
	 * Damage is kept in its own field rather than under the tag's Damage key as in the game, so
	 * hasTag and getTag never show it.
	 */
	public void m_41721_(int d) { damage = Math.max(0, d); } // setDamageValue
	public ItemStack m_41777_() { // copy
		ItemStack c = new ItemStack(item, count);
		c.damage = damage;
		c.tag = tag == null ? null : tag.m_6426_();
		return c;
	}

	/**
	 * Ignores a custom name in the tag's display compound, which the game shows instead.
	 */
	public net.minecraft.network.chat.Component m_41611_() { // getHoverName: the item's translatable name
		net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(m_41720_());
		return net.minecraft.network.chat.Component.m_237115_("item." + id.m_135827_() + "." + id.m_135815_());
	}
	public int m_41741_() { return m_41720_().maxStackSize; } // getMaxStackSize
	public void m_41769_(int n) { count += n; } // grow
	public ItemStack m_41620_(int n) { ItemStack c = m_41777_(); c.count = Math.min(n, count); count -= c.count; return c; } // split
	/**
	 * Stacks differing only in damage count as the same here, since damage sits outside the tag,
	 * while in the game they differ.
	 */
	public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.tag, b.tag); } // isSameItemSameTags
	public CompoundTag m_41739_(CompoundTag nbt) { // save
		nbt.m_128359_("id", String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(m_41720_())));
		nbt.m_128344_("Count", (byte) count);
		nbt.m_128405_("Damage", damage);
		if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
		return nbt;
	}
	public static ItemStack m_41712_(CompoundTag nbt) { // of
		ItemStack s = new ItemStack(net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(nbt.m_128461_("id"))), nbt.m_128445_("Count"));
		s.damage = nbt.m_128451_("Damage");
		if (nbt.m_128441_("tag")) s.tag = nbt.m_128469_("tag");
		return s;
	}

	// hurtAndBreak: survival users wear the item down; at its max damage it breaks (onBroken, then shrinks)
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (entity.m_9236_().m_5776_() || entity instanceof Player p && p.m_150110_().f_35937_ || !item.isDamageable(this)) return;
		// Adds the full amount, while the game first lets Unbreaking cancel points and skips items
		// with an Unbreakable tag.
		damage += amount;
		if (damage >= item.maxDamage) {
			onBroken.accept(entity);
			m_41774_(1);
			damage = 0;
		}
	}

	public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return item.m_7203_(level, player, hand); } // use
	public InteractionResult m_41661_(UseOnContext context) { return item.m_6225_(context); } // useOn
	public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { return item.m_6880_(this, player, target, hand); } // interactLivingEntity
	public int m_41779_() { return item.m_8105_(this); } // getUseDuration
	public void m_41731_(Level level, LivingEntity entity, int remaining) { item.m_5929_(level, entity, this, remaining); } // onUseTick
	public ItemStack m_41671_(Level level, LivingEntity entity) { return item.m_5922_(this, level, entity); } // finishUsingItem
	public void m_41674_(Level level, LivingEntity entity, int remaining) { item.m_5551_(this, level, entity, remaining); } // releaseUsing
	public void m_41640_(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); } // hurtEnemy
	public void m_41666_(Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) { item.m_6883_(this, level, entity, slot, selected); } // inventoryTick
	public void onArmorTick(Level level, Player player) { item.onArmorTick(this, level, player); }
}
