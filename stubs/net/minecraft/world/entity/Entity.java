// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
	public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

	private static int nextId;
	private final int id = ++nextId;
	private final EntityType<?> type;
	private Level level;
	private double x, y, z;
	public float f_19859_, f_19860_; // yRotO, xRotO
	private float yRot, xRot;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	public float width = 0.6f, height = 1.8f;
	private UUID uuid = UUID.randomUUID();
	private CompoundTag persistentData;
	private boolean shiftKeyDown, onGround;
	private RemovalReason removalReason;
	public int f_19797_; // tickCount
	private Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
	private boolean capsValid = true;
	public int f_19802_; // invulnerableTime

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		if (type != null) { width = type.m_20678_(); height = type.m_20679_(); }
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
		MinecraftForge.EVENT_BUS.post(event);
		caps = event.getCapabilities();
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (!capsValid)
			return LazyOptional.empty();
		for (ICapabilityProvider p : caps.values()) {
			LazyOptional<T> o = p.getCapability(cap, side);
			if (o.isPresent())
				return o;
		}
		return LazyOptional.empty();
	}

	public Level m_9236_() { return level; } // level
	public EntityType<?> m_6095_() { return type; } // getType
	public UUID m_20148_() { return uuid; } // getUUID
	public String m_20149_() { return uuid.toString(); } // getStringUUID
	public void m_20084_(UUID uuid) { this.uuid = uuid; } // setUUID
	public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

	public double m_20185_() { return x; } // getX
	public double m_20186_() { return y; } // getY
	public double m_20189_() { return z; } // getZ
	public Vec3 m_20182_() { return new Vec3(x, y, z); } // position
	public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); } // blockPosition
	public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPos
	public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); m_146922_(yRot); m_146926_(xRot); } // moveTo
	public float m_146908_() { return yRot; } // getYRot
	public Direction m_6350_() { // getDirection: the horizontal facing of the yaw
		return new Direction[] { Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST }[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
	}
	public float m_146909_() { return xRot; } // getXRot
	public void m_146922_(float r) { yRot = r; } // setYRot
	public void m_146926_(float r) { xRot = r; } // setXRot
	/**
	 * Always 0.85 of the height; the game takes the pose into account.
	 */
	public float m_20192_() { return height * 0.85f; } // getEyeHeight
	public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); } // getEyePosition
	public Vec3 m_20154_() { // getLookAngle
		double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
		return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}
	public net.minecraft.world.phys.HitResult m_19907_(double distance, float partialTick, boolean fluids) { // pick: the first non-air block along the look from the eyes
		// The partial tick and fluids flag are ignored, and the ray advances in 0.05 steps, so
		// thin corners can be missed; the game casts exactly against block shapes and passes
		// through fluids when the flag is false.
		Vec3 eye = m_146892_(), look = m_20154_();
		BlockPos prev = BlockPos.m_274561_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
		for (double d = 0; d <= distance; d += 0.05) {
			Vec3 p = eye.m_82549_(look.m_82490_(d));
			BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
			if (!level.m_8055_(pos).m_60795_()) {
				Direction face = prev.m_123342_() > pos.m_123342_() ? Direction.UP : prev.m_123342_() < pos.m_123342_() ? Direction.DOWN : prev.m_123341_() < pos.m_123341_() ? Direction.WEST : prev.m_123341_() > pos.m_123341_() ? Direction.EAST : prev.m_123343_() < pos.m_123343_() ? Direction.NORTH : Direction.SOUTH;
				return new net.minecraft.world.phys.BlockHitResult(p, face, pos, false);
			}
			prev = pos;
		}
		Vec3 end = eye.m_82549_(look.m_82490_(distance));
		return new net.minecraft.world.phys.HitResult(end) { public Type m_6662_() { return Type.MISS; } };
	}
	public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
	public void m_20256_(Vec3 v) { deltaMovement = v; } // setDeltaMovement
	public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); } // setDeltaMovement
	public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); } // getBoundingBox
	public double m_20275_(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; } // distanceToSqr
	public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown
	public void m_20260_(boolean b) { shiftKeyDown = b; } // setShiftKeyDown
	public boolean m_20096_() { return onGround; } // onGround
	public void m_6853_(boolean b) { onGround = b; } // setOnGround
	public boolean f_19862_, f_19863_; // horizontalCollision, verticalCollision
	private boolean noGravity;
	private float maxUpStep = 0.6f;
	public void m_20242_(boolean b) { noGravity = b; } // setNoGravity
	public boolean m_20068_() { return noGravity; } // isNoGravity
	public void m_274367_(float step) { maxUpStep = step; } // setMaxUpStep
	public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() { return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this); } // getAddEntityPacket
	public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { return net.minecraft.world.InteractionResult.PASS; } // interact

	/** move: by the motion, stopped by the level's solid blocks (Y, then X, then Z); sets the collision flags and onGround. */
	public void move(Vec3 m) {
		// Never steps up: maxUpStep is stored but unused here, while the game lifts a grounded
		// entity over ledges up to that height and applies the block speed factor.
		double dy = clip(1, m.f_82480_);
		m_6034_(x, y + dy, z);
		double dx = clip(0, m.f_82479_);
		m_6034_(x + dx, y, z);
		double dz = clip(2, m.f_82481_);
		m_6034_(x, y, z + dz);
		f_19862_ = dx != m.f_82479_ || dz != m.f_82481_;
		f_19863_ = dy != m.f_82480_;
		onGround = f_19863_ && m.f_82480_ < 0;
		m_20101_();
	}

	/** checkInsideBlocks: every block cell the bounding box overlaps gets entityInside. */
	protected void m_20101_() {
		AABB b = m_20191_();
		for (int bx = (int) Math.floor(b.f_82288_ + 1e-7); bx <= (int) Math.floor(b.f_82291_ - 1e-7); bx++)
			for (int by = (int) Math.floor(b.f_82289_ + 1e-7); by <= (int) Math.floor(b.f_82292_ - 1e-7); by++)
				for (int bz = (int) Math.floor(b.f_82290_ + 1e-7); bz <= (int) Math.floor(b.f_82293_ - 1e-7); bz++) {
					BlockPos p = new BlockPos(bx, by, bz);
					net.minecraft.world.level.block.state.BlockState s = level.m_8055_(p);
					s.m_60734_().m_7892_(s, level, p, this);
				}
	}
	public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) { return false; } // hurt (non-living: no health)

	/** How far the bounding box can go along the axis (0 x, 1 y, 2 z) before it meets a solid block. */
	private double clip(int axis, double d) {
		// Every cell passing the check counts as a full cube; the game collides against each
		// block's own collision shape, so slabs, stairs and fences differ.
		AABB b = m_20191_();
		double[] min = {b.f_82288_, b.f_82289_, b.f_82290_}, max = {b.f_82291_, b.f_82292_, b.f_82293_}, lo = min.clone(), hi = max.clone();
		if (d > 0) hi[axis] += d; else lo[axis] += d;
		for (int bx = (int) Math.floor(lo[0]); bx < hi[0]; bx++)
			for (int by = (int) Math.floor(lo[1]); by < hi[1]; by++)
				for (int bz = (int) Math.floor(lo[2]); bz < hi[2]; bz++) {
					int[] p = {bx, by, bz};
					boolean overlaps = true;
					for (int a = 0; a < 3; a++)
						if (a != axis && (p[a] + 1 <= min[a] || p[a] >= max[a])) overlaps = false;
					if (!overlaps || !level.m_8055_(new BlockPos(bx, by, bz)).m_280296_()) continue;
					if (d > 0 && p[axis] >= max[axis] - 1e-7) d = Math.min(d, Math.max(0, p[axis] - max[axis]));
					else if (d < 0 && p[axis] + 1 <= min[axis] + 1e-7) d = Math.max(d, Math.min(0, p[axis] + 1 - min[axis]));
				}
		return d;
	}

	public boolean m_213877_() { return removalReason != null; } // isRemoved
	public boolean m_6084_() { return !m_213877_(); } // isAlive
	public void m_142687_(RemovalReason reason) { removalReason = reason; invalidateCaps(); } // remove: its capabilities are invalidated
	public void m_146870_() { m_142687_(RemovalReason.DISCARDED); } // discard
	public void m_6074_() { m_142687_(RemovalReason.KILLED); } // kill
	public void revive() { removalReason = null; reviveCaps(); }
	public void invalidateCaps() { capsValid = false; }
	public void reviveCaps() { capsValid = true; }
	public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) { // playSound: heard by all but a playing player itself (its client plays it)
		level.m_6263_(this instanceof net.minecraft.world.entity.player.Player p ? p : null, x, y, z, sound, this instanceof net.minecraft.world.entity.player.Player ? net.minecraft.sounds.SoundSource.PLAYERS : net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
	}
	public void m_213846_(net.minecraft.network.chat.Component message) {} // sendSystemMessage
	public net.minecraft.world.damagesource.DamageSources m_269291_() { return new net.minecraft.world.damagesource.DamageSources(); } // damageSources

	/** One game tick of this entity. */
	public void m_8119_() { // tick
		// Only the counter and previous rotations move on; the game's base tick also handles fire,
		// air, fluids and portals.
		f_19797_++;
		f_19859_ = yRot;
		f_19860_ = xRot;
	}

	protected void m_7380_(CompoundTag tag) {} // addAdditionalSaveData
	protected void m_7378_(CompoundTag tag) {} // readAdditionalSaveData

	public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
		// Position and rotation are flat X, Y, Z, YRot and XRot entries; the game writes Pos and
		// Rotation lists plus motion, fire, air and other fields.
		tag.m_128347_("X", x);
		tag.m_128347_("Y", y);
		tag.m_128347_("Z", z);
		tag.m_128350_("YRot", yRot);
		tag.m_128350_("XRot", xRot);
		tag.m_128362_("UUID", uuid);
		if (persistentData != null)
			tag.m_128365_("ForgeData", persistentData);
		CompoundTag forgeCaps = new CompoundTag();
		caps.forEach((key, p) -> {
			if (p instanceof INBTSerializable<?> s)
				forgeCaps.m_128365_(key.toString(), s.serializeNBT());
		});
		tag.m_128365_("ForgeCaps", forgeCaps);
		m_7380_(tag);
		return tag;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void m_20258_(CompoundTag tag) { // load
		// Reads only the keys saveWithoutId writes; the game reads Pos, Motion and Rotation lists
		// and checks that their values are finite.
		m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
		yRot = tag.m_128457_("YRot");
		xRot = tag.m_128457_("XRot");
		if (tag.m_128403_("UUID"))
			uuid = tag.m_128342_("UUID");
		if (tag.m_128441_("ForgeData"))
			persistentData = tag.m_128469_("ForgeData");
		CompoundTag forgeCaps = tag.m_128469_("ForgeCaps");
		caps.forEach((key, p) -> {
			if (p instanceof INBTSerializable s && forgeCaps.m_128441_(key.toString()))
				s.deserializeNBT(forgeCaps.m_128423_(key.toString()));
		});
		m_7378_(tag);
	}
}
