/*
 * A heavy hammer that breaks the clicked block outright, with only two breaks allowed per cooldown
 * cycle. It also slows its holder and deals 6 extra damage on hits. Break counts and cooldown
 * deadlines are kept per player UUID in two static maps shared by every stack, measured in the
 * game time of the level where the use happened. The vanilla item cooldown is set alongside them
 * so the client sees it.
 */
package bramedor.item;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class SledgehammerItem extends Item {
	/**
	 * Number of breaks allowed before the long cooldown starts.
	 */
	private static final int MAX_BLOCKS = 2;
	/**
	 * 6000 ticks at 20 ticks per second is 5 minutes, which matches the chat message.
	 */
	private static final int BLOCK_COOLDOWN_TICKS = 6000;
	/**
	 * 20 ticks is one second between melee hits.
	 */
	private static final int ATTACK_COOLDOWN_TICKS = 20;

	/**
	 * Breaks counted since the last cooldown; the count is reset to 0 when a cooldown starts.
	 */
	private static final HashMap<UUID, Integer> playerBlockCount = new HashMap<>();
	/**
	 * Absolute game-time tick at which each player's cooldown ends; old entries remain but count
	 * as expired once remaining is 0 or less.
	 */
	private static final HashMap<UUID, Long> playerCooldownEnd = new HashMap<>();

	public SledgehammerItem() {
		super(new Item.Properties().m_41487_(1).m_41503_(128));
	}

	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		Player player = context.m_43723_();

		if (player == null || level.m_5776_()) {
			return InteractionResult.PASS;
		}

		UUID playerId = player.m_20148_();
		long gameTime = level.m_46467_();

		// Example: the cooldown ends at tick 12000 and it is now tick 11000, so 1000 ticks remain,
		// shown as 50 seconds by integer division by 20.
		if (playerCooldownEnd.containsKey(playerId)) {
			long remaining = playerCooldownEnd.get(playerId) - gameTime;
			if (remaining > 0) {
				player.m_5661_(Component.m_237113_("⏳ Кувалда на перезарядке: " + remaining / 20 + " сек."), true);
				return InteractionResult.FAIL;
			}
		}

		BlockPos pos = context.m_8083_();
		// Bedrock is refused before any break, so it neither drops nor counts toward the limit.
		if (level.m_8055_(pos).m_60713_(Blocks.f_50752_)) {
			player.m_5661_(Component.m_237113_("❌ Бедрок невозможно сломать!"), true);
			return InteractionResult.FAIL;
		}

		if (!level.m_5776_()) {
			// true makes the block drop its items as if mined.
			level.m_46961_(pos, true);
			// The custom break sound is looked up on each use, with a vanilla sound as fallback
			// when that id is not registered.
			SoundEvent breakSound = ForgeRegistries.SOUND_EVENTS.getValue(
					new ResourceLocation("military_equipment", "kuvaldabreak"));
			if (breakSound != null) {
				level.m_5594_(null, pos, breakSound, SoundSource.BLOCKS, 1.0f, 1.0f);
			} else {
				level.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_11664_, SoundSource.BLOCKS, 1.0f, 1.0f);
			}
		}

		// Trace with MAX_BLOCKS = 2: the first break stores 1, and the second reaches 2, resets
		// the count to 0 and starts the 5-minute cooldown.
		int count = playerBlockCount.getOrDefault(playerId, 0) + 1;
		if (count >= MAX_BLOCKS) {
			playerBlockCount.put(playerId, 0);
			playerCooldownEnd.put(playerId, gameTime + BLOCK_COOLDOWN_TICKS);
			// The map deadline is what this method enforces; the item cooldown also blocks use on
			// the client and shows the overlay.
			player.m_36335_().m_41524_(this, BLOCK_COOLDOWN_TICKS);
			player.m_5661_(Component.m_237113_("🔨 Кувалда ушла на перезарядку (5 минут)."), true);
		} else {
			playerBlockCount.put(playerId, count);
		}

		return InteractionResult.SUCCESS;
	}

	public void m_6883_(ItemStack stack, Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
		// Applied only while the hammer is the selected slot. The 12-tick Slowness II (amplifier
		// 1) is renewed every tick, so it lasts while the hammer is held and fades shortly after
		// switching. Particles and icon are hidden.
		if (!level.m_5776_() && entity instanceof Player player && selected) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 12, 1, false, false, false));
		}
		super.m_6883_(stack, level, entity, slot, selected);
	}

	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		if (attacker instanceof Player player) {
			if (!player.m_9236_().m_5776_()) {
				// Deals 6 extra damage as a player attack on top of the normal hit, then blocks
				// attacks for 1 second. The hurt cooldown the normal hit just started is cleared
				// first, or only the excess over that hit would count.
				target.f_19802_ = 0;
				target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), 6.0f);
				player.m_36335_().m_41524_(this, ATTACK_COOLDOWN_TICKS);

				// Same lookup and fallback as the break path, but played at the attacker's
				// position.
				SoundEvent hitSound = ForgeRegistries.SOUND_EVENTS.getValue(
						new ResourceLocation("military_equipment", "kuvaldabreak"));
				if (hitSound != null) {
					player.m_9236_().m_5594_(null, player.m_20183_(), hitSound, SoundSource.PLAYERS, 1.0f, 1.0f);
				} else {
					player.m_9236_().m_5594_(null, player.m_20183_(), net.minecraft.sounds.SoundEvents.f_11667_, SoundSource.PLAYERS, 1.0f, 1.0f);
				}
			}
		}
		// Durability loss runs for any attacker, not only players; when the stack breaks, the
		// break event is sent for the main hand.
		stack.m_41622_(1, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
		return true;
	}

	/**
	 * The numbers in these lines are written out by hand, not read from the constants.
	 */
	public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
		list.add(Component.m_237113_("§6Кувалда — тяжёлый инструмент разрушения."));
		list.add(Component.m_237113_("§7• Может сломать только 2 блока подряд."));
		list.add(Component.m_237113_("§7• После 2 блоков — перезарядка 5 минут."));
		list.add(Component.m_237113_("§7• Даёт медлительность II при удержании."));
		list.add(Component.m_237113_("§7• Урон: §c6."));
		list.add(Component.m_237113_("§8Не способна ломать бедрок."));
		super.m_7373_(stack, world, list, flag);
	}
}
