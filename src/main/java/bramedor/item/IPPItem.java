/*
 * Defines a timed healing item whose use can be interrupted by losing health and whose end heals 4
 * points. m_7203_ stores two values on the stack's tag: the m_6144_ result under QuickHeal and the
 * player's m_21223_ value under startHealth. m_8105_ reads QuickHeal to pick the use length. Each
 * tick, m_5929_ checks health against startHealth and draws a progress bar. m_5922_ clears
 * startHealth and heals either a nearby other entity or the user, then removes one item from the
 * stack.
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

public class IPPItem extends Item {
    /**
     * Default use length of 80; m_5929_ divides the remaining count by 20 for display, so a fresh
     * use shows 4.0с, matching the tooltip's 4 sec.
     */
    private static final int BASE_DURATION = 80;
    public static final SoundEvent BANDAGE_SOUND = SoundEvent.m_262824_(
            new ResourceLocation("military_equipment:bandages")
    );

    public IPPItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON)
        );
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // QuickHeal is written in m_7203_; a stack failing the m_41782_() guard is never quick and
        // gets BASE_DURATION, while the quick value 53 comes to roughly the tooltip's 2.6 s.
        boolean quick = stack.m_41782_() && stack.m_41783_().m_128471_("QuickHeal");
        return quick ? 53 : BASE_DURATION;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // These lines are fixed text and read nothing from the code, so changing BASE_DURATION, 53
        // or the heal amount means editing them by hand.
        tooltip.add(Component.m_237113_("§bБыстрое базовое лечение."));
        tooltip.add(Component.m_237113_("§7Время использования (ПКМ): §f4 сек"));
        tooltip.add(Component.m_237113_("§7При лечении другого (Shift+ПКМ): §f2.6 сек"));
        tooltip.add(Component.m_237113_("§7Эффект лечения: §a+4 HP"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Both keys are rewritten on every start, so a QuickHeal value left from an earlier use
        // never carries over, and startHealth becomes the baseline m_5929_ checks against.
        stack.m_41784_().m_128379_("QuickHeal", player.m_6144_());
        stack.m_41784_().m_128350_("startHealth", player.m_21223_());
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), BANDAGE_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // Runs only when level.f_46443_ is false and the user is a Player; any other entity gets
        // no interruption check and no bar.
        if (level.f_46443_ || !(entity instanceof Player player)) return;

        float startHealth = stack.m_41784_().m_128457_("startHealth");
        // The comparison is strict, so equal or higher health passes; any drop calls m_5810_,
        // removes startHealth and returns before the bar is drawn.
        if (player.m_21223_() < startHealth) {
            player.m_5661_(Component.m_237113_("❌ Лечение прервано (получен урон)")
                    .m_130948_(Style.f_131099_.m_178520_(0xFF5555)), true);
            player.m_5810_();
            stack.m_41749_("startHealth");
            return;
        }

        int total = m_8105_(stack);
        // count is the remaining length, so used grows from 0 toward total; for example, total 80
        // with count 60 gives used 20 and progress 0.25.
        int used = total - count;
        float progress = (float) used / total;

        int bars = 10;
        // The cast truncates, so 0.25 × 10 = 2.5 becomes 2, giving two green cells followed by
        // eight gray ones.
        int fill = (int)(progress * bars);
        StringBuilder bar = new StringBuilder("§7[");
        for (int i = 0; i < bars; i++) {
            bar.append(i < fill ? "§a█" : "§7░");
        }
        bar.append("§7]");
        // Shows the remaining seconds to one decimal; Locale.ROOT keeps the decimal point the same
        // on every system locale, so count 60 shows 3.0с.
        player.m_5661_(Component.m_237113_(bar + " " + String.format(Locale.ROOT, "%.1fс", count / 20f)), true);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        // The key removal and the sound both come before the f_46443_ check, so they run on both
        // sides.
        stack.m_41749_("startHealth");
        level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.2F);

        if (!level.f_46443_) {
            // For a quick use, the search looks for the nearest LivingEntity within
            // user.m_20191_().m_82400_(3.0); the check below skips the user if it is the result.
            boolean quick = stack.m_41782_() && stack.m_41783_().m_128471_("QuickHeal");
            if (quick) {
                LivingEntity target = level.m_45963_(
                        LivingEntity.class,
                        TargetingConditions.m_148353_(),
                        user,
                        user.m_20185_(), user.m_20186_(), user.m_20189_(),
                        user.m_20191_().m_82400_(3.0)
                );
                if (target != null && target != user) {
                    target.m_5634_(4.0F);
                    stack.m_41774_(1);
                    // Returning here skips the self-heal, so one item heals only one entity.
                    return stack;
                }
            }
            // Reached when QuickHeal is false or no other entity was found, so a quick use with
            // nobody near still heals the user by the same 4.0F.
            user.m_5634_(4.0F);
            stack.m_41774_(1);
        }
        return stack;
    }
}
