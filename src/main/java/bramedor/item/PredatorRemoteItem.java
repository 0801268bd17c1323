/*
 * Item that lets each player launch one tracked PredatorEntity at a time. On use it reads the
 * player's stored missile UUID from the capability. It spawns a new missile only when that string
 * is null or empty, fails to parse, or matches no PredatorEntity in the player's ServerLevel.
 * spawnMissile places the missile, records its UUID and a controlling flag in the capability,
 * syncs them, and sends the player a SetPredatorCameraMessage carrying the same UUID.
 */
package bramedor.item;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import bramedor.entity.PredatorEntity;
import bramedor.init.BrameDorModEntities;
import bramedor.network.BrameDorModVariables;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PredatorRemoteItem extends Item {

    public PredatorRemoteItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Пульт запуска ракеты Predator").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("ПКМ для запуска ракеты").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_("WASD - управление").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("SHIFT - буст | SPACE - детонация").m_130940_(ChatFormatting.GREEN));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        
        // Everything happens only when m_5776_() is false and the player is a ServerPlayer;
        // otherwise only the result below is returned.
        if (!level.m_5776_()) {
            if (player instanceof ServerPlayer serverPlayer) {
                // If the capability is absent, ifPresent skips the body and no missile is spawned.
                player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> {

                        String existingMissileUUID = variables.predatorMissileUUID;
                        if (existingMissileUUID != null && !existingMissileUUID.isEmpty()) {
                            // Проверяем, существует ли еще ракета
                            if (level instanceof ServerLevel serverLevel) {
                                try {
                                    // UUID.fromString throws for a malformed string, and the catch
                                    // treats that the same as a missing missile.
                                    UUID uuid = UUID.fromString(existingMissileUUID);
                                    boolean found = false;
                                    // Scans every entity in this level only. A missile in another
                                    // level is not found, so a new one can be launched; an entity
                                    // with the same UUID that is not a PredatorEntity also counts
                                    // as absent.
                                    for (Entity entity : serverLevel.m_8583_()) {
                                        if (entity.m_20148_().equals(uuid) && entity instanceof PredatorEntity) {
                                            found = true;
                                            // Ракета еще существует
                                            player.m_5661_(Component.m_237113_("§c§l[✗] §cУ вас уже есть активная ракета Predator!"), false);
                                            break;
                                        }
                                    }

                                    if (!found) {
                                        // Ракета была уничтожена, можно создать новую
                                        spawnMissile(player, serverLevel, variables);
                                    }
                                } catch (Exception e) {
                                    // UUID невалидный, можно создать новую ракету
                                    spawnMissile(player, serverLevel, variables);
                                }
                            }
                        } else {
                            // Нет активной ракеты, создаем новую
                            if (level instanceof ServerLevel serverLevel) {
                                spawnMissile(player, serverLevel, variables);
                            }
                        }
                });
            }
        }
        
        // The returned result depends on m_5776_(), not on whether a missile was launched.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    private void spawnMissile(Player player, ServerLevel serverLevel, BrameDorModVariables.PlayerVariables variables) {
        // Создаем ракету
        PredatorEntity missile = new PredatorEntity(BrameDorModEntities.PREDATOR.get(), serverLevel);
        double spawnX = player.m_20185_();
        // Uses the player's X and Z but a fixed height of 300, whatever the player's own height,
        // with the player's m_146908_ value and 90 as the two angles.
        double spawnY = 300; // Высоко над игроком
        double spawnZ = player.m_20189_();
        missile.m_7678_(spawnX, spawnY, spawnZ, player.m_146908_(), 90);
        // The entity is added to the level before launch and before its UUID is stored, so the
        // next use of the remote finds it in the scan.
        serverLevel.m_7967_(missile);
        missile.launch(player);

        // Сохраняем UUID ракеты
        variables.predatorMissileUUID = missile.m_20149_();
        variables.predatorControlling = true;

        // Sync and the camera packet go only to this player, and only when it is a ServerPlayer,
        // which the caller already ensures.
        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            variables.syncPlayerVariables(player);

            // Отправляем пакет с ID ракеты на клиент
            bramedor.BrameDorMod.PACKET_HANDLER.send(
                net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> serverPlayer),
                new bramedor.network.SetPredatorCameraMessage(missile.m_20149_(), true)
            );
        }

        player.m_5661_(Component.m_237113_("§a§l[✓] §aРакета Predator в воздухе!"), false);
    }
}
