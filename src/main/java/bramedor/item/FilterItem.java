/*
 * Defines a gas-mask filter that is consumed when used while the armor slot at index 3 (the worn
 * mask, per the tooltip) holds an item. Using it raises a filters percentage in that item's tag by
 * 20, capped at 100. It copies the result into filters_auth and stamps filter_last_decrement with
 * the current game time. These tag keys form the state that the worn item carries.
 */
package bramedor.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class FilterItem extends Item {
    public FilterItem() {
        super(new Item.Properties().m_41487_(16));
    }

    /**
     * Lets a caller supply its own properties in place of the defaults set by the no-argument
     * constructor.
     */
    public FilterItem(Item.Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Фильтр для противогаза").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Использование: ПКМ по надетому противогазу").m_130940_(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.m_237113_("+20% к ресурсу фильтра").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_("Максимум: 100%").m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack filterStack = player.m_21120_(hand);
        ItemStack helmet = player.m_150109_().m_36052_(3);
        // Only the emptiness of the slot is checked, so whatever item sits there receives the tag
        // values.
        if (!helmet.m_41619_()) {
            CompoundTag tag = helmet.m_41784_();
            // A missing key reads as 0, so a fresh mask goes from 0 to 20, and a mask at 90 gets
            // 90 + 20 = 110, which is clamped to 100.
            int filters = tag.m_128451_("filters");
            int add = 20; // каждый фильтр повышает на 20%
            int newVal = Math.min(100, filters + add);
            tag.m_128405_("filters", newVal);
            // The same value is mirrored into a second key, and the decrement timestamp is reset
            // to now, so the next decrease is counted from this refill.
            tag.m_128405_("filters_auth", newVal);
            long curTick = world.m_46467_();
            tag.m_128356_("filter_last_decrement", curTick);
            helmet.m_41751_(tag);
            // When that player ability flag is set, the filter stack is not reduced; otherwise one
            // filter is removed.
            if (!player.m_150110_().f_35937_) filterStack.m_41774_(1);
            return InteractionResultHolder.m_19092_(filterStack, world.m_5776_());
        }
        // With an empty slot nothing is written, and the default item use decides the outcome.
        return super.m_7203_(world, player, hand);
    }
}
