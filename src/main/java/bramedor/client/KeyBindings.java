/*
 * Registers one client key mapping and, when it fires, asks the server to toggle whichever vision
 * helmet is in the head slot. The outer class listens on the mod bus for RegisterKeyMappingsEvent.
 * The nested KeyEventHandler listens on the default Forge bus for key input, picks a message type
 * from the helmet's item class and sends an NMessage.
 */
package bramedor.client;

import com.mojang.blaze3d.platform.InputConstants;

import bramedor.BrameDorMod;
import bramedor.item.NightVisionItem;
import bramedor.item.ThermalGogglesItem;
import bramedor.network.NMessage;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "military_equipment", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeyBindings {

    /**
     * Both strings are translation keys, used for the mapping's name and its category in the
     * controls list.
     */
    public static final String KEY_CATEGORY = "key.category.military_equipment";
    public static final String KEY_TOGGLE_NV = "key.military_equipment.toggle_nv";

    /**
     * KEYSYM makes 78 a key code rather than a scan code or mouse button, and IN_GAME limits
     * conflicts to other in-game mappings.
     */
    public static KeyMapping toggleNightVisionKey = new KeyMapping(KEY_TOGGLE_NV,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            78, // Клавиша N
            KEY_CATEGORY);

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(toggleNightVisionKey);
    }

    /**
     * This is a separate subscriber because InputEvent.Key is posted on the Forge bus, not on the
     * mod bus the outer class is bound to.
     */
    @Mod.EventBusSubscriber(modid = "military_equipment", value = Dist.CLIENT)
    public static class KeyEventHandler {

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            if (toggleNightVisionKey.m_90859_()) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null) {
                    // Проверяем, что в слоте головы
                    ItemStack helmet = mc.f_91074_.m_6844_(EquipmentSlot.HEAD);

                    // -1 means no supported helmet. NightVisionItem.Helmet maps to 0 and
                    // ThermalGogglesItem.Helmet maps to 1; any other item sends nothing.
                    int messageType = -1;

                    if (helmet.m_41720_() instanceof NightVisionItem.Helmet) {
                        messageType = 0; // Прибор ночного видения
                    } else if (helmet.m_41720_() instanceof ThermalGogglesItem.Helmet) {
                        messageType = 1; // Тепловизор
                    }

                    if (messageType != -1) {
                        // ОТПРАВЛЯЕМ НА СЕРВЕР через NMessage
                        System.out.println("Sending toggle packet for type: " + messageType);
                        // The second NMessage argument is always 0 from this sender; only the
                        // first value tells the two helmets apart.
                        BrameDorMod.PACKET_HANDLER.sendToServer(
                                new NMessage(messageType, 0)
                        );
                    }
                }
            }
        }
    }
}
