/*
 * Defines a timed medkit that works like the bandage item: use can be interrupted by losing
 * health, a progress bar runs each tick, and the heal is 16 points. m_7203_ stores QuickHeal and
 * startHealth on the tag, m_8105_ picks the use length from QuickHeal, and m_5929_ checks health
 * and draws the bar. m_5922_ heals a nearby other entity or the user. Unlike the bandage, each use
 * costs one through m_41622_ rather than shrinking the stack, which ties uses to the
 * m_41503_(MAX_USES) setting.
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

public class MedkitItem extends Item {
    private static final int BASE_DURATION = 200; // 10 секунд
    /**
     * Feeds both m_41503_ and the tooltip's use count, so changing it updates both.
     */
    private static final int MAX_USES = 3;
    public static final SoundEvent MEDKIT_SOUND = SoundEvent.m_262824_(
            new ResourceLocation("military_equipment:medkit")
    );

    public MedkitItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41503_(MAX_USES)
                .m_41497_(Rarity.EPIC)
        );
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        boolean quick = stack.m_41782_() && stack.m_41783_().m_128471_("QuickHeal");
        // The quick value 133 comes to roughly the tooltip's 6.6 s and 200 to 10 s; a stack
        // failing the m_41782_() guard always takes the full length.
        return quick ? 133 : BASE_DURATION;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The +16 HP text matches the 16.0F passed to m_5634_ below, but nothing here is computed,
        // so changes to durations or the heal must be copied by hand.
        tooltip.add(Component.m_237113_("§dМногофункциональная аптечка."));
        tooltip.add(Component.m_237113_("§7Время использования (ПКМ): §f10 сек"));
        tooltip.add(Component.m_237113_("§7При лечении другого (Shift+ПКМ): §f6.6 сек"));
        tooltip.add(Component.m_237113_("§7Эффект лечения: §a+16 HP"));
        tooltip.add(Component.m_237113_("§7Использований: §f" + MAX_USES));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Both keys are rewritten on every start, so an old QuickHeal value never carries over,
        // and startHealth becomes the baseline m_5929_ compares against.
        stack.m_41784_().m_128379_("QuickHeal", player.m_6144_());
        stack.m_41784_().m_128350_("startHealth", player.m_21223_());
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), MEDKIT_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // Runs only when level.f_46443_ is false and the user is a Player; other entities get no
        // interruption check or bar.
        if (level.f_46443_ || !(entity instanceof Player player)) return;

        float startHealth = stack.m_41784_().m_128457_("startHealth");
        // The comparison is strict, so health that stays the same or rises passes; any drop calls
        // m_5810_, removes startHealth and returns before the bar.
        if (player.m_21223_() < startHealth) {
            player.m_5661_(Component.m_237113_("❌ Лечение прервано (получен урон)")
                    .m_130948_(Style.f_131099_.m_178520_(0xFF5555)), true);
            player.m_5810_();
            stack.m_41749_("startHealth");
            return;
        }

        int total = m_8105_(stack);
        // For example, total 200 with count 150 gives used 50 and progress 0.25, which truncates
        // to two green cells out of ten.
        int used = total - count;
        float progress = (float) used / total;

        int bars = 10;
        int fill = (int)(progress * bars);
        StringBuilder bar = new StringBuilder("§7[");
        for (int i = 0; i < bars; i++) {
            bar.append(i < fill ? "§a█" : "§7░");
        }
        bar.append("§7]");
        // Locale.ROOT keeps the decimal point fixed across locales; count 150 shows 7.5с.
        player.m_5661_(Component.m_237113_(bar + " " + String.format(Locale.ROOT, "%.1fс", count / 20f)), true);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        // The key removal and the sound come before the f_46443_ check, so they run on both sides.
        stack.m_41749_("startHealth");
        level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.2F);

        if (!level.f_46443_) {
            boolean quick = stack.m_41782_() && stack.m_41783_().m_128471_("QuickHeal");
            // A quick use searches for the nearest LivingEntity within
            // user.m_20191_().m_82400_(3.0) and skips the user if it is the result.
            if (quick) {
                LivingEntity target = level.m_45963_(
                        LivingEntity.class,
                        TargetingConditions.m_148353_(),
                        user,
                        user.m_20185_(), user.m_20186_(), user.m_20189_(),
                        user.m_20191_().m_82400_(3.0)
                );
                if (target != null && target != user) {
                    target.m_5634_(16.0F);
                    // The damage callback calls m_21190_ with the user's m_7655_ result; returning
                    // here skips the self-heal, so one use heals one entity.
                    stack.m_41622_(1, user, e -> e.m_21190_(user.m_7655_()));
                    return stack;
                }
            }
            // Reached when QuickHeal is false or no other entity was found, so a quick use with
            // nobody near still heals the user by 16.0F and costs one use.
            user.m_5634_(16.0F);
            stack.m_41622_(1, user, e -> e.m_21190_(user.m_7655_()));
        }
        return stack;
    }
}
