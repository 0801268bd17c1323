/*
 * Epic-rarity stimulant that stacks to four and is built on StimulantItem with a toxicity of 30.
 * It supplies its effect list through applyEffects, plays a syringe sound when use begins and
 * replaces the tooltip.
 */
package bramedor.item;

import java.util.List;

import bramedor.StimulantItem;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GreenDragonItem extends StimulantItem {
	public GreenDragonItem() {
		super(new Item.Properties().m_41487_(4).m_41497_(Rarity.EPIC), 30f, 60); // токсичность 30%
	}

	@Override
	protected void applyEffects(Player player) {
		// Durations are in ticks at 20 per second, so 2400 is two minutes and 1200 is one minute;
		// amplifiers count from zero, so 2 means level three and 1 means level two.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 2)); // поглощение 3-го уровня на 2 минуты
		player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2400, 1)); // регенерация на 2 минуты
		player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2400, 1)); // сила на 2 минуты
		player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 1200, 0)); // насыщение на 1 минуту
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		// The sound plays only on the server, with no player excluded, so the user hears it too;
		// it plays on every use attempt, before the base class handles the use.
		if (!world.f_46443_) {
			// Воспроизводим специальный звук шприца
			SoundEvent syringeSound = SoundEvent.m_262824_(new ResourceLocation("military_equipment:syringe"));
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), syringeSound, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
		return super.m_7203_(world, player, hand);
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
		// The text is fixed and does not read the values passed to the constructor.
		tooltip.add(Component.m_237113_("Green Dragon — мощный боевой стимулятор."));
		tooltip.add(Component.m_237113_("Эффекты: здоровье, сила, насыщение, регенерация."));
		tooltip.add(Component.m_237113_("Время использования (ПКМ): 3 сек"));
		tooltip.add(Component.m_237113_("Токсичность: 30%"));
	}
}
