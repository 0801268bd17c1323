/*
 * Plain item with no behavior of its own, only m_41487_(64) and Rarity.COMMON properties.
 */
package bramedor.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class Igla2Item extends Item {
	public Igla2Item() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
