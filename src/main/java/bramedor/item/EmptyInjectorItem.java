/*
 * Defines an injector item that does nothing when used except remind the player to fill it with a
 * flask of green antiseptic, and its tooltip gives the same hint.
 */
package bramedor.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class EmptyInjectorItem extends Item {

    public EmptyInjectorItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The reminder goes out only on the server side, so the player receives it once rather
        // than once from each side.
        if (!world.f_46443_) {
            player.m_213846_(Component.m_237113_("Пустой инъектор. Заправьте его колбой с зелёнкой."));
        }
        // The held stack is handed back unchanged, so using the empty injector never consumes or
        // alters it.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // These are three fixed lines in gray, green and dark gray, and nothing in them depends on
        // the stack's data.
        tooltip.add(Component.m_237113_("Пустой медицинский инъектор").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Можно заправить специальной колбой с зелёнкой").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("ПКМ с Зеленкой").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
