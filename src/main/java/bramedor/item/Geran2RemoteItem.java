/*
 * Remote for a Geran-2 drone that works in two steps: right-clicking a Geran2Entity on the server
 * links it to the player through LinkGeran2Procedure. Right-clicking in the air reads the linked
 * drone UUID from the player's variables capability to decide whether to open the drone control
 * menu. Linking must happen first, since a null or empty UUID only produces warning messages and a
 * failed result.
 */
package bramedor.item;

import io.netty.buffer.Unpooled;

import java.util.List;

import javax.annotation.Nullable;

import bramedor.entity.Geran2Entity;
import bramedor.network.BrameDorModVariables;
import bramedor.procedures.LinkGeran2Procedure;
import bramedor.world.inventory.Geran2GuiMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class Geran2RemoteItem extends Item {
    public Geran2RemoteItem() {
        super(new Item.Properties().m_41487_(1));
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237113_("Пульт управления дроном Геран-2").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237113_("1. ПКМ по дрону для привязки").m_130940_(ChatFormatting.YELLOW));
        list.add(Component.m_237113_("2. ПКМ в воздухе для открытия панели").m_130940_(ChatFormatting.GREEN));
        // An empty line that separates the usage steps from the warning.
        list.add(Component.m_237113_("").m_130940_(ChatFormatting.RESET));
        list.add(Component.m_237113_("⚠ Требуется привязка для открытия GUI").m_130940_(ChatFormatting.RED));
    }
    
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
        // Linking runs only on the server and only for Geran2Entity targets; anything else returns
        // PASS so other interaction handling can proceed.
        if (!player.m_9236_().m_5776_() && entity instanceof Geran2Entity drone) {
            LinkGeran2Procedure.execute(drone, player);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
    
    @Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
    	ItemStack itemstack = entity.m_21120_(hand);
    	
    	// The client returns success at once; opening the menu and sending messages are driven
    	// entirely by the server.
    	if (world.m_5776_()) {
    		return InteractionResultHolder.m_19090_(itemstack);
    	}
    	
    	if (entity instanceof ServerPlayer serverPlayer) {
    		// Получаем данные игрока через capability
    		BrameDorModVariables.PlayerVariables playerVars = entity
    				.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
    				.orElse(null);

    		// A missing capability leads to the error message and then to the failed result at the
    		// end.
    		if (playerVars != null) {
    			String droneUUID = playerVars.droneLinkedUUID;

    			// The UUID string is only checked for being non-null and non-empty; this code does
    			// not check that the drone still exists.
    			if (droneUUID != null && !droneUUID.isEmpty()) {
    				// Дрон привязан - открываем пульт управления
    				NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
    					@Override
    					public Component m_5446_() {
    						return Component.m_237113_("Пульт управления Геран-2");
    					}

    					@Override
    					public Geran2GuiMenu m_7208_(int id, Inventory inventory, Player player) {
    						// The menu built on the server and the buffer written for the client
    						// both carry the origin position, so both sides construct
    						// Geran2GuiMenu from the same data.
    						return new Geran2GuiMenu(id, inventory,
    								new FriendlyByteBuf(Unpooled.buffer()).m_130064_(new BlockPos(0, 0, 0)));
    					}
    				}, buf -> buf.m_130064_(new BlockPos(0, 0, 0)));
    				return InteractionResultHolder.m_19090_(itemstack);
    			} else {
    				// Дрон не привязан - показываем сообщение
    				entity.m_5661_(
    						Component.m_237113_("§c§l[✗] §cДрон не привязан!"),
    						true);
    				// The first message goes to the action bar (flag true) and this hint goes to
    				// chat (flag false), so the player sees both at once.
    				entity.m_5661_(
    						Component.m_237113_("§e§lНажмите ПКМ по дрону Геран-2 для привязки"),
    						false);
    				return InteractionResultHolder.m_19100_(itemstack);
    			}
    		} else {
    			// Ошибка capability
    			entity.m_5661_(
    					Component.m_237113_("§c§l[✗] §cОшибка загрузки данных игрока!"),
    					false);
    		}
    	}
    	
    	// Reached when the capability is missing or the player is not a ServerPlayer.
    	return InteractionResultHolder.m_19100_(itemstack);
    }
}
