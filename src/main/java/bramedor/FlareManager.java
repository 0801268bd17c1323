/*
 * Keeps a server-wide set of timed signal flares and draws them with particles on every server
 * tick. spawnFlare records a flare under a random id and messages nearby players. onServerTick
 * then ages each flare once per tick, draws a swaying light ten blocks above its launch point and
 * a scattered ring on the ground around it, and drops the flare when its time runs out or its
 * dimension can no longer be found. Flares store only the dimension key, so the live level is
 * looked up again on every tick.
 */
package bramedor;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FlareManager {
  public enum FlareColor { RED, GREEN, BLUE }

  /**
   * State of one flare. Only ticksLeft and rise change, and both change only in onServerTick.
   */
  private static class Flare {
    final UUID id;
    final ResourceKey<Level> levelKey;
    final double x, y, z;
    int ticksLeft;
    final FlareColor color;
    final int groundRadius;
    float rise; // фаза колебания факела

    Flare(ResourceKey<Level> levelKey, double x, double y, double z, int durationTicks,
          FlareColor color, int groundRadius) {
      this.id = UUID.randomUUID();
      this.levelKey = levelKey;
      this.x = x; this.y = y; this.z = z;
      this.ticksLeft = durationTicks;
      this.color = color;
      this.groundRadius = groundRadius;
      this.rise = 0;
    }
  }

  /**
   * A concurrent map lets the iterator's remove in onServerTick drop entries while the loop is
   * still running. Entries are keyed by each flare's own random id.
   */
  private static final Map<UUID, Flare> FLARES = new ConcurrentHashMap<>();

  public static void spawnFlare(ServerLevel level, double x, double y, double z,
                                int durationTicks, FlareColor color, int groundRadius) {
    if (level == null) return;
    Flare f = new Flare(level.m_46472_(), x, y, z, durationTicks, color, groundRadius);
    FLARES.put(f.id, f);
    // The squared distance is compared with 500 * 500, so only players in this level within 500
    // blocks of the launch point get the message.
    level.m_8795_(p -> p.m_20275_(x, y, z) <= 500 * 500)
          .forEach(p -> p.m_213846_(Component.m_237113_("§cВдалеке видна сигнальная шашка!")));
  }

  @SubscribeEvent
  public static void onServerTick(TickEvent.ServerTickEvent event) {
    // Server ticks fire in both phases, so handling only END moves each flare once per tick.
    if (event.phase != TickEvent.Phase.END) return;
    if (FLARES.isEmpty()) return;

    Iterator<Map.Entry<UUID, Flare>> it = FLARES.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<UUID, Flare> entry = it.next();
      Flare f = entry.getValue();
      f.ticksLeft--;
      // At 0.08 per tick the sideways sway repeats about every 79 ticks, and the height bob, which
      // uses rise * 0.6, repeats about every 131 ticks.
      f.rise += 0.08F; // шаг фазы

      ServerLevel serverLevel = event.getServer().m_129880_(f.levelKey);
      if (serverLevel == null) { it.remove(); continue; }

      // 🚀 Факел в небе: покачивается по синусу-косинусу над точкой запуска
      double sx = f.x + Math.sin(f.rise) * 0.5;
      double sy = f.y + 10.0 + Math.sin(f.rise * 0.6) * 1.2; // высота над точкой запуска
      double sz = f.z + Math.cos(f.rise) * 0.5;

      // яркий факел в небе
      serverLevel.m_8767_(ParticleTypes.f_123744_, sx, sy, sz, 8, 0.2, 0.6, 0.2, 0.01);

      if (f.color == FlareColor.RED) {
        serverLevel.m_8767_(ParticleTypes.f_123810_, sx, sy + 0.2, sz, 6, 0.3, 0.3, 0.3, 0);
      } else if (f.color == FlareColor.GREEN) {
        serverLevel.m_8767_(ParticleTypes.f_123748_, sx, sy + 0.2, sz, 6, 0.3, 0.3, 0.3, 0.02);
      } else {
        serverLevel.m_8767_(ParticleTypes.f_123745_, sx, sy + 0.2, sz, 6, 0.3, 0.3, 0.3, 0.01);
      }

      // ✨ частицы чуть ниже факела
      serverLevel.m_8767_(ParticleTypes.f_123762_, sx, sy - 0.3, sz, 3, 0.1, 0.2, 0.1, 0.005);

      // 🔥 ФОРМА НА ЗЕМЛЕ
      int steps = Math.max(6, f.groundRadius / 6);
      // The ring gets groundRadius / 6 points, but never fewer than 6: a radius of 60 gives 10
      // points per tick, and any radius below 42 gives the minimum of 6.
      for (int i = 0; i < steps; i++) {
        // Points are spread evenly around the circle, and each is shifted by up to 0.3 radians.
        double angle = (Math.PI * 2) * (i / (double) steps) + RAND() * 0.3;
        // The distance is 0.5 to 1.4 times the radius capped at 40, so a radius of 60 puts points
        // 20 to 56 blocks out.
        double dist = (0.5 + RAND() * 0.9) * Math.min(f.groundRadius, 40);
        double gx = f.x + Math.cos(angle) * dist;
        double gz = f.z + Math.sin(angle) * dist;
        // The heightmap gives the top of that column, so ground particles sit on the highest
        // motion-blocking block rather than at the launch height.
        int groundY = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)Math.floor(gx), (int)Math.floor(gz));
        double gy = groundY + 0.5;

        if (f.color == FlareColor.RED) {
          serverLevel.m_8767_(ParticleTypes.f_123744_, gx, gy, gz, 2, 0.1, 0.2, 0.1, 0.01);
          serverLevel.m_8767_(ParticleTypes.f_123810_, gx, gy+0.3, gz, 1, 0.05, 0.05, 0.05, 0);
        } else if (f.color == FlareColor.GREEN) {
          serverLevel.m_8767_(ParticleTypes.f_123748_, gx, gy, gz, 2, 0.1, 0.2, 0.1, 0.01);
          serverLevel.m_8767_(ParticleTypes.f_123810_, gx, gy+0.3, gz, 1, 0.05, 0.05, 0.05, 0);
        } else {
          serverLevel.m_8767_(ParticleTypes.f_123745_, gx, gy, gz, 2, 0.1, 0.2, 0.1, 0.01);
          serverLevel.m_8767_(ParticleTypes.f_123810_, gx, gy+0.3, gz, 1, 0.05, 0.05, 0.05, 0);
        }
      }

      // This check runs after drawing, so even a flare spawned with 1 or fewer ticks is shown once
      // before it is removed.
      if (f.ticksLeft <= 0) it.remove();
    }
  }

  /**
   * Takes the low 16 bits of the nanosecond clock and divides by 65535, giving a value from 0 to 1
   * inclusive.
   */
  private static double RAND() {
    return (System.nanoTime() & 0xFFFF) / 65535.0;
  }
}
