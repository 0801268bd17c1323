/*
 * Cancels the client's hand rendering while the local player's variables capability has
 * predatorControlling set. When player is null or the capability is absent, the event is left
 * untouched.
 */
package bramedor.client;

import bramedor.network.BrameDorModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class HideItemInHandRenderer {

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null) return;

        player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
            // Если управляем дроном — скрываем предмет в руке
            if (vars.predatorControlling) {
                // Cancelling only affects this one RenderHandEvent, so the check runs again on
                // every event.
                event.setCanceled(true);
            }
        });
    }
}
