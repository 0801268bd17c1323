/*
 * Defines a stimulant that applies two effects for two minutes each and, on the server, plays a
 * syringe sound before handing the use over to the parent stimulant logic. The parent constructor
 * receives 20.0 and 60 along with the properties. These match the tooltip's 20% toxicity and its
 * 3-second use time, since 60 ticks at 20 ticks a second is 3 seconds.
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

public class EtgItem extends StimulantItem {

    public EtgItem() {
        // The item is marked rare, and the two numbers after the properties are passed straight to
        // the parent stimulant.
        super(new Item.Properties()
                        .m_41487_(8)
                        .m_41497_(Rarity.RARE),
                20.0f,
                60
        );
    }

    @Override
    protected void applyEffects(Player player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2400, 0)); // 2 минуты
        // Both effects share the same 2400-tick duration, and amplifier 0 gives the base level of
        // each.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2400, 0));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.f_46443_) {
            // The sound event is built from its namespaced id on every use rather than read from a
            // stored field.
            SoundEvent syringeSound = SoundEvent.m_262824_(
                    new ResourceLocation("military_equipment:syringe")
            );
            // A null player argument sends the sound to every nearby listener, the user included.
            level.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    syringeSound,
                    SoundSource.PLAYERS,
                    1.0f, 1.0f
            );
        }
        // The sound is only an addition, and the parent use logic still runs on both sides
        // afterward and decides the result.
        return super.m_7203_(level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flagIn) {
        // The tooltip text is fixed rather than computed from the constructor values, so it has to
        // be edited by hand if those values change.
        tooltip.add(Component.m_237113_("ETG — устойчивость к урону и огню на 2 минуты."));
        tooltip.add(Component.m_237113_("Время использования (ПКМ): 3 сек"));
        tooltip.add(Component.m_237113_("Токсичность: 20%"));
    }
}
