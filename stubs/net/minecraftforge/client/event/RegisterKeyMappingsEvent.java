// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.client.event;

public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event {
	private final net.minecraft.client.Options options;
	public RegisterKeyMappingsEvent(net.minecraft.client.Options options) { this.options = options; }
	public void register(net.minecraft.client.KeyMapping key) {
		options.f_92059_ = java.util.Arrays.copyOf(options.f_92059_, options.f_92059_.length + 1);
		options.f_92059_[options.f_92059_.length - 1] = key;
	}
}
