/*
 * Defines an injector with three charges kept in its tag under uses; each charge spent asks
 * RadiationCapability to remove radiation. getUses fills in the starting count on first read, and
 * setUses writes the count back along with m_41721_. m_7203_ spends one charge per use when
 * world.f_46443_ is false, and at zero it hands back an EMPTY_INJECTOR stack; the tooltip shows
 * the current count.
 */
package bramedor.item;

import java.util.List;

import javax.annotation.Nullable;

import bramedor.RadiationCapability;
import bramedor.init.BrameDorModItems;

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

public class InjectorItem extends Item {

    private static final int MAX_USES = 3;

    public InjectorItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41503_(MAX_USES)
        );
    }

    /**
     * Reading also writes: a stack with no uses key gets MAX_USES stored, so even the tooltip call
     * creates the key on a fresh stack.
     */
    private int getUses(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("uses")) {
            tag.m_128405_("uses", MAX_USES);
        }
        return tag.m_128451_("uses");
    }

    private void setUses(ItemStack stack, int uses) {
        stack.m_41784_().m_128405_("uses", uses);
        // The m_41721_ value is the number of charges spent: uses 2 gives 1 and uses 0 gives 3, in
        // step with m_41503_(MAX_USES) in the constructor.
        stack.m_41721_(MAX_USES - uses);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int uses = getUses(stack);

        // With uses already at 0, or when world.f_46443_ is true, nothing is spent and the same
        // stack is returned.
        if (!world.f_46443_ && uses > 0) {
            // The fixed 10000 is passed whatever the player's level, and the charge is spent even
            // when the capability is absent and ifPresent skips the call.
            player.getCapability(RadiationCapability.INSTANCE).ifPresent(rad -> rad.removeRadiation(10000));
            uses--;
            setUses(stack, uses);
            player.m_213846_(Component.m_237113_("Инъекция сделана! Осталось зарядов: " + uses));

            // After the third use of a fresh stack, uses reaches 0 and the holder carries a new
            // EMPTY_INJECTOR stack instead of this one.
            if (uses <= 0) {
                return InteractionResultHolder.m_19090_(new ItemStack(BrameDorModItems.EMPTY_INJECTOR.get()));
            }
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        int uses = getUses(stack);
        tooltip.add(Component.m_237113_("Медицинский инъектор")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Полностью очищает организм от радиации")
                .m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("Зарядов: " + uses + "/" + MAX_USES)
                .m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_("При полном использовании превращается в пустой инъектор")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
