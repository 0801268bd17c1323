/*
 * Plain material item with no behaviour of its own: it stacks to 64 and has common rarity.
 */
package bramedor.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

// ================== РЕЗИНА ==================
public class RezinaItem extends Item {
	public RezinaItem() {
		super(new Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
