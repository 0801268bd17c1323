// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;

public class RegisterCapabilitiesEvent extends net.minecraftforge.eventbus.api.Event {
	public final List<Class<?>> registered = new ArrayList<>();

	public <T> void register(Class<T> type) { registered.add(type); }
}
