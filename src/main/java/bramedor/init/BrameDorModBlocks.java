/*
 * Registers the mod's three blocks in one deferred register under the "military_equipment"
 * namespace. Each supplier builds a fresh block only when Forge fills the block registry, so these
 * fields are handles until then.
 */
package bramedor.init;

import bramedor.block.BuriedMineBlock;
import bramedor.block.LaptopBlock;
import bramedor.block.MineBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BrameDorModBlocks {
	/**
	 * BrameDorModItems reuses each block's registry id for its block item, so renaming an id here
	 * also renames the matching item.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "military_equipment");
	public static final RegistryObject<Block> LAPTOP = REGISTRY.register("laptop", () -> new LaptopBlock());
	public static final RegistryObject<Block> MINE = REGISTRY.register("mine", () -> new MineBlock());
	public static final RegistryObject<Block> BURIED_MINE = REGISTRY.register("buried_mine", () -> new BuriedMineBlock());
}
