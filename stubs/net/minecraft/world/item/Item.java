// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
	public final int maxStackSize, maxDamage;
	public final Rarity rarity;
	public final FoodProperties food;

	public Item(Properties p) {
		maxStackSize = p.maxStackSize;
		maxDamage = p.maxDamage;
		rarity = p.rarity;
		food = p.food;
	}

	@Override
	public Item m_5456_() { return this; } // asItem
	public String m_5524_() { net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this); return "item." + id.m_135827_() + "." + id.m_135815_(); } // getDescriptionId
	@Override
	public String toString() { return net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this).m_135815_(); } // the registry path, as the game's
	public boolean m_41472_() { return food != null; } // isEdible

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
		ItemStack stack = player.m_21120_(hand);
		if (!m_41472_()) return InteractionResultHolder.m_19098_(stack);
		if (!player.m_36391_(food.canAlwaysEat)) return InteractionResultHolder.m_19100_(stack);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; } // useOn
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; } // interactLivingEntity
	public int m_8105_(ItemStack stack) { return m_41472_() ? (food.fastFood ? 16 : 32) : 0; } // getUseDuration
	public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; } // getUseAnimation
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {} // onUseTick
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { // finishUsingItem
		return m_41472_() ? entity.m_5584_(level, stack) : stack;
	}
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {} // releaseUsing
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {} // appendHoverText
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {} // inventoryTick
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; } // hurtEnemy
	public boolean isDamageable(ItemStack stack) { return maxDamage > 0; } // Forge IForgeItem
	public void m_7836_(ItemStack stack, Level level, Player player) {} // onCraftedBy
	public void m_142312_(net.minecraft.nbt.CompoundTag tag) {} // verifyTagAfterLoad
	/**
	 * Glints for any Enchantments key, even an empty or mistyped one, while the game needs a
	 * non-empty list of compounds.
	 */
	public boolean m_5812_(ItemStack stack) { return stack.m_41782_() && stack.m_41783_().m_128441_("Enchantments"); } // isFoil
	public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && maxDamage > 0; } // isEnchantable

	// Forge IForgeItem
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
	public void onArmorTick(ItemStack stack, Level level, Player player) {}
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return slotChanged || !oldStack.equals(newStack); }

	public static class Properties {
		int maxStackSize = 64, maxDamage;
		Rarity rarity = Rarity.COMMON;
		FoodProperties food;

		public Properties m_41487_(int n) { maxStackSize = n; return this; } // stacksTo
		public Properties m_41503_(int d) { maxDamage = d; maxStackSize = 1; return this; } // durability
		public Properties m_41497_(Rarity r) { rarity = r; return this; } // rarity
		public Properties m_41489_(FoodProperties f) { food = f; return this; } // food
	}
}
