/*
 * Static access to the radiation flag kept in BrameDorModVariables.MapVariables for a level. The
 * setter writes the flag, calls syncData with the level and logs to standard output. Toggle reads
 * the current value and sets its inverse. A null level reads as disabled, and the setter and
 * toggle then do nothing.
 */
package bramedor;

import bramedor.network.BrameDorModVariables;

import net.minecraft.server.level.ServerLevel;

public class RadiationSystem {

    // ПРОВЕРЯЕМ СОХРАНЁННОЕ ЗНАЧЕНИЕ
    public static boolean isRadiationEnabled(ServerLevel level) {
        if (level == null) return false;
        return BrameDorModVariables.MapVariables.get(level).radiationEnabled;
    }

    // Без мира — всегда включено
    public static boolean isRadiationEnabled() {
        // This overload returns true without checking any stored value.
        return true;
    }

    // УСТАНАВЛИВАЕМ ЗНАЧЕНИЕ И СОХРАНЯЕМ В ЭТОМ МИРЕ
    public static void setRadiationEnabled(ServerLevel level, boolean enabled) {
        if (level == null) return;
        BrameDorModVariables.MapVariables.get(level).radiationEnabled = enabled;
        // syncData is called only after the field has been written.
        BrameDorModVariables.MapVariables.get(level).syncData(level);
        System.out.println("[MILITARY_EQUIPMENT] Radiation set to: " + enabled + " (saved)");
    }

    // ПЕРЕКЛЮЧАЕМ РАДИАЦИЮ
    public static void toggleRadiation(ServerLevel level) {
        if (level == null) return;
        boolean current = isRadiationEnabled(level);
        setRadiationEnabled(level, !current);
        System.out.println("[MILITARY_EQUIPMENT] Radiation toggled -> " + (!current));
    }
}
