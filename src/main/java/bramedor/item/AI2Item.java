/*
 * Implements a single-stack medical item that, after being held for USE_TIME ticks, removes every
 * effect from its user and uses up one of its MAX_USES uses. Right-click plays the kit sound and
 * starts the hold through ItemUtils.m_150959_. m_5929_ then draws a ten-cell progress bar with the
 * seconds left, computed from the remaining duration it receives, and m_5922_ applies the cure.
 * findAi2Sound serves both sound points and callers fall back to a vanilla sound, so the kit sound
 * is heard once when the hold starts and again when it finishes.
 */
package bramedor.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class AI2Item extends Item {
    /**
     * Hold length in ticks; m_8105_ returns it and m_5929_ divides by that result, so it must stay
     * above zero.
     */
    private static final int USE_TIME = 60;
    /**
     * Passed to m_41503_ in the constructor; each finished use applies 1 damage, matching the four
     * uses in the tooltip, so changing it means changing that tooltip line too.
     */
    private static final int MAX_USES = 4;

    public AI2Item() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41503_(MAX_USES)
                .m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_TIME; // 60 ticks (3 секунды)
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§eИндивидуальная аптечка АИ-2"));
        tooltip.add(Component.m_237113_("§7Эффект: §cснимает все негативные эффекты"));
        tooltip.add(Component.m_237113_("§7Время использования: §f3 сек"));
        tooltip.add(Component.m_237113_("§7Использований: §f4"));
    }

    // Поиск звука сначала в пространстве имён military_equipment, затем bramedor
    private static SoundEvent findAi2Sound() {
        // Returns null when neither namespace has a registered "ais" sound; every caller in this
        // class replaces null with SoundEvents.f_11871_.
        SoundEvent s = ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("military_equipment", "ais"));
        if (s != null)
            return s;
        s = ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("bramedor", "ais"));
        return s;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        SoundEvent sound = findAi2Sound();
        if (sound == null) {
            sound = SoundEvents.f_11871_;
        }
        // The server broadcasts the sound to nearby players but the user, and the user's client
        // plays it locally. The sound therefore plays when the hold starts, whether or not the use
        // completes.
        if (!level.m_5776_()) {
            level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
        } else {
            player.m_5496_(sound, 1.0F, 1.0F);
        }
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // Runs only when f_46443_ is false and the user is a player, so non-player users get no
        // bar.
        if (!level.f_46443_ && entity instanceof Player player) {
            int total = m_8105_(stack);
            int used = total - remainingUseDuration;
            // Example: with 30 of 60 ticks remaining, used is 30, progress 0.5 and fill 5, giving
            // five green and five grey cells followed by "1.5с"; with 59 remaining, progress is
            // about 0.017 and fill truncates to 0.
            float progress = (float) used / total; // 0..1
            int bars = 10;
            int fill = (int) (progress * bars);
            StringBuilder bar = new StringBuilder();
            bar.append("§7[" );
            for (int i = 0; i < bars; i++) {
                bar.append(i < fill ? "§a█" : "§7░");
            }
            bar.append("§7]");
            // Locale.ROOT keeps a dot as the decimal separator whatever the default locale is.
            player.m_5661_(
                Component.m_237113_(bar.toString() + " " + String.format(Locale.ROOT, "%.1fс", remainingUseDuration / 20.0f)),
                true
            );
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Effects are cleared and the stack damaged only in this branch; the other branch just
        // plays the sound to the player, mirroring the split in m_7203_.
        if (!level.f_46443_) {
            // Убираем все эффекты
            entity.m_21219_();
            // damageItem(amount, entity, onBroken)
            stack.m_41622_(1, entity, e -> {
                if (entity instanceof Player p) {
                    p.m_21190_(p.m_7655_());
                }
            });
            // Воспроизведение звука использования (fallback на ванильный, если кастомный не найден)
            SoundEvent sound = findAi2Sound();
            if (sound == null) {
                sound = SoundEvents.f_11871_;
            }
            // Heard by those nearby but the user, whose client plays it below.
            level.m_6263_(entity instanceof Player p ? p : null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
        } else {
            SoundEvent sound = findAi2Sound();
            if (sound == null) {
                sound = SoundEvents.f_11871_;
            }
            if (entity instanceof Player p) {
                p.m_5496_(sound, 1.0F, 1.0F);
            }
        }
        // The same stack is returned even after the break callback has run.
        return stack;
    }
}
