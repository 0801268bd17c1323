/*
 * Drives a ground-launched drone: it sits still until launchToTarget gives it a block position,
 * then climbs to a fixed altitude, flies level toward the target, dives onto it and explodes. The
 * server tick moves a phase number from 0 to 4, sets velocity each tick and turns the drone to
 * match through updateRotationTowardsVelocity. forceLoadChunksAround keeps a square of chunks
 * forced around the drone, and releaseChunks frees it on detonation or removal. While still
 * grounded, the owner can pick the drone up as its spawn egg, which also clears a matching link in
 * the player's capability variables; owner, target, phase and flags persist through the entity's
 * NBT tag.
 */
package bramedor.entity;

import java.util.UUID;

import bramedor.init.BrameDorModEntities;
import bramedor.network.BrameDorModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class Geran2Entity extends PathfinderMob {
    /**
     * Absolute Y that ends the climb; level flight holds whatever height the climb stopped at,
     * which may be slightly above this.
     */
    private static final float CRUISE_ALTITUDE = 150.0f;
    /**
     * Horizontal speed in blocks per tick during level flight. The climb scales it by 0.5, so the
     * horizontal drift there is at most 0.75.
     */
    private static final float CRUISE_SPEED = 1.5f;
    /**
     * Speed along the straight line to the target block during the dive.
     */
    private static final float DIVE_SPEED = 3.0f;
    /**
     * Strength passed to the level's explosion call in explode.
     */
    private static final float EXPLOSION_POWER = 8.0f;
    /**
     * Chunks forced on each side of the drone's chunk; 4 gives a 9 by 9 square of 81 chunks.
     */
    private static final int CHUNK_LOAD_RADIUS = 4;
    /**
     * Horizontal distance from the target at which level flight turns into the dive.
     */
    private static final double DIVE_START_DISTANCE = 80.0;

    /**
     * If playing this sound throws, playEngineSound falls back to the short sound and then to a
     * built-in one.
     */
    private static final SoundEvent SHAHED_SOUND_LONG =
            SoundEvent.m_262824_(new ResourceLocation("military_equipment:shahed5"));

    private static final SoundEvent SHAHED_SOUND_SHORT =
            SoundEvent.m_262824_(new ResourceLocation("military_equipment:shahed1"));

    private static final SoundEvent EXPLOSION_SOUND = SoundEvent
            .m_262824_(new ResourceLocation("military_equipment:explo"));

    /**
     * Null until setOwner is called; with no owner, any sneaking player with an empty hand may
     * pick the drone up.
     */
    private UUID ownerUUID;
    /**
     * Null until launchToTarget; phases 1 to 3 return early each tick while it is null, leaving
     * the phase unchanged.
     */
    private BlockPos targetPos;
    /**
     * Only launchToTarget moves it off 0 (or back to 1); the tick only advances it 1 to 2 to 3 to
     * 4.
     */
    private int phase = 0; // 0 = ожидание на земле, 1 = набор высоты, 2 = полет к цели, 3 = пикирование, 4 =
                           // взрыв
    private boolean hasTarget = false;
    /**
     * Counts server ticks until detonation; the dive uses its parity to emit smoke every second
     * tick.
     */
    private int tickCounter = 0;

    /**
     * Ticks until the next engine sound in phases 1 to 3; zero at launch makes the sound play on
     * the first flight tick, and it is parked at -1000 once the drone has exploded.
     */
    private int engineSoundCooldown = 0;
    /**
     * At 20 ticks per second, 100 ticks is one engine sound every five seconds.
     */
    private static final int SOUND_INTERVAL_LONG = 100;
    private static final int SOUND_INTERVAL_SHORT = 20;

    /**
     * Set by explode and by the removal hook so that detonation and chunk release each happen
     * once, and the tick stops all flight logic.
     */
    private boolean hasExploded = false;
    /**
     * Centre of the chunk square last forced, so the same square is released when the drone
     * moves on.
     */
    private ChunkPos forcedChunk;

    /**
     * Builds the entity from the network spawn packet; the packet's contents are not read and the
     * type comes from the mod's registered entity.
     */
    public Geran2Entity(PlayMessages.SpawnEntity packet, Level world) {
        super(BrameDorModEntities.GERAN_2.get(), world);
        initEntity();
    }

    public Geran2Entity(EntityType<Geran2Entity> type, Level world) {
        super(type, world);
        initEntity();
    }

    /**
     * Shared by both constructors so every spawn path applies the same initial settings.
     */
    private void initEntity() {
        m_274367_(0.6f);
        f_21364_ = 0;
        m_21557_(false);
        m_20242_(false);
        m_21530_();
    }

    /**
     * Forge's spawning packet makes the client construct this entity through the packet
     * constructor above.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }

    public static void init() {
    }

    /**
     * Starts from the base mob attributes and overrides five of them with 0, 20, 0, 0 and 512.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.0);
        builder = builder.m_22268_(Attributes.f_22276_, 20.0);
        builder = builder.m_22268_(Attributes.f_22284_, 0.0);
        builder = builder.m_22268_(Attributes.f_22281_, 0.0);
        builder = builder.m_22268_(Attributes.f_22277_, 512.0);
        return builder;
    }

    /**
     * Handles pickup: on the server, a sneaking player with an empty hand gets the drone back as
     * its spawn egg, and every other interaction passes. The client side reports success at once
     * and leaves the decision to the server.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (player.m_9236_().m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        ItemStack heldItem = player.m_21120_(hand);

        if (player.m_6144_() && heldItem.m_41619_()) {
            // A different owner is refused; an unowned drone can be taken by anyone.
            if (ownerUUID != null && !ownerUUID.equals(player.m_20148_())) {
                player.m_5661_(Component.m_237113_("§c§l[✗] §cЭтот дрон вам не принадлежит!"), false);
                return InteractionResult.FAIL;
            }

            // Only the grounded phase 0 allows pickup, so a launched drone stays in the world.
            if (phase >= 1) {
                player.m_5661_(Component.m_237113_("§c§l[✗] §cНельзя забрать дрон в полёте!"), false);
                return InteractionResult.FAIL;
            }

            // Finds the item by scanning every registered item for a spawn egg whose entity type
            // equals this entity's, stopping at the first match; null means no such egg exists.
            ItemStack droneItem = null;
            try {
                for (Item item : ForgeRegistries.ITEMS) {
                    if (item instanceof SpawnEggItem spawnEgg) {
                        if (spawnEgg.m_43228_(null) == this.m_6095_()) {
                            droneItem = new ItemStack(item);
                            break;
                        }
                    }
                }

                if (droneItem != null && !droneItem.m_41619_()) {
                    // The drone is removed only when the inventory accepted the stack, so a full
                    // inventory leaves it in the world.
                    if (player.m_150109_().m_36054_(droneItem)) {
                        player.m_5661_(Component.m_237113_("§a§l[✓] §aГерань-2 возвращена в инвентарь"), false);
                        // The player's remote link is cleared and synced only when it names this
                        // drone's UUID; a link to another drone is left as it was.
                        player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .ifPresent(vars -> {
                                    String currentUUID = m_20148_().toString();
                                    if (currentUUID.equals(vars.droneLinkedUUID)) {
                                        vars.droneLinkedUUID = "";
                                        vars.droneLinkedX = 0;
                                        vars.droneLinkedY = 0;
                                        vars.droneLinkedZ = 0;
                                        vars.syncPlayerVariables(player);
                                        player.m_5661_(Component.m_237113_("§e§l[!] §eОтвязан от пульта"), false);
                                    }
                                });
                        this.m_146870_();
                        return InteractionResult.SUCCESS;
                    } else {
                        player.m_5661_(Component.m_237113_("§c§l[✗] §cНедостаточно места в инвентаре!"), false);
                        return InteractionResult.FAIL;
                    }
                } else {
                    player.m_5661_(Component.m_237113_("§c§l[✗] §cНе найдено яйцо призыва для дрона!"), false);
                    return InteractionResult.FAIL;
                }
            } catch (Exception e) {
                player.m_5661_(Component.m_237113_("§c§l[✗] §cОшибка подбора дрона!"), false);
                e.printStackTrace();
                return InteractionResult.FAIL;
            }
        }

        return InteractionResult.PASS;
    }

    public void setOwner(UUID uuid) {
        this.ownerUUID = uuid;
    }

    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    /**
     * Starts a flight: stores the target, enters the climb phase, passes true to m_20242_
     * (initEntity passed false) and zeroes the sound cooldown. Calling it again mid-flight sends
     * the drone back to phase 1, which hands over to phase 2 on the next tick if it is already at
     * cruise height.
     */
    public void launchToTarget(int targetX, int targetY, int targetZ) {
        this.targetPos = new BlockPos(targetX, targetY, targetZ);
        this.hasTarget = true;
        this.phase = 1;
        this.m_20242_(true);
        this.engineSoundCooldown = 0;
    }

    public boolean isLinkedTo(UUID playerUUID) {
        // False for an unowned drone even when the argument is null.
        return ownerUUID != null && ownerUUID.equals(playerUUID);
    }

    public BlockPos getPosition() {
        return this.m_20183_();
    }

    @Override
    public void m_6043_() {
    }

    @Override
    public boolean m_8023_() {
        return true;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_8119_() {
        // The inherited tick always runs; the flight logic below runs only on the server and only
        // until the drone has exploded.
        super.m_8119_();

        if (this.m_9236_().m_5776_()) {
            return;
        }

        if (hasExploded) {
            return;
        }

        tickCounter++;

        // The square is re-forced every tick so the area stays loaded as the drone moves; a
        // failure here is ignored and flight continues.
        try {
            forceLoadChunksAround();
        } catch (Exception e) {
        }

        if (phase >= 1 && phase <= 3) {
            engineSoundCooldown--;

            if (engineSoundCooldown <= 0) {
                playEngineSound();
                engineSoundCooldown = SOUND_INTERVAL_LONG;
            }
        }

        switch (phase) {
            case 0:
                // Grounded: motion is zeroed and pitch reset every tick, so the drone stays where
                // it was placed.
                m_20256_(Vec3.f_82478_);
                this.m_146926_(0);
                break;

            case 1:
                // Rises 0.5 per tick while drifting toward the target's column. Example: from Y 64
                // it takes about (150 - 64) / 0.5 = 172 ticks to reach 150, after which the next
                // tick switches to level flight.
                if (this.m_20186_() < CRUISE_ALTITUDE) {
                    if (targetPos == null)
                        return;
                    Vec3 currentPos = this.m_20182_();
                    // Aiming at cruise height over the target tilts the normalised direction
                    // upward while the drone is still far below 150, so its horizontal part, and
                    // with it the drift, is smaller then.
                    Vec3 targetVec = new Vec3(targetPos.m_123341_() + 0.5, CRUISE_ALTITUDE, targetPos.m_123343_() + 0.5);

                    Vec3 direction = targetVec.m_82546_(currentPos).m_82541_();
                    Vec3 velocity = new Vec3(
                            direction.f_82479_ * CRUISE_SPEED * 0.5,
                            0.5,
                            direction.f_82481_ * CRUISE_SPEED * 0.5);
                    m_20256_(velocity);
                    updateRotationTowardsVelocity(velocity);
                } else {
                    phase = 2;
                }
                break;

            case 2:
                if (targetPos == null)
                    return;
                Vec3 currentPos = this.m_20182_();

                // Measured to the block's corner, not the +0.5 centre used for steering; half a
                // block makes no difference against the 80-block threshold.
                double horizontalDistance = Math.sqrt(
                        Math.pow(currentPos.f_82479_ - targetPos.m_123341_(), 2) +
                                Math.pow(currentPos.f_82481_ - targetPos.m_123343_(), 2));

                if (horizontalDistance < DIVE_START_DISTANCE) {
                    // On the switching tick no new velocity is set, so the previous tick's motion
                    // carries over for one tick.
                    phase = 3;
                } else {
                    Vec3 targetVec = new Vec3(targetPos.m_123341_() + 0.5, CRUISE_ALTITUDE,
                            targetPos.m_123343_() + 0.5);

                    Vec3 direction = targetVec.m_82546_(currentPos).m_82541_();
                    // Vertical velocity is zero, so the drone holds the altitude reached in the
                    // climb.
                    Vec3 velocity = new Vec3(
                            direction.f_82479_ * CRUISE_SPEED,
                            0,
                            direction.f_82481_ * CRUISE_SPEED);
                    m_20256_(velocity);
                    updateRotationTowardsVelocity(velocity);
                }
                break;

            case 3:
                if (targetPos == null)
                    return;
                Vec3 pos = this.m_20182_();
                // Unlike the cruise phases, the dive aims at the centre of the target block
                // including its own Y.
                Vec3 finalTarget = new Vec3(targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5,
                        targetPos.m_123343_() + 0.5);

                Vec3 direction = finalTarget.m_82546_(pos);
                double distance = direction.m_82553_();

                // Below 0.1 blocks the direction is too short to normalise reliably, so the
                // previous velocity is kept.
                if (distance > 0.1) {
                    Vec3 normalizedDir = direction.m_82541_();
                    // Covers up to 3 blocks per tick. Example: starting 80 blocks out at Y 150
                    // against a target at Y 64, the line is about sqrt(80² + 86²) ≈ 117 blocks,
                    // roughly 40 ticks.
                    Vec3 velocity = normalizedDir.m_82490_(DIVE_SPEED);
                    m_20256_(velocity);
                    updateRotationTowardsVelocity(velocity);

                    if (tickCounter % 2 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
                        try {
                            serverLevel.m_8767_(ParticleTypes.f_123762_,
                                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                    2, 0.1, 0.1, 0.1, 0.01);
                        } catch (Exception e) {
                        }
                    }
                }

                // Detonation triggers near the target, on ground or collision, or at a Y no more
                // than one block above the target block. The 3-block radius matches the dive step:
                // from 4 blocks away one step leaves about 1, so the drone cannot skip past the
                // target.
                if (distance < 3.0 || this.m_20096_() || this.f_19863_ || this.f_19862_ ||
                        this.m_20186_() <= targetPos.m_123342_() + 1) {
                    // The explosion itself happens on the next tick, in case 4.
                    phase = 4;
                }
                break;

            case 4:
                explode();
                break;
        }
    }

    /**
     * Plays the long engine sound at the drone; if that throws, the short sound at volume 8 is
     * tried, then a built-in sound at volume 4 and lower pitch. The null player argument excludes
     * nobody from hearing it.
     */
    private void playEngineSound() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            try {
                serverLevel.m_6263_(null,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SHAHED_SOUND_LONG,
                        SoundSource.HOSTILE,
                        10.0F, 1.0F);
            } catch (Exception e) {
                try {
                    serverLevel.m_6263_(null,
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            SHAHED_SOUND_SHORT,
                            SoundSource.HOSTILE,
                            8.0F, 1.0F);
                } catch (Exception e2) {
                    serverLevel.m_6263_(null,
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            SoundEvents.f_11886_,
                            SoundSource.HOSTILE,
                            4.0F, 0.7F);
                }
            }
        }
    }

    /**
     * Detonates once: sounds, particle bursts, the explosion, chunk release, then removal. Each
     * stage has its own try block, so a failure in one does not stop the later ones.
     */
    private void explode() {
        if (hasExploded) {
            return;
        }
        // Set before anything else so a repeated call, or the removal hook run by the removal
        // below, does nothing more.
        hasExploded = true;
        engineSoundCooldown = -1000;

        // On a client level the entity is only removed, with no sound, particles or explosion.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            double x = this.m_20185_();
            double y = this.m_20186_();
            double z = this.m_20189_();

            try {
                serverLevel.m_6263_(null, x, y, z,
                        EXPLOSION_SOUND,
                        SoundSource.HOSTILE,
                        15.0F, 1.0F);
            } catch (Exception e) {
                serverLevel.m_6263_(null, x, y, z,
                        SoundEvents.f_11913_,
                        SoundSource.HOSTILE,
                        10.0F, 0.8F);

                serverLevel.m_6263_(null, x, y, z,
                        SoundEvents.f_11892_,
                        SoundSource.HOSTILE,
                        8.0F, 0.6F);
            }

            try {
                // Three particles stacked one block apart, starting at the drone's position.
                for (int i = 0; i < 3; i++) {
                    serverLevel.m_8767_(ParticleTypes.f_123812_,
                            x, y + i, z,
                            1, 0, 0, 0, 0);
                }

                // Draws 150 random directions, yaw over the full circle and pitch between -90 and
                // 90 degrees, each with a speed from 0.5 to 2.5. A count of 0 makes the three
                // offsets act as the particle's velocity, scaled by the last argument.
                for (int i = 0; i < 150; i++) {
                    double angle = serverLevel.f_46441_.m_188500_() * Math.PI * 2;
                    double pitch = (serverLevel.f_46441_.m_188500_() - 0.5) * Math.PI;
                    double speed = 0.5 + serverLevel.f_46441_.m_188500_() * 2.0;

                    double vx = Math.cos(angle) * Math.cos(pitch) * speed;
                    double vy = Math.sin(pitch) * speed;
                    double vz = Math.sin(angle) * Math.cos(pitch) * speed;

                    serverLevel.m_8767_(ParticleTypes.f_123744_,
                            x, y, z,
                            0, vx, vy, vz, 0.3);

                    // Every fourth direction, 38 of the 150 (i = 0, 4, …, 148), also gets a second
                    // particle at 60 percent of that velocity.
                    if (i % 4 == 0) {
                        serverLevel.m_8767_(ParticleTypes.f_123756_,
                                x, y, z,
                                0, vx * 0.6, vy * 0.6, vz * 0.6, 0.1);
                    }
                }

                // Velocities range up to 2.5 each way horizontally and 0 to 3 upward, never
                // downward.
                for (int i = 0; i < 100; i++) {
                    double vx = (serverLevel.f_46441_.m_188500_() - 0.5) * 5.0;
                    double vy = serverLevel.f_46441_.m_188500_() * 3.0;
                    double vz = (serverLevel.f_46441_.m_188500_() - 0.5) * 5.0;

                    serverLevel.m_8767_(ParticleTypes.f_123755_,
                            x, y, z,
                            0, vx, vy, vz, 0.2);
                }

                // Same shape as the previous burst with a smaller spread: up to 1.5 horizontally
                // and 0 to 2 upward.
                for (int i = 0; i < 60; i++) {
                    double vx = (serverLevel.f_46441_.m_188500_() - 0.5) * 3.0;
                    double vy = serverLevel.f_46441_.m_188500_() * 2.0;
                    double vz = (serverLevel.f_46441_.m_188500_() - 0.5) * 3.0;

                    serverLevel.m_8767_(ParticleTypes.f_123815_,
                            x, y, z,
                            0, vx, vy, vz, 0.15);
                }
            } catch (Exception e) {
            }

            try {
                // Uses TNT-style block interaction and passes no source entity.
                serverLevel.m_254849_(null, x, y, z, EXPLOSION_POWER,
                        net.minecraft.world.level.Level.ExplosionInteraction.TNT);
            } catch (Exception e) {
            }

            // The chunks last forced are released before removal. Once the entity is gone, this
            // code no longer runs for it.
            try {
                releaseChunks();
            } catch (Exception e) {
            }

            this.m_146870_();
        } else {
            this.m_146870_();
        }
    }

    /**
     * Points the drone along its velocity and sets its pitch, then copies the new yaw and pitch
     * into f_19859_ and f_19860_. A velocity whose squared length is at or below 1e-7 leaves the
     * rotation untouched.
     */
    private void updateRotationTowardsVelocity(Vec3 velocity) {
        if (velocity.m_82556_() > 1.0E-7) {
            double horizontalDist = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ +
                    velocity.f_82481_ * velocity.f_82481_);

            if (horizontalDist > 1.0E-4) {
                // The two-argument arc tangent of z over x, in degrees, shifted by 90: moving
                // along +z (x 0, z 1) gives 90 - 90 = 0.
                float targetYaw = (float) (Mth.m_14136_(velocity.f_82481_, velocity.f_82479_) * (180.0 / Math.PI)) - 90.0F;
                this.m_146922_(targetYaw);
                this.f_19859_ = this.m_146908_();
            }

            float targetPitch;
            // Nearly vertical motion has no usable heading, so the pitch is picked by phase alone.
            if (horizontalDist < 1.0E-3) {
                if (phase == 1) {
                    targetPitch = 40.0F;
                } else if (phase == 3) {
                    targetPitch = -45.0F;
                } else {
                    targetPitch = 0.0F;
                }
            } else {
                // Computed from the climb angle, then overridden: the climb always shows 40 and a
                // descending dive -45, so only level flight (pitch 0) and a rising dive keep the
                // computed value.
                targetPitch = (float) (Mth.m_14136_(-velocity.f_82480_, horizontalDist) * (180.0 / Math.PI));

                if (phase == 1) {
                    targetPitch = 40.0F;
                } else if (phase == 3 && velocity.f_82480_ < 0) {
                    targetPitch = -45.0F;
                }
            }

            this.m_146926_(targetPitch);
            this.f_19860_ = this.m_146909_();
        }
    }

    /**
     * forceLoadChunksAround() and releaseChunks() must use the same radius, so that the chunks
     * loaded around a centre are the ones released around it. Once the drone crosses into another
     * chunk the square around the old centre is released before the new one is forced.
     */
    private void forceLoadChunksAround() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            ChunkPos droneChunk = new ChunkPos(this.m_20183_());
            if (forcedChunk != null && !forcedChunk.equals(droneChunk))
                releaseChunks();
            forcedChunk = droneChunk;

            for (int x = -CHUNK_LOAD_RADIUS; x <= CHUNK_LOAD_RADIUS; x++) {
                for (int z = -CHUNK_LOAD_RADIUS; z <= CHUNK_LOAD_RADIUS; z++) {
                    // Example: in chunk (10, -3) the square spans chunk x 6 to 14 and z -7 to 1.
                    ChunkPos chunkPos = new ChunkPos(droneChunk.f_45578_ + x, droneChunk.f_45579_ + z);
                    serverLevel.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, true);
                }
            }
        }
    }

    /**
     * Releases around the remembered centre, or the drone's current chunk if nothing was forced
     * yet. forcedChunk is not cleared, so a later call releases the same square again.
     */
    private void releaseChunks() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            ChunkPos droneChunk = forcedChunk != null ? forcedChunk : new ChunkPos(this.m_20183_());
            for (int x = -CHUNK_LOAD_RADIUS; x <= CHUNK_LOAD_RADIUS; x++) {
                for (int z = -CHUNK_LOAD_RADIUS; z <= CHUNK_LOAD_RADIUS; z++) {
                    ChunkPos chunkPos = new ChunkPos(droneChunk.f_45578_ + x, droneChunk.f_45579_ + z);
                    serverLevel.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, false);
                }
            }
        }
    }

    @Override
    public boolean m_5545_(LevelAccessor world, MobSpawnType spawnReason) {
        // Returns true only for command, spawn-egg and dispenser spawn reasons.
        return spawnReason == MobSpawnType.COMMAND || spawnReason == MobSpawnType.SPAWN_EGG
                || spawnReason == MobSpawnType.DISPENSER;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Target coordinates are written only when a target exists; phase, flags and the sound
        // cooldown are always written.
        super.m_7380_(compound);
        if (ownerUUID != null)
            compound.m_128362_("OwnerUUID", ownerUUID);
        if (targetPos != null) {
            compound.m_128405_("TargetX", targetPos.m_123341_());
            compound.m_128405_("TargetY", targetPos.m_123342_());
            compound.m_128405_("TargetZ", targetPos.m_123343_());
        }
        compound.m_128405_("Phase", phase);
        compound.m_128379_("HasTarget", hasTarget);
        compound.m_128405_("EngineSoundCooldown", engineSoundCooldown);
        compound.m_128379_("HasExploded", hasExploded);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // A tag without TargetX leaves targetPos as it was, and missing phase or flags read as 0
        // and false, giving a grounded, unexploded drone. A saved HasExploded of true keeps the
        // tick from running any flight logic.
        super.m_7378_(compound);
        if (compound.m_128403_("OwnerUUID")) {
            ownerUUID = compound.m_128342_("OwnerUUID");
        }
        if (compound.m_128441_("TargetX")) {
            targetPos = new BlockPos(
                    compound.m_128451_("TargetX"),
                    compound.m_128451_("TargetY"),
                    compound.m_128451_("TargetZ"));
        }
        phase = compound.m_128451_("Phase");
        hasTarget = compound.m_128471_("HasTarget");
        engineSoundCooldown = compound.m_128451_("EngineSoundCooldown");
        hasExploded = compound.m_128471_("HasExploded");
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        if (!hasExploded) {
            hasExploded = true;
            engineSoundCooldown = -1000;
            try {
                releaseChunks();
            } catch (Exception e) {
            }
        }
        super.m_142687_(reason);
    }
}
