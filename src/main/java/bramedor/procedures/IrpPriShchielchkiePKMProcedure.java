package bramedor.procedures;

import bramedor.init.BrameDorModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Opening a ration (IRP) gives 4 tins; the ration itself is used up.
 */
public class IrpPriShchielchkiePKMProcedure {
	/**
	 * Converts one ration into four tins for a player. A non-player entity gets nothing and keeps
	 * the ration.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Runs only on the logical server, so the tins are not given twice.
		if (world.m_5776_())
			return;
		if (entity instanceof Player player) {
			// Консервы (4 шт.); что не влезло в инвентарь, падает под ноги
			ItemStack konserv = new ItemStack(BrameDorModItems.KONSERV.get());
			konserv.m_41764_(4);
			// If only part of the four fits, the add returns false and what is still left in the
			// stack is dropped. Nothing is given twice.
			if (!player.m_150109_().m_36054_(konserv))
				player.m_36176_(konserv, false);
			// Забираем один ИРП из руки, в которой он лежит
			InteractionHand hand = player.m_21205_().m_41720_() == BrameDorModItems.IRP.get() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
			player.m_21120_(hand).m_41774_(1);
		}
	}
}
