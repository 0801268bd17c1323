/*
 * Runs a delayed artillery strike for an entity and spends one matching item from a player's hands
 * or inventory. execute reads target X and Z from the open menu and checks the range against a
 * 200-block limit. It then queues a delayed stage that finds the player again and checks the range
 * again. That stage starts the falling-shell effect and queues the explosion, block breaking,
 * particles, sound and a report. A persistent-data cooldown flag blocks overlapping strikes from
 * one entity. The queued callbacks capture copies of the target and the player's UUID string, not
 * the local variables.
 */
package bramedor.procedures;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModMenus;
import bramedor.init.BrameDorModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class ArtilleryStrikeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// A set cooldown flag stops the call before any state changes. The flag is cleared by the
		// callback queued below (delay 100), or at once when the range check fails.
		if (entity.getPersistentData().m_128471_("artillery_cooldown"))
			return;
		entity.getPersistentData().m_128379_("artillery_cooldown", true);
		BrameDorMod.queueServerWork(100, () -> {
			if (entity != null) {
				entity.getPersistentData().m_128379_("artillery_cooldown", false);
			}
		});
		double targetX = 0;
		double targetZ = 0;
		boolean usedOwnPosition = false;

		if (entity instanceof Player player) {
			// Reads only when the open menu offers menu state. Text fields "one" and "thee" at
			// index 0 give X and Z. Any other menu leaves the target at 0,0.
			if (player.f_36096_ instanceof BrameDorModMenus.MenuAccessor menuAccessor) {
				String xStr = menuAccessor.getMenuState(0, "one", "");
				String zStr = menuAccessor.getMenuState(0, "thee", "");
				targetX = parseDouble(xStr);
				targetZ = parseDouble(zStr);

				// Blank or unparsable fields both parse to 0, so a real target at exactly 0,0 is
				// also treated as "not given". Here the item is taken at once, and the later
				// removal is skipped through usedOwnPosition so that only one item is spent.
				if (targetX == 0 && targetZ == 0) {
					targetX = entity.m_20185_();
					targetZ = entity.m_20189_();
					usedOwnPosition = true;
					sendMessage(entity, "§c[Артиллерия] Координаты не указаны. Стреляю по текущей позиции!");

					if (!player.m_150110_().f_35937_) {
						removeArtilleryItem(player);
					}
				}
			}
		}

		double playerX = entity.m_20185_();
		double playerZ = entity.m_20189_();
		// Horizontal distance only; Y is ignored. Example: player at (0,0) and target (120,160)
		// gives 200 and passes. A target of (150,150) gives about 212 and is refused.
		double distance = Math.sqrt(Math.pow(targetX - playerX, 2) + Math.pow(targetZ - playerZ, 2));

		double MAX_DISTANCE = 200.0;
		if (distance > MAX_DISTANCE) {
			sendMessage(entity, "§c[Артиллерия] Ошибка: Цель слишком далеко! Максимальная дальность: 200 блоков. Ваша цель: "
					+ (int) distance + " блоков.");
			entity.getPersistentData().m_128379_("artillery_cooldown", false);
			return;
		}

		sendMessage(entity,
				"§a[Артиллерия] Цель подтверждена. Дистанция: " + (int) distance + " блоков. Подготовка...");

		if (!usedOwnPosition && entity instanceof Player player && !player.m_150110_().f_35937_) {
			removeArtilleryItem(player);
		}

		double finalTargetX = targetX;
		double finalTargetZ = targetZ;
		// The UUID is kept as a string so the delayed stage can find the player again among the
		// level's current players.
		String playerUUID = entity.m_20149_();

		BrameDorMod.queueServerWork(200, () -> {
			if (world instanceof ServerLevel serverLevel) {

				// Находим игрока
				ServerPlayer operator = null;
				// If the player has left this level when the delay ends, the loop finds nobody and
				// the strike is dropped without a message.
				for (ServerPlayer p : serverLevel.m_6907_()) {
					if (p.m_20149_().equals(playerUUID)) {
						operator = p;
						break;
					}
				}

				if (operator == null)
					return;

				ServerPlayer finalOperator = operator;

				// Проверяем дистанцию еще раз
				double currentDistance = Math.sqrt(Math.pow(finalTargetX - operator.m_20185_(), 2)
						+ Math.pow(finalTargetZ - operator.m_20189_(), 2));
				// The player may have moved during the delay, so the limit is checked again from
				// their new position. If it fails, the item goes back unless the abilities flag
				// checked here is set.
				if (currentDistance > MAX_DISTANCE) {
					sendMessage(operator,
							"§c[Артиллерия] Отмена: Вы слишком далеко от цели после запуска!");
					if (!operator.m_150110_().f_35937_) {
						returnArtilleryItem(operator);
					}
					return;
				}

				sendMessage(operator, "§6[Артиллерия] Выстрел через 3... 2... 1...");

				// Два этапа:
				// Этап 1: Снаряд падает с высоты (3 секунды)
				// Этап 2: Взрыв при ударе (после 3 секунд)

				double explosionY = serverLevel.m_151558_() - 10; // Логическая высота
				// Both heights are worked out once and reused for every later effect, so all
				// stages share one impact point at groundY + 1.
				double groundY = findHighestGround(serverLevel, finalTargetX, finalTargetZ);

				// Создаем визуальный эффект падающего снаряда
				createFallingProjectileEffect(serverLevel, finalTargetX, explosionY, finalTargetZ, groundY);

				// Этап 2: Через 3 секунды - ВЗРЫВ!
				BrameDorMod.queueServerWork(60, () -> {
					// РЕАЛЬНЫЙ ВЗРЫВ
					createRealExplosion(serverLevel, finalTargetX, groundY + 1, finalTargetZ);

					// Эффекты
					createExplosionEffect(serverLevel, finalTargetX, groundY + 1, finalTargetZ);
					playArtillerySound(serverLevel, finalTargetX, groundY + 1, finalTargetZ);
					destroyBlocksInRadius(serverLevel, finalTargetX, groundY + 1, finalTargetZ);

					sendMessage(finalOperator, "§6[Артиллерия] Выстрел произведен по координатам: "
							+ (int) finalTargetX + ", " + (int) groundY + ", "
							+ (int) finalTargetZ + " (Дистанция: " + (int) currentDistance
							+ " блоков)");
				});
			}
		});
	}

	/**
	 * Takes one item, checking the main hand first, then the off hand, then every inventory slot
	 * in index order. It stops at the first stack that matches isArtilleryItem. If nothing
	 * matches, nothing is taken.
	 */
	private static void removeArtilleryItem(Player player) {
		if (!player.m_21205_().m_41619_()) {
			if (isArtilleryItem(player.m_21205_())) {
				player.m_21205_().m_41774_(1);
				return;
			}
		}
		if (!player.m_21206_().m_41619_()) {
			if (isArtilleryItem(player.m_21206_())) {
				player.m_21206_().m_41774_(1);
				return;
			}
		}
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack stack = player.m_150109_().m_8020_(i);
			if (!stack.m_41619_() && isArtilleryItem(stack)) {
				stack.m_41774_(1);
				return;
			}
		}
	}

	private static void returnArtilleryItem(Player player) {
		ItemStack returnStack = new ItemStack(
				ForgeRegistries.ITEMS.getValue(new ResourceLocation("military_equipment:artillery")));
		// The new stack is kept only if the registry lookup gave a non-empty stack. A full
		// inventory makes the insert fail, and the stack is then dropped at the player instead.
		if (!returnStack.m_41619_()) {
			if (!player.m_150109_().m_36054_(returnStack)) {
				player.m_36176_(returnStack, false);
			}
			sendMessage(player, "§a[Артиллерия] Снаряд возвращен.");
		}
	}

	private static boolean isArtilleryItem(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		// Matches by substring on the lowercased string this call returns for the item. Any item
		// whose string holds one of the four words counts.
		String itemName = stack.m_41720_().m_5524_().toLowerCase();
		return itemName.contains("artillery") || itemName.contains("arta") || itemName.contains("снаряд")
				|| itemName.contains("артиллерия");
	}

	private static void sendMessage(Entity entity, String message) {
		if (entity instanceof ServerPlayer serverPlayer) {
			serverPlayer.m_213846_(Component.m_237113_(message));
		} else if (entity instanceof Player player) {
			if (player.m_9236_().m_5776_()) {
				player.m_5661_(Component.m_237113_(message), false);
			}
		}
	}

	private static void createRealExplosion(ServerLevel level, double x, double y, double z) {
		// Power 6 with fire enabled. Passing null means no entity is credited with the explosion.
		level.m_255391_(null, x, y, z, 6f, true, Level.ExplosionInteraction.BLOCK);
	}

	private static void destroyBlocksInRadius(ServerLevel level, double centerX, double centerY, double centerZ) {
		int radius = 4;
		int radiusSquared = radius * radius;

		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					// Keeps offsets within squared distance 16, a sphere of radius 4 around the
					// floored centre. That is 257 of the 729 cube cells.
					if (dx * dx + dy * dy + dz * dz <= radiusSquared) {
						int blockX = (int) Math.floor(centerX) + dx;
						int blockY = (int) centerY + dy;
						int blockZ = (int) Math.floor(centerZ) + dz;

						BlockPos pos = new BlockPos(blockX, blockY, blockZ);
						BlockState blockState = level.m_8055_(pos);

						// Skips air, the five listed block types, and any state whose value from
						// this call is negative. Each broken block drops its items and sends 10
						// block particles.
						if (!blockState.m_60795_() &&
								!blockState.m_60713_(Blocks.f_50752_) &&
								!blockState.m_60713_(Blocks.f_50080_) &&
								!blockState.m_60713_(Blocks.f_50258_) &&
								!blockState.m_60713_(Blocks.f_50257_) &&
								!blockState.m_60713_(Blocks.f_50142_) &&
								blockState.m_60800_(level, pos) >= 0) {

							level.m_46961_(pos, true);

							BlockParticleOption particleOption = new BlockParticleOption(
									ParticleTypes.f_123794_,
									blockState);
							level.m_8767_(particleOption,
									blockX + 0.5, blockY + 0.5, blockZ + 0.5,
									10, 0.2, 0.2, 0.2, 0.05);
						}
					}
				}
			}
		}

		// Разрушаем землю под взрывом с проверкой блоков
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				if (dx * dx + dz * dz <= radiusSquared) {
					int blockX = (int) Math.floor(centerX) + dx;
					int blockZ = (int) Math.floor(centerZ) + dz;

					// A second pass over the radius-4 disk breaks the three blocks from centerY
					// down to centerY − 2. It uses the same exclusions but sends no particles.
					for (int blockY = (int) centerY; blockY > (int) centerY - 3; blockY--) {
						BlockPos pos = new BlockPos(blockX, blockY, blockZ);
						BlockState blockState = level.m_8055_(pos);

						if (!blockState.m_60795_() &&
								!blockState.m_60713_(Blocks.f_50752_) &&
								!blockState.m_60713_(Blocks.f_50080_) &&
								!blockState.m_60713_(Blocks.f_50258_) &&
								!blockState.m_60713_(Blocks.f_50257_) &&
								!blockState.m_60713_(Blocks.f_50142_) &&
								blockState.m_60800_(level, pos) >= 0) {
							level.m_46961_(pos, true);
						}
					}
				}
			}
		}
	}

	private static void createFallingProjectileEffect(ServerLevel level, double x, double startY, double z,
			double groundY) {
		int steps = 20;
		// Splits the drop into 20 equal steps. Example: startY 310 and groundY 70 give 12 per
		// step, so the effect moves from Y 310 down to 82. Step i is queued at delay 3i.
		double heightStep = (startY - groundY) / steps;

		for (int i = 0; i < steps; i++) {
			final int step = i;
			final double currentY = startY - (heightStep * step);

			BrameDorMod.queueServerWork(step * 3, () -> {
				// Звук полета
				for (ServerPlayer player : level.m_6907_()) {
					double distance = Math.sqrt(Math.pow(player.m_20185_() - x, 2) +
							Math.pow(player.m_20186_() - currentY, 2) +
							Math.pow(player.m_20189_() - z, 2));

					if (distance <= 100.0) {
						// Volume falls with distance, then is scaled by 0.3. At 10 blocks it is
						// (0.3 − 0.1) × 0.3 = 0.06. At 25 blocks or more the 0.05 floor gives
						// 0.015. Players beyond 100 blocks hear nothing.
						float volume = (float) Math.max(0.05, 0.3 - (distance / 100.0));
						player.f_8906_.m_9829_(new ClientboundSoundPacket(
								Holder.m_205709_(BrameDorModSounds.ARTNAC.get()),
								SoundSource.AMBIENT, x, currentY, z,
								volume * 0.3f, 2.0f, level.m_213780_().m_188505_()));
					}
				}

				level.m_8767_(ParticleTypes.f_123796_, x, currentY, z, 2, 0.1, 0.1, 0.1, 0.01);
				level.m_8767_(ParticleTypes.f_123815_, x, currentY, z, 1, 0, 0, 0, 0.02);
			});
		}
	}

	private static void createExplosionEffect(ServerLevel level, double x, double y, double z) {
		// Ядро взрыва
		for (int i = 0; i < 40; i++) {
			// Each particle group scatters at random: X and Z inside a box of the given width
			// centred on the impact point, Y upward from it. The sparks stay at y.
			level.m_8767_(ParticleTypes.f_123813_,
					x + (Math.random() - 0.5) * 5,
					y + Math.random() * 5,
					z + (Math.random() - 0.5) * 5,
					1, 0, 0, 0, 0.15);
		}

		// Дым
		for (int i = 0; i < 80; i++) {
			level.m_8767_(ParticleTypes.f_123796_,
					x + (Math.random() - 0.5) * 8,
					y + Math.random() * 8,
					z + (Math.random() - 0.5) * 8,
					4, 0.3, 0.3, 0.3, 0.04);
		}

		// Огонь
		for (int i = 0; i < 60; i++) {
			level.m_8767_(ParticleTypes.f_123744_,
					x + (Math.random() - 0.5) * 7,
					y + Math.random() * 7,
					z + (Math.random() - 0.5) * 7,
					3, 0.15, 0.15, 0.15, 0.06);
			level.m_8767_(ParticleTypes.f_123815_,
					x + (Math.random() - 0.5) * 6,
					y + Math.random() * 6,
					z + (Math.random() - 0.5) * 6,
					3, 0.08, 0.08, 0.08, 0.08);
		}

		// Искры
		for (int i = 0; i < 50; i++) {
			level.m_8767_(ParticleTypes.f_123759_,
					x + (Math.random() - 0.5) * 10,
					y,
					z + (Math.random() - 0.5) * 10,
					3, 0.4, 0.6, 0.4, 0.02);
		}

		// Ударная волна
		for (int i = 0; i < 30; i++) {
			// Shock-wave particles start at a random angle and a radius of up to 6. Their motion
			// points outward along that same angle.
			double angle = Math.random() * Math.PI * 2;
			double radius = Math.random() * 6;
			double waveX = x + Math.cos(angle) * radius;
			double waveZ = z + Math.sin(angle) * radius;
			level.m_8767_(ParticleTypes.f_123777_, waveX, y + Math.random() * 4, waveZ,
					2, Math.cos(angle) * 0.15, 0.08, Math.sin(angle) * 0.15, 0.03);
		}
	}

	private static void playArtillerySound(ServerLevel level, double x, double y, double z) {
		for (ServerPlayer player : level.m_6907_()) {
			double distance = Math.sqrt(Math.pow(player.m_20185_() - x, 2) +
					Math.pow(player.m_20186_() - y, 2) +
					Math.pow(player.m_20189_() - z, 2));

			if (distance <= 100.0) {
				// Volume is 1 − d/100, floored at 0.1. A listener 50 blocks away gets 0.5, and one
				// at 95 gets 0.1. Pitch is random in 0.8–1.2.
				float volume = (float) Math.max(0.1, 1.0 - (distance / 100.0));
				player.f_8906_.m_9829_(new ClientboundSoundPacket(
						Holder.m_205709_(BrameDorModSounds.ARTNAC.get()),
						SoundSource.AMBIENT, x, y, z,
						volume, 0.8f + level.m_213780_().m_188501_() * 0.4f,
						level.m_213780_().m_188505_()));
			}
		}
	}

	private static double findHighestGround(ServerLevel level, double x, double z) {
		BlockPos maxPos = new BlockPos((int) x, level.m_151558_() - 1, (int) z);
		// Scans down from one below the level's top bound to its bottom. It returns the Y just
		// above the first position that passes both non-empty checks. A column with no such block
		// gives 64.
		for (int y = level.m_151558_() - 1; y >= level.m_141937_(); y--) {
			BlockPos checkPos = new BlockPos((int) Math.floor(x), y, (int) Math.floor(z));
			if (!level.m_46859_(checkPos) && !level.m_8055_(checkPos).m_60795_()) {
				return y + 1;
			}
		}
		return 64;
	}

	private static double parseDouble(String s) {
		try {
			// Trims the text before parsing. Any exception, including one from a null string,
			// gives 0, which execute treats as "not given".
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
