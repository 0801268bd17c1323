// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

// Who runs a command: its entity (whose chat gets the replies), level and permission level.
public class CommandSourceStack {
	private final Entity entity;
	private final ServerLevel level;
	private final int permissionLevel;

	public CommandSourceStack(Entity entity, ServerLevel level, int permissionLevel) {
		this.entity = entity;
		this.level = level;
		this.permissionLevel = permissionLevel;
	}

	public boolean m_6761_(int level) { return permissionLevel >= level; } // hasPermission
	public ServerLevel m_81372_() { return level; } // getLevel
	/**
	 * broadcastToAdmins is ignored here; the game also tells operators.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { if (entity != null) entity.m_213846_(message.get()); } // sendSuccess
	public void m_81352_(Component message) { if (entity != null) entity.m_213846_(message); } // sendFailure
}
