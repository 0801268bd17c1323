/*
 * Implements a single-use healing item that is held in use for a timed period and heals 8 health
 * at the end. Starting use records two things in the stack's tag: whether this is the quick
 * variant, and the user's current health. On each using tick on the server, current health is
 * compared with that record; if it fell, the use is cancelled with a message, and otherwise a
 * ten-cell progress bar is shown. Finishing removes the health record and plays a sound. Then, on
 * the server, it heals a nearby living entity in quick mode or else the user, and takes one item
 * off the stack.
 */
package bramedor.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class TourniquetItem extends Item {
    private static final int BASE_DURATION = 120; // 6 секунд
    public static final SoundEvent  BANDAGE_SOUND= SoundEvent.m_262824_(new ResourceLocation("military_equipment:bandages"));

    public TourniquetItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    /**
     * The length depends on the QuickHeal entry written when use starts: 80 ticks when it is true,
     * otherwise 120. A stack with no tag also gets 120.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        boolean isQuick = stack.m_41782_() && stack.m_41783_().m_128471_("QuickHeal");
        return isQuick ? 80 : BASE_DURATION; // Быстрое=4с, Обычное=6с
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§9Среднее лечение при кровотечениях."));
        tooltip.add(Component.m_237113_("§7Время использования (ПКМ): §f6 сек"));
        tooltip.add(Component.m_237113_("§7При лечении другого (Shift+ПКМ): §f4 сек"));
        tooltip.add(Component.m_237113_("§7Эффект лечения: §a+8 HP"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Сохраняем параметры применения в NBT
        stack.m_41784_().m_128379_("QuickHeal", player.m_6144_());
        // Both entries are written before use begins, so the duration and the damage check read
        // this use's values. QuickHeal takes the value of player.m_6144_(), which the tooltip ties
        // to Shift.
        stack.m_41784_().m_128350_("startHealth", player.m_21223_());

        // Отдельный звук
        level.m_6263_(
                null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                BANDAGE_SOUND,
                SoundSource.PLAYERS,
                1.0F, 1.0F
        );

        // Hands off to ItemUtils.m_150959_ to begin the timed use; the sound plays at the player's
        // position first.
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // Выполняется только на сервере
        if(!level.f_46443_ && entity instanceof Player player) {
            float startHealth = stack.m_41784_().m_128457_("startHealth");

            // Проверка получения урона
            if (player.m_21223_() < startHealth) {
                // Any drop below the recorded health ends the use, even a fraction of a point. The
                // message is shown, player.m_5810_() is called and startHealth is removed, then
                // the method returns without drawing a bar.
                player.m_5661_(Component.m_237113_("❌ Лечение прервано (получен урон)")
                        .m_130948_(Style.f_131099_.m_178520_(0xFF5555)), true);
                player.m_5810_();
                stack.m_41749_("startHealth");
                return;
            }

            // Расчет прогресса
            int total = m_8105_(stack);
            int used = total - count;
            float progress = (float)used / total;
            int bars = 10;
            int fill = (int)(progress * bars);

            // Генерация элементов прогресс-бара
            StringBuilder bar = new StringBuilder("§7[");
            for(int i = 0; i < bars; i++) {
                bar.append(i < fill ? "§a█" : "§7░");
            }
            bar.append("§7]");

            // Форматирование времени
            String time = String.format(Locale.ROOT, "%.1fс", count/20.0f);

            // Вывод прогресса в строку действия
            player.m_5661_(Component.m_237113_(bar + " " + time), true);
        }
    }
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        // startHealth is cleared on finish, but QuickHeal stays on the stack until the next use
        // overwrites it.
        stack.m_41749_("startHealth");

        // Отдельный звук
        level.m_6263_(
                null,
                user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_11871_,
                SoundSource.PLAYERS,
                1.0F, 1.2F
        );

        // The sound above plays on either side, but healing and consuming the item happen only
        // when f_46443_ is false.
        if (!level.f_46443_) {
            boolean isQuick = stack.m_41782_() && stack.m_41783_().m_128471_("QuickHeal");

            if (isQuick) {
                // Looks for the living entity nearest the user's position, within the user's box
                // grown by 3, and passes the user to the search.
                LivingEntity nearest = level.m_45963_(
                        LivingEntity.class,
                        TargetingConditions.m_148353_(),
                        user,
                        user.m_20185_(), user.m_20186_(), user.m_20189_(),
                        user.m_20191_().m_82400_(3.0)
                );

                // If the search finds nothing other than the user, quick mode falls through and
                // the user is healed instead, so the item still heals someone.
                if (nearest != null && nearest != user) {
                    nearest.m_5634_(8.0f);
                    stack.m_41774_(1);
                    return stack;
                }
            }

            user.m_5634_(8.0f);
            stack.m_41774_(1);
        }

        // Returns the same stack after it has been shrunk, so it may be empty.
        return stack;
    }
}
