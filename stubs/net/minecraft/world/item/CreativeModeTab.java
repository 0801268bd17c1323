// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	public final List<ResourceLocation> tabsBefore;
	private List<ItemStack> displayItems = new ArrayList<>();

	CreativeModeTab(Builder b) {
		displayName = b.displayName; iconGenerator = b.iconGenerator; displayItemsGenerator = b.displayItemsGenerator; tabsBefore = b.tabsBefore;
	}

	public static Builder builder() { return new Builder(); }
	public List<ItemStack> m_260957_() { return displayItems; } // getDisplayItems

	public void m_269498_(ItemDisplayParameters params) { // buildContents
		List<ItemStack> items = new ArrayList<>();
		// Keeps duplicates and builds no search list, while the game's builder throws on an item
		// stack added twice to a tab.
		displayItemsGenerator.m_257865_(params, item -> items.add(new ItemStack(item)));
		displayItems = items;
	}

	public record ItemDisplayParameters(boolean hasPermissions) {}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void m_257865_(ItemDisplayParameters params, Output output); // accept
	}

	@FunctionalInterface
	public interface Output {
		void m_246326_(ItemLike item); // accept
	}

	public static class Builder {
		private Component displayName;
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
		private DisplayItemsGenerator displayItemsGenerator = (p, o) -> {};
		private final List<ResourceLocation> tabsBefore = new ArrayList<>();

		public Builder m_257941_(Component name) { displayName = name; return this; } // title
		public Builder m_257737_(Supplier<ItemStack> icon) { iconGenerator = icon; return this; } // icon
		public Builder m_257501_(DisplayItemsGenerator gen) { displayItemsGenerator = gen; return this; } // displayItems
		public Builder withTabsBefore(ResourceLocation... ids) { tabsBefore.addAll(List.of(ids)); return this; }
		public CreativeModeTab m_257652_() { return new CreativeModeTab(this); } // build
	}
}
