/*
 * Defines an eight-per-stack stimulant that leaves the use flow to StimulantItem and adds only
 * three things: a syringe sound on right-click, a one-minute pair of effects through applyEffects,
 * and a fixed tooltip.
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

public class AdrenalineItem extends StimulantItem {
    public AdrenalineItem() {
        // The tooltip's toxicity and use-time lines are written out separately from these
        // arguments, so changing the arguments does not update the text.
        super(new Item.Properties().m_41487_(8).m_41497_(Rarity.UNCOMMON), 15.0f, 60);
    }

    @Override
    protected void applyEffects(Player player) {
        // Скорость II и сила I на 1 минуту (1200 тиков)
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1200, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1200, 0));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The sound is played with a null player, so unlike AI2Item the user is not excluded; it
        // fires on every right-click before StimulantItem handles the use.
        if (!level.f_46443_) {
            SoundEvent syringeSound = SoundEvent.m_262824_(new ResourceLocation("military_equipment:syringe"));
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), syringeSound, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Адреналин. Повышает подвижность и силу на 1 минуту."));
        tooltip.add(Component.m_237113_("Время использования (ПКМ): 3 сек"));
        tooltip.add(Component.m_237113_("Токсичность: 15%"));
    }
}
