/*
 * Sends a server player four chat lines about radiation and changes no state. The lines give the
 * global radiationEnabled flag from the map variables, the amount stored in the player's
 * RadiationCapability, the player's block Y with a value derived from it, and a note that the
 * output came from the server.
 */
package bramedor.procedures;

import bramedor.RadiationCapability;
import bramedor.network.BrameDorModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DebugRadiationProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof Player player) {
			if (entity.m_9236_().m_5776_())
				return;
			if (entity.m_9236_() instanceof ServerLevel world) {
				// Показываем инфу только на сервере
				if (entity instanceof ServerPlayer) {
					// Проверка глобального включения
					boolean radiationEnabled = BrameDorModVariables.MapVariables.get(world).radiationEnabled;
					player.m_5661_(Component.m_237113_(
							"§e[DEBUG] Радиация глобально: " + (radiationEnabled ? "§aВКЛ" : "§cВЫКЛ")), false);

					// Проверка capability игрока
					entity.getCapability(RadiationCapability.INSTANCE).ifPresent(cap -> {
						// If the player has no RadiationCapability, this line is left out.
						int rad = cap.getRadiation();
						player.m_5661_(Component.m_237113_("§e[DEBUG] Накоплено радиации: §f" + rad + " §7ед."), false);
					});

					// Проверка влияния высоты
					int y = player.m_20183_().m_123342_();
					// The derived value is Y minus 52, with a floor of zero: Y 70 gives 18, and Y
					// 40 gives 0.
					int yRad = Math.max(0, y - 52);
					player.m_5661_(Component.m_237113_("§e[DEBUG] Высота Y: §f" + y + " §7-> радиация вокруг: §f" + yRad), false);

					// Показываем что выполнено на сервере
					player.m_5661_(Component.m_237113_("§e[DEBUG] Сторона: §aСЕРВЕР"), false);
				}
			}
		}
	}
}
