/*
 * Defines the mod's client key bindings and registers them on the mod bus. VOICEZ and
 * OPEN_EQUIPMENT act on each new press: they send a message to the server and run the same
 * message's pressAction for the local player right away, so both sides react. The other bindings
 * only carry key state with fixed default codes. A client tick listener on the game bus handles
 * the two action bindings every tick.
 */
package bramedor.init;

import bramedor.BrameDorMod;
import bramedor.network.OpenEquipmentMessage;
import bramedor.network.VoicezMessage;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class BrameDorModKeyMappings {
	// Default code -1 means no key is assigned, so the player must bind it before it fires.
	public static final KeyMapping VOICEZ = new KeyMapping("key.military_equipment.voicez", -1, "key.categories.gameplay") {
		private boolean isDownOld = false;
		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Only a change from up to down counts, so holding the key or repeated down reports
			// send one message per press. The stored state is updated after the check, whether or
			// not a message was sent.
			if (isDownOld != isDown && isDown) {
				BrameDorMod.PACKET_HANDLER.sendToServer(new VoicezMessage(0, 0));
				VoicezMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};
	// Default codes are GLFW key codes matching the names, e.g. 87 for W and 32 for space.
	public static final KeyMapping W = new KeyMapping("key.military_equipment.w", 87, "key.categories.misc");
	public static final KeyMapping S = new KeyMapping("key.military_equipment.s", 83, "key.categories.misc");
	public static final KeyMapping A = new KeyMapping("key.military_equipment.a", 65, "key.categories.misc");
	public static final KeyMapping D = new KeyMapping("key.military_equipment.d", 68, "key.categories.misc");
	public static final KeyMapping SHIFT = new KeyMapping("key.military_equipment.shift", 340, "key.categories.misc");
	public static final KeyMapping SPACE = new KeyMapping("key.military_equipment.space", 32, "key.categories.misc");
	public static final KeyMapping N = new KeyMapping("key.military_equipment.n", 78, "key.categories.misc");
	// Same edge-triggered pattern as VOICEZ, but with a default key and OpenEquipmentMessage.
	public static final KeyMapping OPEN_EQUIPMENT = new KeyMapping("key.military_equipment.open_equipment", 71, "key.categories.misc") {
		private boolean isDownOld = false;
		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				BrameDorMod.PACKET_HANDLER.sendToServer(new OpenEquipmentMessage(0, 0));
				OpenEquipmentMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(VOICEZ);
		event.register(W);
		event.register(S);
		event.register(A);
		event.register(D);
		event.register(SHIFT);
		event.register(SPACE);
		event.register(N);
		event.register(OPEN_EQUIPMENT);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// Runs every client tick. The call on the two action bindings happens only while the
			// checked client field is null; otherwise both are left untouched for that tick.
			if (Minecraft.m_91087_().f_91080_ == null) {
				VOICEZ.m_90859_();
				OPEN_EQUIPMENT.m_90859_();
			}
		}
	}
}
