/*
 * Gives every player a radiation capability and updates it once per server tick while the world's
 * radiation flag is on. Height above y 52 adds radiation unless the player wears a gasmask with
 * filters left. The level then decays, filters are used up over time, and rising thresholds apply
 * effects and finally damage. The filter count and its timer live in the helmet's tag.
 */
package bramedor;

import bramedor.item.GasmaskItem;
import bramedor.network.BrameDorModVariables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RadiationEvents {

    @SubscribeEvent
    public static void attachCaps(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the provider, which is why the capability lookup in onPlayerTick finds
        // it for them.
        if (event.getObject() instanceof Player) {
            event.addCapability(
                    new ResourceLocation("bramedor", "radiation"),
                    new RadiationProvider()
            );
        }
    }

    /**
     * One filter is used per 120 ticks of exposure, which is about six seconds at 20 ticks per
     * second.
     */
    private static final int INTERVAL_TICKS = 120;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // ЗАЩИТА ОТ ДВОЙНОГО ВЫЗОВА - обрабатываем только в конце тика
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Radiation changes only on the server side.
        if (player.m_9236_().m_5776_()) return;

        // Проверяем состояние радиации
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            // ПРОВЕРЯЕМ НАПРЯМУЮ через MapVariables
            boolean radiationEnabled = BrameDorModVariables.MapVariables
                    .get(serverLevel)
                    .radiationEnabled;

            // Если радиация выключена -> выходим
            if (!radiationEnabled) return;

            // ifPresent skips any player without the capability attached.
            player.getCapability(RadiationCapability.INSTANCE).ifPresent(radiation -> {

                ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
                boolean hasGasmask = !helmet.m_41619_() && helmet.m_41720_() instanceof GasmaskItem;
                int filterCount = 0;
                boolean hasFilter = false;

                // ===== ЧИТАЕМ ФИЛЬТРЫ =====
                if (hasGasmask && helmet.m_41782_()) {
                    // Filters are read only from a helmet that is a GasmaskItem and has a tag, so
                    // hasFilter is never true without a gasmask.
                    filterCount = helmet.m_41783_().m_128451_("filters");
                    hasFilter = filterCount > 0;
                }

                // ===== РАДИАЦИЯ =====
                int y = player.m_20183_().m_123342_();
                // For example, at y 100 yRad is 48, which adds 12 per tick without a filter. From
                // y 55 down, yRad / 4 rounds to 0.
                int yRad = Math.max(0, y - 52);

                if (!hasFilter) {
                    radiation.addRadiation(yRad / 4);
                }

                // Decay comes after the gain. With no filter at y 100 the net rise is 11 per tick,
                // so the 1000 cap is reached from zero in about 91 ticks. With a filter there is
                // no gain, and the level falls by 2 per tick.
                if (hasFilter) radiation.removeRadiation(2);
                else radiation.removeRadiation(1);

                // ===== РЕАЛЬНЫЙ РАСХОД ФИЛЬТРОВ =====
                if (hasGasmask && hasFilter && yRad > 0) {
                    CompoundTag tag = helmet.m_41784_();

                    // The counter is kept in the helmet's tag, so it stays with the item. It
                    // advances only while the player is above y 52, even where yRad / 4 is still
                    // 0.
                    int tickCounter = tag.m_128451_("filter_tick");
                    tickCounter++;

                    // After 120 counted ticks, one filter is removed and counting starts again.
                    if (tickCounter >= INTERVAL_TICKS) {
                        tickCounter = 0;

                        int f = tag.m_128451_("filters");
                        if (f > 0) {
                            tag.m_128405_("filters", f - 1);
                        }
                    }

                    tag.m_128405_("filter_tick", tickCounter);
                    // СОХРАНЯЕМ ИЗМЕНЕНИЯ В ПРЕДМЕТ
                    helmet.m_41751_(tag);
                }
                else if (hasGasmask && !hasFilter) {
                    // СБРАСЫВАЕМ СЧЁТЧИК ЕСЛИ ФИЛЬТРЫ КОНЧИЛИСЬ
                    CompoundTag tag = helmet.m_41784_();
                    // The counter is cleared once the filters run out, so a refilled mask starts a
                    // full interval.
                    tag.m_128405_("filter_tick", 0);
                    helmet.m_41751_(tag);
                }

                // ===== ПОСЛЕДСТВИЯ =====
                int r = radiation.getRadiation();

                // The thresholds stack. Above 200, 400 and 600 an effect is reapplied every tick
                // for longer than one tick, so it lasts as long as the level stays above that
                // mark. The effect above 600 uses amplifier 1.
                if (r > 200)
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 0, false, true));

                if (r > 400)
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, true, true));

                if (r > 600)
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 40, 1, false, true));

                // Above 800 the player takes 1 damage every tick, and at the 1000 cap a single hit
                // of 1000 damage follows.
                if (r > 800)
                    player.m_6469_(player.m_269291_().m_269425_(), 1.0F);

                if (r >= 1000)
                    player.m_6469_(player.m_269291_().m_269425_(), 1000.0F);
            });
        }
    }
}
