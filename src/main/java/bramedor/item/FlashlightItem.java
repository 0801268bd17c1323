/*
 * Implements a rechargeable flashlight whose on/off flag and energy live in the stack's tag, while
 * static maps keyed by player UUID hold the server-side beam state. Using the item toggles the
 * flag. On every server player tick, a flashlight found in either hand is drained on a 20-tick
 * schedule and places light blocks in the air along the look direction, removing the ones the beam
 * has left. Logging out, changing dimension, putting the flashlight away or running out of energy
 * clears the placed blocks. tryRecharge adds one battery's charge, up to MAX_ENERGY.
 */
package bramedor.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import bramedor.init.BrameDorModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FlashlightItem extends Item {

    public static final String ENERGY_TAG = "Energy";
    public static final String ENABLED_TAG = "Enabled";
    /**
     * Energy is a plain int in the stack tag, kept between 0 and MAX_ENERGY by the drain and
     * recharge code.
     */
    public static final int MAX_ENERGY = 12000;

    /**
     * Every 20 ticks an enabled, held flashlight loses 20 energy, so a full 12000 lasts 600 drain
     * steps, about ten minutes at 20 ticks a second.
     */
    private static final int CONSUMPTION_INTERVAL = 20;
    private static final int CONSUMPTION_AMOUNT = 20;

    /**
     * These static maps are shared across all players and never saved, so a restart forgets which
     * positions this item placed; activeLights is what lets only those blocks be removed later.
     */
    private static final Map<UUID, Boolean> flashlightState = new HashMap<>();
    private static final Map<UUID, HashSet<BlockPos>> activeLights = new HashMap<>();
    private static final Map<UUID, Long> lastEnergyUpdate = new HashMap<>();

    /**
     * DISTANCE is the beam length in one-block steps, and LIGHT_LEVEL is the brightness written
     * into each placed light block.
     */
    private static final int DISTANCE = 20;
    private static final int LIGHT_LEVEL = 8;

    public FlashlightItem() {
        super(new Properties().m_41487_(1));
        // Registering the instance on the event bus is what makes the tick, logout and dimension
        // handlers below run, and they fire for every player, not only those holding a flashlight.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Toggling happens only on the server, and the client just gets the stack back.
        if (!level.m_5776_()) {
            toggleFlashlight(stack, player, level);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Energy drains edit the tag every second, so comparing only the slot change and the item
        // type keeps those edits from replaying the equip animation.
        return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
    }

    private void toggleFlashlight(ItemStack stack, Player player, Level level) {
        UUID id = player.m_20148_();
        CompoundTag tag = stack.m_41784_();

        // Missing keys are filled with 0 and false so that later reads see defined values.
        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
        if (!tag.m_128441_(ENABLED_TAG)) tag.m_128379_(ENABLED_TAG, false);

        int energy = tag.m_128451_(ENERGY_TAG);
        boolean currentState = tag.m_128471_(ENABLED_TAG);

        // Switching on with no energy is refused, while switching off is always allowed, even when
        // the flashlight is empty.
        if (!currentState && energy <= 0) {
            player.m_5661_(Component.m_237113_("§cФонарик разряжен!"), true);

            if (SoundEvents.f_11797_ != null) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11797_,
                        SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            return;
        }

        boolean newState = !currentState;
        tag.m_128379_(ENABLED_TAG, newState);
        flashlightState.put(id, newState);

        if (newState) {
            player.m_5661_(Component.m_237113_("§aФонарик включён"), true);

            if (BrameDorModSounds.FONARIKON.get() != null) {
                level.m_5594_(null, player.m_20183_(), BrameDorModSounds.FONARIKON.get(),
                        SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        } else {
            player.m_5661_(Component.m_237113_("§7Фонарик выключен"), true);
            // Only a server level has blocks to clear, and removeLight does nothing for a player
            // with no entry.
            if (level instanceof ServerLevel serverLevel) removeLight(serverLevel, id);

            if (BrameDorModSounds.FONARIKON.get() != null) {
                level.m_5594_(null, player.m_20183_(), BrameDorModSounds.FONARIKON.get(),
                        SoundSource.PLAYERS, 0.8f, 0.8f);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The handler runs once per tick, in the end phase, and only on the server, because blocks
        // are placed here.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.m_5776_()) return;

        UUID id = player.m_20148_();
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        ItemStack flashlightStack = null;

        // The main hand wins when both hands hold a flashlight, so the off-hand one is neither lit
        // nor drained.
        if (mainHand.m_41720_() instanceof FlashlightItem) flashlightStack = mainHand;
        else if (offHand.m_41720_() instanceof FlashlightItem) flashlightStack = offHand;

        // With no flashlight in hand the beam is removed at once, so switching items or dropping
        // the flashlight leaves no light blocks behind.
        if (flashlightStack == null) {
            removeLight(level, id);
            flashlightState.put(id, false);
            return;
        }

        CompoundTag tag = flashlightStack.m_41784_();
        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
        if (!tag.m_128441_(ENABLED_TAG)) tag.m_128379_(ENABLED_TAG, false);

        int energy = tag.m_128451_(ENERGY_TAG);
        boolean enabled = tag.m_128471_(ENABLED_TAG);

        // A flashlight that reached 0 while on is switched off here, on the tick after the drain
        // that emptied it.
        if (enabled && energy <= 0) {
            tag.m_128379_(ENABLED_TAG, false);
            flashlightState.put(id, false);
            removeLight(level, id);

            player.m_5661_(Component.m_237113_("§cФонарик разряжен!"), true);

            if (SoundEvents.f_12018_ != null) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12018_,
                        SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            return;
        }

        if (enabled && energy > 0) {
            long currentTime = level.m_46467_();
            // Timing is kept per player and defaults to 0, so the first enabled tick drains at
            // once and swapping between two flashlights does not restart the count.
            long lastUpdate = lastEnergyUpdate.getOrDefault(id, 0L);
            if (currentTime - lastUpdate >= CONSUMPTION_INTERVAL) {
                // Example: with 20 energy at tick 100 and the last drain at tick 80, the
                // difference is 20, so energy drops to 0 and the branch above turns the flashlight
                // off on the next tick.
                int newEnergy = Math.max(0, energy - CONSUMPTION_AMOUNT);
                tag.m_128405_(ENERGY_TAG, newEnergy);
                lastEnergyUpdate.put(id, currentTime);
            }
        }

        // energy is the value read before this tick's drain, so the beam still shows on the tick
        // that empties the flashlight.
        if (enabled && energy > 0) updateLight(level, player);
        else removeLight(level, id);
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // A player who leaves is no longer ticked, so the beam is cleared here.
        removeLight(event.getEntity().m_9236_(), event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // The beam stays in the level that was left, which later ticks no longer reach, so it is
        // cleared there.
        if (event.getEntity().m_9236_() instanceof ServerLevel level) {
            // The level that was left is looked up on the server by its key, and the lookup may
            // find nothing.
            ServerLevel from = level.m_7654_().m_129880_(event.getFrom());
            if (from != null) removeLight(from, event.getEntity().m_20148_());
        }
    }

    private void updateLight(Level level, Player player) {
        UUID id = player.m_20148_();
        // oldLights is the set placed on the previous tick, and it is replaced by the new set at
        // the end rather than edited.
        HashSet<BlockPos> oldLights = activeLights.computeIfAbsent(id, k -> new HashSet<>());
        HashSet<BlockPos> newLights = new HashSet<>();

        // The beam samples points from the eye at distances 1 to 20 along the unit look vector,
        // each mapped to the block containing it, and repeated blocks collapse in the set.
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 start = player.m_146892_();

        // The beam stops at the first block that is neither air nor an existing light block
        for (int i = 1; i <= DISTANCE; i++) {
            Vec3 pos = start.m_82549_(look.m_82490_(i));
            BlockPos bp = BlockPos.m_274446_(pos);
            BlockState state = level.m_8055_(bp);
            // Treating existing light blocks as open keeps the previous tick's own lights from
            // cutting the new beam short.
            if (!state.m_60795_() && !state.m_60713_(Blocks.f_152480_)) break;
            newLights.add(bp);
        }

        // Last tick's lights that fall outside the new beam are cleared only if they are still
        // light blocks, so anything placed there since is kept.
        for (BlockPos bp : oldLights) {
            if (!newLights.contains(bp)) {
                BlockState state = level.m_8055_(bp);
                if (state.m_60713_(Blocks.f_152480_)) level.m_46597_(bp, Blocks.f_50016_.m_49966_());
            }
        }

        for (BlockPos bp : newLights) {
            // Only air is replaced, so a position that already holds a light block keeps it
            // unchanged.
            if (level.m_8055_(bp).m_60795_())
                level.m_46597_(bp, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, LIGHT_LEVEL));
        }

        activeLights.put(id, newLights);
    }

    private void removeLight(Level level, UUID id) {
        // The set is cleared rather than removed, so the map keeps an empty entry for the player.
        if (!activeLights.containsKey(id)) return;
        for (BlockPos bp : activeLights.get(id)) {
            // Checking the block type means a block built over a light in the meantime survives.
            BlockState state = level.m_8055_(bp);
            if (state.m_60713_(Blocks.f_152480_)) level.m_46597_(bp, Blocks.f_50016_.m_49966_());
        }
        activeLights.get(id).clear();
    }

    /**
     * Returns true when charge was added, and false for a non-flashlight stack or one that is
     * already full.
     */
    public static boolean tryRecharge(ItemStack flashlightStack, Player player, ItemStack batteryStack) {
        if (!(flashlightStack.m_41720_() instanceof FlashlightItem)) return false;
        CompoundTag tag = flashlightStack.m_41784_();
        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
        int current = tag.m_128451_(ENERGY_TAG);
        if (current >= MAX_ENERGY) {
            if (!player.m_9236_().m_5776_())
                player.m_5661_(Component.m_237113_("§eФонарик уже полностью заряжен"), true);
            return false;
        }

        // The sum is clamped, so with 11900 stored any charge above 100 is cut off at MAX_ENERGY.
        int newEnergy = Math.min(MAX_ENERGY, current + BatteryItem.CHARGE_AMOUNT);
        tag.m_128405_(ENERGY_TAG, newEnergy);

        // The energy tag is written on both sides, but the battery is consumed and the feedback
        // given only on the server.
        if (!player.m_9236_().m_5776_()) {
            batteryStack.m_41774_(1);
            player.m_5496_(SoundEvents.f_11871_, 1.0F, 1.5F);
            player.m_5661_(Component.m_237113_("§aФонарик подзаряжен! §7[§6" + newEnergy + "§7/§6" + MAX_ENERGY + "§7]"), true);
        }
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // Building the tooltip writes the default keys into the stack's tag when they are missing.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
        if (!tag.m_128441_(ENABLED_TAG)) tag.m_128379_(ENABLED_TAG, false);

        int energy = tag.m_128451_(ENERGY_TAG);
        boolean enabled = tag.m_128471_(ENABLED_TAG);

        tooltip.add(Component.m_237113_("§e§lТактический Фонарик"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§7Статус: " + (enabled ? "§a✔ Включен" : "§8✖ Выключен")));
        // Integer math gives, for example, 6000 * 100 / 12000 = 50%, and the largest product,
        // 1,200,000, fits in an int.
        tooltip.add(Component.m_237113_("§7Заряд: §6" + energy + "§7/§6" + MAX_ENERGY + " §7(" + (energy * 100 / MAX_ENERGY) + "%)"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§7▸ Дальность луча: §a" + DISTANCE + " блоков"));
        tooltip.add(Component.m_237113_("§7▸ Расход: §c" + CONSUMPTION_AMOUNT + " ед/сек"));
        // The runtime shown assumes one drain per second, so a full 12000 shows 600 seconds.
        tooltip.add(Component.m_237113_("§7▸ Время работы: §b" + (energy / CONSUMPTION_AMOUNT) + " сек"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§eНажмите §6ПКМ §eдля вкл/выкл"));
        tooltip.add(Component.m_237113_("§7Заряжается батарейками"));
        super.m_7373_(stack, world, tooltip, flag);
    }
}
