// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.fml.loading;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistry;

// The start: loads the mod, starts the server with one level, logs one player in, ticks a little, prints what was loaded.
public class StandInMain {
	public static void main(String[] args) {
		ServerPlayer player = StandIn.start();
		StandIn.tick(20);
		ForgeRegistry.ALL.forEach((key, registry) -> {
			var ids = registry.entries.keySet().stream().filter(id -> !id.m_135827_().equals("minecraft")).map(Object::toString).toList();
			if (!ids.isEmpty())
				System.out.println(key.m_135782_().m_135815_() + " (" + ids.size() + "): " + String.join(", ", ids));
		});
		NetworkRegistry.channels.forEach(c -> System.out.println("network messages of " + c.name + " (" + c.messages.size() + "): "
				+ String.join(", ", c.messages.keySet().stream().map(Class::getSimpleName).toList())));
		System.out.println("commands: /" + String.join(", /", StandIn.server.m_129892_().m_82094_().commands.keySet()));
		System.out.println("player " + player.name + " logged in, health " + player.m_21223_() + ", server ticks " + StandIn.server.m_129921_());
	}
}
