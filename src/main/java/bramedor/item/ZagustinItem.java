/*
 * Defines a stimulant that passes toxicity 12 and a 60-tick use time to StimulantItem and grants
 * two timed effects. It plays a syringe sound when use starts and shows a three-line tooltip. The
 * rest of use handling is left to the superclass.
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

public class ZagustinItem extends StimulantItem {

    public ZagustinItem() {
        super(new Properties().m_41487_(8).m_41497_(Rarity.RARE),
                12.0F, // Токсичность
                60); // 3 сек. использование
    }

    @Override
    protected void applyEffects(Player player) {
        // Effect f_19605_ lasts 2400 ticks, which is 120 seconds at 20 ticks per second. Effect
        // f_19617_ lasts 1200 ticks, or 60 seconds. Both use amplifier 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2400, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 0));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if(!level.f_46443_) {
            // The SoundEvent is built from its resource location on each use, and only when
            // f_46443_ is false.
            SoundEvent syringeSound = SoundEvent.m_262824_(new ResourceLocation("military_equipment:syringe"));

                // Отдельный звук
            level.m_6263_(
                        null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        syringeSound,
                        SoundSource.PLAYERS,
                        1.0F, 1.0F
                );
        }
        // The sound plays before the superclass decides the use result, so it plays even if that
        // call refuses the use.
        return super.m_7203_(level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The superclass tooltip is not called, so only these three lines appear. The 3 seconds
        // and 12% are literal text matching the constructor's values.
        tooltip.add(Component.m_237113_("Загустин — медленное лечение, устойчивость к кровопотере."));
        tooltip.add(Component.m_237113_("Время использования (ПКМ): 3 сек"));
        tooltip.add(Component.m_237113_("Токсичность: 12%"));
    }

}
