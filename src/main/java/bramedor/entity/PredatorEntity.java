/*
 * Models a steerable flying missile that one player launches and guides, and that blows up on
 * impact, on command, when its fuel runs out or when it drops below y -64. Control passes from
 * launch (phase 2) through steer calls (phase 3) into the per-call update m_8119_. That update
 * burns fuel, plays engine sound and reapplies rotation and velocity from targetPitch and
 * targetYaw, then moves to phase 4, where explode runs once. The controller player's capability
 * variables receive fuel updates and are cleared when the camera is returned. A square of chunks
 * around the missile stays forced and is released as the missile moves, explodes or is removed,
 * with hasExploded gating the final teardown.
 */
package bramedor.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModEntities;
import bramedor.network.BrameDorModVariables;
import bramedor.network.SetPredatorCameraMessage;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.PlayMessages;

public class PredatorEntity extends PathfinderMob {
    // ============ КОНСТАНТЫ ============
    private static final float CRUISE_SPEED = 5.0F;
    /**
     * CRUISE_SPEED and BOOST_SPEED are the length of the velocity vector that updateVelocity
     * builds; the boost value applies only while the last accepted steer call passed boost true.
     */
    private static final float BOOST_SPEED = 7.0F;
    /**
     * Serves both as the strength of the deferred explosion and as the volume of the main
     * explosion sound; the two extra sounds use 0.8 and 0.6 of it.
     */
    private static final float EXPLOSION_POWER = 10.0F;
    /**
     * Radius in chunks around the missile's chunk, so the forced square is 2*5+1 = 11 chunks wide,
     * 121 chunks in all.
     */
    private static final int CHUNK_LOAD_RADIUS = 5;
    private static final SoundEvent ENGINE_SOUND = SoundEvent.m_262824_(new ResourceLocation("military_equipment:racetafly"));

    private static final SoundEvent EXPLOSION_SOUND = SoundEvent.m_262824_(new ResourceLocation("military_equipment:racetaatac"));

    private UUID ownerUUID;
    /**
     * Player who launched the missile; fuel sync, the direct engine sound and camera return look
     * this player up in the level, and isControlledBy compares against it.
     */
    private UUID controllerUUID;
    /**
     * 0 holds the missile still, 2 is launched, 3 has been steered at least once, and 4 triggers
     * the explosion; detonate also accepts 1.
     */
    private int phase = 0;
    private int tickCounter = 0;
    /**
     * Drops by one per update while in phase 2 or 3, so the starting 1200 lasts 1200 updates
     * before phase 4 is forced.
     */
    public int fuelRemaining = 60 * 20;
    private float targetPitch = 90.0F;
    private float targetYaw = 0.0F;
    private boolean boosting = false;
    /**
     * Starts at 0, so the first in-flight update plays the engine sound at once; after that it is
     * reset to SOUND_INTERVAL.
     */
    private int engineSoundCooldown = 0;
    private static final int SOUND_INTERVAL = 30;

    /**
     * Set once, when the missile explodes or is removed. compareAndSet in the update and in the
     * removal hook lets only one of them tear down, and the update returns early once the flag is
     * set.
     */
    private final AtomicBoolean hasExploded = new AtomicBoolean(false);
    /**
     * Second guard inside explode, so its body runs at most once even if it is called again.
     */
    private final AtomicBoolean isExploding = new AtomicBoolean(false);
    /**
     * Centre of the chunk square last forced, so the same square is released when the missile
     * moves on.
     */
    private ChunkPos forcedChunk;

    /**
     * Both constructors share initEntity; this one takes the entity type from the registry instead
     * of from a parameter.
     */
    public PredatorEntity(PlayMessages.SpawnEntity packet, Level world) {
        super(BrameDorModEntities.PREDATOR.get(), world);
        initEntity();
    }

    public PredatorEntity(EntityType<PredatorEntity> type, Level world) {
        super(type, world);
        initEntity();
    }

    private void initEntity() {
        m_274367_(0.6F);
        this.f_21364_ = 0;
        this.m_21557_(false);
        this.m_20242_(true);
        this.m_21530_();
    }

