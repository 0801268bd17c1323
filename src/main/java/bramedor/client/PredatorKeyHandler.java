/*
 * Turns the drone control mappings into server packets once per client tick. At the END phase, and
 * only when no screen is open, it builds one ControlPredatorMessage from W, S, A, D and SHIFT, and
 * sends it only if at least one of them reported true. It then sends one SpaceMessage each time
 * SPACE's m_90859_ returns true.
 */
package bramedor.client;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModKeyMappings;
import bramedor.network.ControlPredatorMessage;
import bramedor.network.SpaceMessage;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class PredatorKeyHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only at END gives one pass per tick instead of two.
        if (event.phase != TickEvent.Phase.END) return;
        if (Minecraft.m_91087_().f_91080_ != null) return; // не обрабатываем если открыт инвентарь или GUI

        // Наклон, повороты и ускорение
        float pitchDelta = 0f;
        float yawDelta = 0f;
        boolean boost = false;
        boolean sendMessage = false;

        // Later checks overwrite earlier ones: with W and S both reported, pitchDelta ends at 3;
        // with A and D both reported, yawDelta ends at 5.
        if (BrameDorModKeyMappings.W.m_90857_()) {
            pitchDelta = -3f; // наклон вперёд
            sendMessage = true;
        }
        if (BrameDorModKeyMappings.S.m_90857_()) {
            pitchDelta = 3f; // наклон назад
            sendMessage = true;
        }
        if (BrameDorModKeyMappings.A.m_90857_()) {
            yawDelta = -5f; // поворот влево
            sendMessage = true;
        }
        if (BrameDorModKeyMappings.D.m_90857_()) {
            yawDelta = 5f; // поворот вправо
            sendMessage = true;
        }
        // SHIFT on its own still sends a packet, with both deltas at 0 and boost true.
        if (BrameDorModKeyMappings.SHIFT.m_90857_()) {
            boost = true;
            sendMessage = true;
        }

        // A packet goes out every tick while any mapping holds, so holding W for twenty ticks
        // sends twenty packets, each with pitchDelta -3.
        if (sendMessage) {
            BrameDorMod.PACKET_HANDLER.sendToServer(new ControlPredatorMessage(pitchDelta, yawDelta, boost));
        }

        // Отправка пакета по нажатию SPACE (один раз на нажатие, без удержания)
        while (BrameDorModKeyMappings.SPACE.m_90859_()) {
            BrameDorMod.PACKET_HANDLER.sendToServer(new SpaceMessage(0, 0));
        }
    }
}
