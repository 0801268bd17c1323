// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Keeps the level, player, hand, item stack and hit result given at construction and returns each
 * unchanged; the public constructor takes level and stack from the player.
 */
public class UseOnContext {
	private final Player player;
	private final InteractionHand hand;
	private final BlockHitResult hitResult;
	private final Level level;
	private final ItemStack itemStack;

	public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) { this(player.m_9236_(), player, hand, player.m_21120_(hand), hit); }
	protected UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
		this.player = player; this.hand = hand; this.hitResult = hit; this.itemStack = stack; this.level = level;
	}

	public BlockPos m_8083_() { return hitResult.m_82425_(); } // getClickedPos
	public net.minecraft.core.Direction m_43719_() { return hitResult.m_82434_(); } // getClickedFace
	public Player m_43723_() { return player; } // getPlayer
	public Level m_43725_() { return level; } // getLevel
	public ItemStack m_43722_() { return itemStack; } // getItemStack
	public InteractionHand m_43724_() { return hand; } // getHand
	protected final BlockHitResult m_43718_() { return hitResult; } // getHitResult
}