    /**
     * Returns Forge's entity spawning packet, which pairs with the constructor taking
     * PlayMessages.SpawnEntity.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }

    public static void init() {}

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base mob builder and overrides five attribute values.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.0);
        builder = builder.m_22268_(Attributes.f_22276_, 30.0);
        builder = builder.m_22268_(Attributes.f_22284_, 0.0);
        builder = builder.m_22268_(Attributes.f_22281_, 0.0);
        builder = builder.m_22268_(Attributes.f_22277_, 512.0);
        return builder;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ============ ПУБЛИЧНЫЕ МЕТОДЫ ============
    public void setOwner(UUID uuid) {
        this.ownerUUID = uuid;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    /**
     * Binds the missile to the player as both controller and owner, aims it along the player's yaw
     * with targetPitch 90, writes that rotation at once and sets the first velocity. With pitch
     * 90, updateVelocity gives vy = sin(-90°) * 5 = -5 and no horizontal part.
     */
    public void launch(Player controller) {
        this.controllerUUID = controller.m_20148_();
        this.ownerUUID = controller.m_20148_();
        this.phase = 2;
        this.m_20242_(true);
        targetYaw = controller.m_146908_();
        targetPitch = 90.0F;
        m_146926_(targetPitch);
        f_19860_ = targetPitch;
        m_146922_(targetYaw);
        f_19859_ = targetYaw;
        m_5616_(targetYaw);
        f_20886_ = targetYaw;
        updateVelocity();
    }

    /**
     * Ignored unless the missile is in flight and has not exploded. Pitch is clamped to [-89, 89],
     * so the first steer after launch lowers 90 to at most 89; yaw accumulates without wrapping.
     * The boost flag is replaced on every call, and the first accepted call moves phase 2 to 3.
     */
    public void steer(float pitchDelta, float yawDelta, boolean boost) {
        if ((phase == 2 || phase == 3) && !hasExploded.get()) {
            targetPitch = Mth.m_14036_(targetPitch + pitchDelta, -89.0F, 89.0F);
            targetYaw += yawDelta;
            this.boosting = boost;
            applyRotation();
            updateVelocity();
            if (phase == 2) {
                phase = 3;
            }
        }
    }

    /**
     * Copies targetPitch and targetYaw into each rotation setter and field listed, so all of them
     * carry the target values.
     */
    private void applyRotation() {
        this.m_146926_(targetPitch);
        this.f_19860_ = targetPitch;
        this.m_146922_(targetYaw);
        this.f_19859_ = targetYaw;
        this.m_5616_(targetYaw);
        this.f_20886_ = targetYaw;
    }

    /**
     * Turns the target angles into a velocity of fixed length, with yaw offset by 90° and pitch
     * negated. Example: yaw 0, pitch 0, cruising gives yawRad = 90°, so vx = 0, vy = 0, vz = 5;
     * pitch -30 gives vy = sin(30°) * 5 = 2.5 and a horizontal part of cos(30°) * 5 ≈ 4.33.
     */
    private void updateVelocity() {
        float speed = boosting ? BOOST_SPEED : CRUISE_SPEED;
        double yawRad = Math.toRadians(targetYaw + 90.0F);
        double pitchRad = Math.toRadians(-targetPitch);
        double vx = Math.cos(yawRad) * Math.cos(pitchRad) * speed;
        double vy = Math.sin(pitchRad) * speed;
        double vz = Math.sin(yawRad) * Math.cos(pitchRad) * speed;
        this.m_20334_(vx, vy, vz);
    }

    public void detonate() {
        // Only marks phase 4; the explosion itself happens in the switch of the next update.
        if (phase >= 1 && phase <= 3 && !hasExploded.get()) {
            phase = 4;
        }
    }

