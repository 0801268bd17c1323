/*
 * Stimulant that applies one effect for two minutes and plays a syringe sound when used, on top of
 * what StimulantItem does.
 */
package bramedor.item;

import bramedor.StimulantItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PropitalItem extends StimulantItem {
    public PropitalItem() {
        // Stacks up to 8 with uncommon rarity. The tooltip's 10% is literal text and must be kept
        // in step with these arguments by hand.
        super(new Item.Properties().m_41487_(8).m_41497_(Rarity.UNCOMMON), 10.0F, 60);
    }

    @Override
    protected void applyEffects(Player player) {
        // Lasts 20 * 120 = 2400 ticks at amplifier 0, the effect's lowest level.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20 * 120, 0)); // 2 мин
    }

    @Override
    public net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> m_7203_(
            net.minecraft.world.level.Level level,
            net.minecraft.world.entity.player.Player player,
            net.minecraft.world.InteractionHand hand) {

        // The sound plays only when f_46443_ is false; the use itself is always delegated to
        // super.
        if (!level.f_46443_) {
            // Воспроизводим звук шприца
            net.minecraft.sounds.SoundEvent syringeSound = 
                net.minecraft.sounds.SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("military_equipment:syringe"));
            level.m_6263_(null, 
                player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                syringeSound, 
                net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        return super.m_7203_(level, player, hand);
    }

    @Override
    public void m_7373_(net.minecraft.world.item.ItemStack stack, net.minecraft.world.level.Level level, 
                       java.util.List<net.minecraft.network.chat.Component> tooltip, 
                       net.minecraft.world.item.TooltipFlag flag) {
        // Replaces the superclass tooltip entirely, since super is not called.
        tooltip.add(Component.m_237113_("Пропитал — мягкое восстановление в течение 2 минут."));
        tooltip.add(Component.m_237113_("Время использования (ПКМ): 3 сек"));
        tooltip.add(Component.m_237113_("Токсичность: 10%"));
    }
}
