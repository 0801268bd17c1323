/*
 * Implements a single-use air-strike caller. On the server, using it consumes the item, picks a
 * target from the player's line of sight and queues an ArtilleryTask in a static list shared by
 * every instance. Each constructed item registers itself on the Forge event bus, and its
 * onServerTick advances and prunes the queued tasks. A task waits 600 ticks and plays a flyover
 * sound at the caller, then waits 40 more ticks. It then sets off five to ten explosions along the
 * look direction, two ticks apart, each one block above the first non-air block found scanning
 * down its column.
 */
package bramedor.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ArtilleryCallerItem extends Item {

    /**
     * Shared by all players and levels; entries leave it only through onServerTick once isFinished
     * is true.
     */
    private static final List<ArtilleryTask> activeTasks = new ArrayList<>();

    public ArtilleryCallerItem() {
        super(new Item.Properties().m_41487_(1));
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            player.m_213846_(Component.m_237113_("[Диспетчер] Су-27 уже в небе, ожидайте захода на цель в течение 30 секунд"));
            // The item is consumed before the target is found, so a use always costs one item even
            // when no block is hit.
            stack.m_41774_(1);


            // Находим точку куда игрок наводит прицел (максимум 200 блоков)
            HitResult hit = player.m_19907_(200.0, 0f, false);
            Vec3 startPoint;

            if (hit != null && hit.m_6662_() == HitResult.Type.BLOCK) {
                startPoint = hit.m_82450_();
            } else {
                startPoint = player.m_20182_().m_82549_(player.m_20154_().m_82490_(200.0)); // fallback на 200 блоков вперёд
            }

            // The direction keeps the vertical part of the look vector while explodeNext uses only
            // x and z, so for a unit look vector pointing 45 degrees down with spacing 7, blasts
            // land about 4.9 blocks apart horizontally.
            Vec3 direction = player.m_20154_().m_82541_();

            // Через 30 секунд (600 тиков) звучит самолёт, ещё через 40 тиков (2 сек) начинается серия взрывов
            activeTasks.add(new ArtilleryTask(serverLevel, player, 600, 40, startPoint, direction));
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the START phase is handled, so each task advances once per server tick.
        if (event.phase != TickEvent.Phase.START) return;

        Iterator<ArtilleryTask> iterator = activeTasks.iterator();
        // Removal goes through the iterator so finished tasks can be dropped mid-loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            ArtilleryTask task = iterator.next();
            task.tick();
            if (task.isFinished()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§eСвязь с авиацией."));
        tooltip.add(Component.m_237113_("§7Вызывает авиаудар Су-27 по выбранной точке."));
        tooltip.add(Component.m_237113_("§7ПКМ — активировать."));
        tooltip.add(Component.m_237113_("§7Предмет исчезает после использования."));
        super.m_7373_(stack, world, tooltip, flag);
    }

    /**
     * Runs three phases off one delayTicks counter: a countdown to the sound, a countdown to the
     * first blast, then two-tick gaps between blasts. With 600 and 40, the sound plays on the
     * 600th tick, the first blast on the 640th, and ten blasts end on the 658th.
     */
    private static class ArtilleryTask {
        private final ServerLevel level;
        private final Player player;
        private int delayTicks;
        private final int explosionDelay;
        private boolean soundPlayed = false;
        private boolean explosionsStarted = false;

        private final Vec3 savedStartPoint;
        private final Vec3 savedDirection;

        /**
         * Stays null until prepareExplosions runs; isFinished tests explosionsStarted first, so it
         * never reads the size of a null list.
         */
        private List<Vec3> explosionPositions = null;
        private int explosionIndex = 0;

        private final float explosionPower = 6.0F;

        public ArtilleryTask(ServerLevel level, Player player, int delayTicks, int explosionDelay, Vec3 savedStartPoint, Vec3 savedDirection) {
            this.level = level;
            this.player = player;
            this.delayTicks = delayTicks;
            this.explosionDelay = explosionDelay;
            this.savedStartPoint = savedStartPoint;
            this.savedDirection = savedDirection;
        }

        public void tick() {
            if (!soundPlayed) {

                delayTicks--;
                if (delayTicks <= 0) {
                    // The sound plays at the caller's current position, not at the target, and
                    // with a null player so everyone nearby hears it.
                    level.m_5594_(null, player.m_20183_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("military_equipment:avia")),
                            SoundSource.PLAYERS, 1.0F, 1.0F);
                    soundPlayed = true;
                    delayTicks = explosionDelay;
                }
            } else if (!explosionsStarted) {
                delayTicks--;
                if (delayTicks <= 0) {
                    explosionsStarted = true;
                    prepareExplosions();
                    explodeNext();
                }
            } else {
                delayTicks--;
                if (delayTicks <= 0 && explosionIndex < explosionPositions.size()) {
                    explodeNext();
                }
            }
        }

        private void prepareExplosions() {
            int minExplosions = 5;
            int maxExplosions = 10;
            double minSpacing = 5.0;
            double maxSpacing = 10.0;

            // The count is 5 plus a value below 6, so 5 to 10 inclusive; spacing is 5 plus 5 times
            // the value from m_188500_. Example: a count of 7 and spacing 6.5 put blasts at 0,
            // 6.5, 13 and so on up to 39 blocks from the start point.
            int explosionsCount = minExplosions + level.f_46441_.m_188503_(maxExplosions - minExplosions + 1);
            double spacing = minSpacing + (maxSpacing - minSpacing) * level.f_46441_.m_188500_();

            explosionPositions = new ArrayList<>();

            for (int i = 0; i < explosionsCount; i++) {
                Vec3 pos = savedStartPoint.m_82549_(savedDirection.m_82490_(spacing * i));
                explosionPositions.add(pos);
            }
        }

        private void explodeNext() {
            Vec3 pos = explosionPositions.get(explosionIndex);

            int ex = (int) Math.floor(pos.f_82479_);
            int ez = (int) Math.floor(pos.f_82481_);

            int maxY = level.m_151558_() - 1;
            int minY = level.m_141937_();

            BlockPos probe = new BlockPos(ex, maxY, ez);

            // Опускаемся сверху до первого не-воздушного блока
            while (probe.m_123342_() > minY && level.m_8055_(probe).m_60795_()) {
                probe = probe.m_7495_();
            }

            int groundY = probe.m_123342_();
            if (groundY < minY) groundY = minY;

            double explosionY = groundY + 1.0;

            AABB explosionBox = new AABB(
                    ex, explosionY - 1.0, ez,
                    ex + 1, explosionY + 1.0, ez + 1
            );

            // A blast whose one-by-two box touches the caller's bounding box grown by one block is
            // skipped, but explosionIndex still advances, so the line just has a gap there.
            if (!explosionBox.m_82381_(player.m_20191_().m_82400_(1.0))) {
                level.m_255391_(null, ex + 0.5, explosionY + 0.1, ez + 0.5, explosionPower, false, Level.ExplosionInteraction.BLOCK);
            }

            explosionIndex++;
            // Every blast, including a skipped one, resets the wait to two ticks before the next.
            delayTicks = 2;
        }

        public boolean isFinished() {
            // After the last blast this already holds, so onServerTick removes the task on that
            // same tick.
            return explosionsStarted && explosionIndex >= explosionPositions.size();
        }
    }
}