    public boolean isControlledBy(UUID playerUUID) {
        return controllerUUID != null && controllerUUID.equals(playerUUID);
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
        // Order matters here: fuel is spent before the switch, so running dry sets phase 4 and
        // explodes within the same call, while a contact found inside case 2/3 explodes only on
        // the following call. tickCounter rises on every call, whatever the phase.
        super.m_8119_();
        if (m_9236_().m_5776_()) return;
        if (hasExploded.get()) return;

        tickCounter++;

        // Принудительная загрузка чанков
        try {
            // Failures are swallowed so a chunk problem never stops the flight logic.
            forceLoadChunksAround();
        } catch (Exception e) {
            // Игнорируем ошибки загрузки чанков
        }

        // Расход топлива и синхронизация с контроллером
        if ((phase == 2 || phase == 3)) {
            fuelRemaining--;
            // Fuel is pushed to the controller on every 20th value of tickCounter, not on every
            // call.
            if (tickCounter % 20 == 0 && controllerUUID != null) {
                syncFuelToController();
            }
            if (fuelRemaining <= 0) {
                phase = 4;
            }
        }

        // Звук двигателя
        if ((phase == 2 || phase == 3)) {
            engineSoundCooldown--;
            // Because the cooldown starts at 0, the sound plays on the first in-flight call and
            // then every 30 calls.
            if (engineSoundCooldown <= 0) {
                try {
                    m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ENGINE_SOUND, SoundSource.HOSTILE, 5.0F, boosting ? 1.3F : 1.0F);
                } catch (Exception e) {
                    // Fallback vanilla sound at lower volume and higher boost pitch, used when the
                    // custom sound throws.
                    m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11893_, SoundSource.HOSTILE, 3.0F, boosting ? 1.6F : 1.0F);
                }

                if (controllerUUID != null) {
                    try {
                        Player controller = m_9236_().m_46003_(controllerUUID);
                        if (controller instanceof ServerPlayer serverPlayer) {
                            // Also played to the controller player directly at volume 2, with the
                            // same boost pitch choice.
                            serverPlayer.m_6330_(ENGINE_SOUND, SoundSource.PLAYERS, 2.0F, boosting ? 1.3F : 1.0F);
                        }
                    } catch (Exception e) {
                        // Игнорируем ошибки
                    }
                }
                engineSoundCooldown = SOUND_INTERVAL;
            }
        }

        // Обработка состояний с защитой от ошибок
        switch (phase) {
            // Phase 0 zeroes the velocity on each call, so the missile stays in place until
            // launch.
            case 0:
                // Ждем запуска
                this.m_20256_(Vec3.f_82478_);
                break;
            case 2:
            case 3:
                // Rotation and velocity are rebuilt from the targets on every call, so any change
                // to them between calls is overwritten.
                applyRotation();
                updateVelocity();

                // Безопасный спавн частиц
                if (tickCounter % 2 == 0 && m_9236_() instanceof ServerLevel serverLevel) {
                    try {
                        serverLevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                1, 0.05, 0.05, 0.05, 0.01);
                        if (boosting) {
                            serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                    2, 0.1, 0.1, 0.1, 0.02);
                        }
                    } catch (Exception e) {
                        // Игнорируем ошибки
                    }
                }

                // Проверка столкновений
                if (this.f_19862_ || this.f_19863_ || this.m_20096_()) {
                    // Any of the three contact checks ends the flight; the explosion follows on
                    // the next call.
                    phase = 4;
                }
                // Dropping below y -64 also ends the flight.
                if (this.m_20186_() < -64) {
                    phase = 4;
                }
                break;
            case 4:
                // Фаза взрыва
                if (hasExploded.compareAndSet(false, true)) {
                    explode();
                }
                break;
        }
    }

    /**
     * Writes fuelRemaining into the controller's capability variables and syncs them; nothing
     * happens unless the controller is a ServerPlayer in this level.
     */
    private void syncFuelToController() {
        if (controllerUUID != null && m_9236_() instanceof ServerLevel) {
            try {
                Player controller = m_9236_().m_46003_(controllerUUID);
                if (controller instanceof ServerPlayer serverPlayer) {
                    controller.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
                        vars.predatorFuel = fuelRemaining;
                        vars.syncPlayerVariables(controller);
                    });
                }
            } catch (Exception e) {
                // Игнорируем ошибки синхронизации топлива
            }
        }
    }

    private void explode() {
        // Teardown runs in a fixed order: camera return, sounds, particles, removal, a deferred
        // explosion and then chunk release.
        if (isExploding.getAndSet(true)) return;

        // The position is captured before removal, so the effects and the deferred explosion use
        // the detonation point.
        double explodeX = m_20185_();
        double explodeY = m_20186_();
        double explodeZ = m_20189_();

        // Сначала возвращаем контроль камеры
        returnCameraToPlayer();

        // Взрыв эффектов
        if (m_9236_() instanceof ServerLevel serverLevel) {
            try {
                // Основной звук взрыва
                serverLevel.m_6263_(null, explodeX, explodeY, explodeZ, EXPLOSION_SOUND, SoundSource.HOSTILE, EXPLOSION_POWER, 1.0F);
            } catch (Exception e) {
                // Игнорируем ошибки
            }

            try {
                // Дополнительные звуки для красоты
                serverLevel.m_6263_(null, explodeX, explodeY, explodeZ, SoundEvents.f_11913_, SoundSource.HOSTILE, EXPLOSION_POWER * 0.8F, 0.7F);
                serverLevel.m_6263_(null, explodeX, explodeY, explodeZ, SoundEvents.f_11892_, SoundSource.HOSTILE, EXPLOSION_POWER * 0.6F, 0.5F);
            } catch (Exception e) {
                // Игнорируем ошибки
            }

            // Визуальные эффекты
            try {
                // Основное облако взрыва
                for (int i = 0; i < 5; i++) {
                    // Five clouds stacked at heights 0 to 4 above the detonation point.
                    serverLevel.m_8767_(ParticleTypes.f_123812_, explodeX, explodeY + i, explodeZ, 1, 0, 0, 0, 0);
                }

                // Осколки и огонь
                for (int i = 0; i < 150; i++) {
                    // Random direction: angle covers a full turn, pitch spans -90° to 90° and
                    // speed runs from 0.5 to 2.5. Every third of the 150 particles (50 in all)
                    // adds a second type at half that velocity.
                    double angle = serverLevel.f_46441_.m_188500_() * Math.PI * 2;
                    double pitch = (serverLevel.f_46441_.m_188500_() - 0.5) * Math.PI;
                    double speed = 0.5 + serverLevel.f_46441_.m_188500_() * 2.0;
                    double vx = Math.cos(angle) * Math.cos(pitch) * speed;
                    double vy = Math.sin(pitch) * speed;
                    double vz = Math.sin(angle) * Math.cos(pitch) * speed;

                    serverLevel.m_8767_(ParticleTypes.f_123744_, explodeX, explodeY, explodeZ, 0, vx, vy, vz, 0.3);
                    if (i % 3 == 0) {
                        serverLevel.m_8767_(ParticleTypes.f_123756_, explodeX, explodeY, explodeZ, 0, vx * 0.5, vy * 0.5, vz * 0.5, 0.1);
                    }
                }

                // Черный дым
                for (int i = 0; i < 80; i++) {
                    // Spread of ±3 horizontally and 0 to 4 upward.
                    double vx = (serverLevel.f_46441_.m_188500_() - 0.5) * 6.0;
                    double vy = serverLevel.f_46441_.m_188500_() * 4.0;
                    double vz = (serverLevel.f_46441_.m_188500_() - 0.5) * 6.0;
                    serverLevel.m_8767_(ParticleTypes.f_123755_, explodeX, explodeY, explodeZ, 0, vx, vy, vz, 0.2);
                }
            } catch (Exception e) {
                // Даже если эффекты не работают - это не критично
            }

            // Убираем entity
            m_146870_();

            // Взрыв урона (безопасно)
            try {
                // The explosion is handed to execute on m_7654_() with the captured coordinates
                // and EXPLOSION_POWER, after removal has already been requested.
                serverLevel.m_7654_().execute(() -> {
                    try {
                        serverLevel.m_255391_(null, explodeX, explodeY, explodeZ, EXPLOSION_POWER, false, Level.ExplosionInteraction.TNT);
                    } catch (Exception e) {
                        // Вообще не падаем
                    }
                });
            } catch (Exception e) {
                // Если даже это не работает - не страшно
            }

            // Быстро освобождаем чанки
            try {
                // The chunks last forced are released; those forced at earlier positions were
                // released as the missile moved on.
                releaseChunks();
            } catch (Exception e) {
                // Игнорируем
            }
        } else {
            // На клиенте просто удаляем сущность
            m_146870_();
        }
    }

    /**
     * Acts only when the controller is found and m_6084_ reports true. It then sends the camera
     * message, clears the controller's missile id, control flag and fuel, and syncs them.
     */
    private void returnCameraToPlayer() {
        if (controllerUUID == null) return;
        if (!(m_9236_() instanceof ServerLevel)) return;

        try {
            Player controller = m_9236_().m_46003_(controllerUUID);
            if (controller == null || !controller.m_6084_()) return;

            // Отправляем пакет для возврата камеры
            if (controller instanceof ServerPlayer serverPlayer) {
                try {
                    BrameDorMod.PACKET_HANDLER.send(
                            PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new SetPredatorCameraMessage("", false)
                    );
                } catch (Exception e) {
                    // Игнорируем ошибку отправки пакета
                }

                try {
                    // Сбрасываем состояние
                    controller.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
                        vars.predatorMissileUUID = "";
                        vars.predatorControlling = false;
                        vars.predatorFuel = 0;
                        vars.syncPlayerVariables(controller);
                    });
                } catch (Exception e) {
                    // Игнорируем ошибки capability
                }
            }
        } catch (Exception e) {
            // Если даже это не работает - все ок
        }
    }

    private void forceLoadChunksAround() {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            // Rebuilds the same chunk square each call; forcing an already forced chunk again is
            // harmless for the game. Once the missile crosses into another chunk the square
            // around the old centre is released first.
            ChunkPos missileChunk = new ChunkPos(this.m_20183_());
            if (forcedChunk != null && !forcedChunk.equals(missileChunk))
                releaseChunks();
            forcedChunk = missileChunk;
            for (int x = -CHUNK_LOAD_RADIUS; x <= CHUNK_LOAD_RADIUS; x++) {
                for (int z = -CHUNK_LOAD_RADIUS; z <= CHUNK_LOAD_RADIUS; z++) {
                    ChunkPos chunkPos = new ChunkPos(missileChunk.f_45578_ + x, missileChunk.f_45579_ + z);
                    serverLevel.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, true);
                }
            }
        }
    }

    /**
     * Same 11 by 11 square as forceLoadChunksAround, with the forced flag passed as false.
     */
    private void releaseChunks() {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            // Uses the centre of the last forceLoadChunksAround square, or the current position if
            // none was forced yet.
            ChunkPos missileChunk = forcedChunk != null ? forcedChunk : new ChunkPos(this.m_20183_());
            for (int x = -CHUNK_LOAD_RADIUS; x <= CHUNK_LOAD_RADIUS; x++) {
                for (int z = -CHUNK_LOAD_RADIUS; z <= CHUNK_LOAD_RADIUS; z++) {
                    ChunkPos chunkPos = new ChunkPos(missileChunk.f_45578_ + x, missileChunk.f_45579_ + z);
                    serverLevel.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, false);
                }
            }
        }
    }

    @Override
    public boolean m_5545_(LevelAccessor world, MobSpawnType spawnReason) {
        // Accepts only command, spawn egg and dispenser spawns; every other reason is refused.
        return spawnReason == MobSpawnType.COMMAND ||
                spawnReason == MobSpawnType.SPAWN_EGG ||
                spawnReason == MobSpawnType.DISPENSER;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves the flight state. forcedChunk, tickCounter, the sound cooldown and isExploding are
        // not stored, so after loading the chunks are forced afresh and the sound plays on the
        // next in-flight update.
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("OwnerUUID", ownerUUID);
        if (controllerUUID != null) tag.m_128362_("ControllerUUID", controllerUUID);
        tag.m_128405_("Phase", phase);
        tag.m_128405_("FuelRemaining", fuelRemaining);
        tag.m_128350_("TargetPitch", targetPitch);
        tag.m_128350_("TargetYaw", targetYaw);
        tag.m_128379_("Boosting", boosting);
        tag.m_128379_("HasExploded", hasExploded.get());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // UUIDs are read only when present. The other keys read back as 0 or false when absent,
        // which leaves a missing Phase at 0 and HasExploded at false.
        super.m_7378_(tag);
        if (tag.m_128403_("OwnerUUID")) {
            ownerUUID = tag.m_128342_("OwnerUUID");
        }
        if (tag.m_128403_("ControllerUUID")) {
            controllerUUID = tag.m_128342_("ControllerUUID");
        }
        phase = tag.m_128451_("Phase");
        fuelRemaining = tag.m_128451_("FuelRemaining");
        targetPitch = tag.m_128457_("TargetPitch");
        targetYaw = tag.m_128457_("TargetYaw");
        boosting = tag.m_128471_("Boosting");
        hasExploded.set(tag.m_128471_("HasExploded"));
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // При удалении entity тоже возвращаем контроль
        if (hasExploded.compareAndSet(false, true)) {
            engineSoundCooldown = -1000;
            returnCameraToPlayer();
            try {
                releaseChunks();
            } catch (Exception e) {
                // Игнорируем
            }
        }
        super.m_142687_(reason);
    }
}
