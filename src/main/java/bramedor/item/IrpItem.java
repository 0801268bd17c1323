/*
 * Declares a ration item whose right-click runs IrpPriShchielchkiePKMProcedure and whose tooltip
 * puts two fixed lines ahead of the inherited ones.
 */
package bramedor.item;

import java.util.List;

import bramedor.procedures.IrpPriShchielchkiePKMProcedure;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class IrpItem extends Item {
    public IrpItem() {
        super(new Item.Properties().m_41487_(128).m_41497_(Rarity.COMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        // The parent's holder is built before the procedure runs and is returned as is; there is
        // no side check here, so the procedure is called on both sides.
        InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
        IrpPriShchielchkiePKMProcedure.execute(world, entity);
        return ar;
    }

    @Override
    public void m_7373_(ItemStack itemStack, Level world, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Индивидуальный рацион питания"));
        // The four cans are only text in this class; nothing here decides what is handed out.
        tooltip.add(Component.m_237113_("§7ПКМ — открытие ИРП дает 4 консервы."));
        super.m_7373_(itemStack, world, tooltip, flag);
    }
}
