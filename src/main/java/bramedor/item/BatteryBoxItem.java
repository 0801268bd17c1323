/*
 * Box item that hands out batteries one at a time, counting how many it has given out through the
 * value read by m_41773_ and written by m_41721_, with MAX_CHARGES as the limit. On each use,
 * findBatteryItem locates the battery item in BrameDorModItems by reflection. One battery goes to
 * the player through m_36356_, falling back to m_36176_ when that returns false. The count then
 * rises by one, and the box is shrunk once the count reaches the limit. The tooltip reads the same
 * count to show how many remain.
 */
package bramedor.item;

import java.lang.reflect.Field;
import java.util.List;

import bramedor.init.BrameDorModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

public class BatteryBoxItem extends Item {

    private static final int MAX_CHARGES = 8;

    public BatteryBoxItem() {
        super(new Properties().m_41503_(MAX_CHARGES));
    }

    public BatteryBoxItem(Properties properties) {
        super(properties.m_41503_(MAX_CHARGES));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack s = player.m_21120_(hand);
        int currentDamage = s.m_41773_();
        // A box whose count has already reached MAX_CHARGES gives nothing and is only shrunk by
        // one.
        if (currentDamage >= MAX_CHARGES) {
            s.m_41774_(1);
            return InteractionResultHolder.m_19092_(s, world.m_5776_());
        }

        Item found = findBatteryItem();
        // Null covers every failure inside findBatteryItem, and the Items.f_41852_ result is
        // rejected too; in both cases the count is not advanced, so the box keeps its charges.
        if (found == null || found == Items.f_41852_) {
            System.err.println("[BatteryBoxItem] Не найден зарегистрированный предмет батарейки в BrameDorModItems.");
            return InteractionResultHolder.m_19092_(s, world.m_5776_());
        }

        ItemStack battery = new ItemStack(found);
        if (!player.m_36356_(battery)) {
            player.m_36176_(battery, false);
        }

        // Worked example: a fresh box reads 0 and the first use writes 1. The eighth use writes 8,
        // which meets MAX_CHARGES and triggers the shrink below, so eight batteries come out
        // before the box is used up.
        s.m_41721_(currentDamage + 1);

        if (s.m_41773_() >= MAX_CHARGES) {
            s.m_41774_(1);
        }

        return InteractionResultHolder.m_19092_(s, world.m_5776_());
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
        // Clamped at 0 so a count above MAX_CHARGES never shows a negative remainder; a count of 3
        // shows 5 of 8. The literal 8 in the lines below is written separately from MAX_CHARGES
        // and does not follow it.
        int left = Math.max(0, MAX_CHARGES - stack.m_41773_());

        list.add(Component.m_237113_("§eКоробка батареек"));
        list.add(Component.m_237113_("§7Содержит 8 батареек для техники и снаряжения."));
        list.add(Component.m_237113_("§7При использовании выдаёт одну батарейку."));
        list.add(Component.m_237113_("§fОсталось: §a" + left + " §7из §f8"));
        list.add(Component.m_237113_("§8ПКМ — достать одну батарейку."));

        super.m_7373_(stack, world, list, flag);
    }

    /**
     * Tries the public field BATTERY_ITEM, then BATTERY, then scans every public field for a
     * RegistryObject whose value has the simple class name BatteryItem; the first match wins. A
     * missing named field only moves the search to the next step. Any other Throwable ends the
     * whole search with a printed stack trace and null, including an error from RegistryObject.get
     * or from f.get(null) on a non-static field.
     */
    private Item findBatteryItem() {
        try {
            // 1) Попробуем найти по имени BATTERY_ITEM в BrameDorModItems
            try {
                Field f = BrameDorModItems.class.getField("BATTERY_ITEM");
                Object val = f.get(null);
                if (val instanceof RegistryObject) {
                    Object v = ((RegistryObject<?>) val).get();
                    if (v instanceof Item) return (Item) v;
                }
            } catch (NoSuchFieldException ignored) {}

            // 2) Попробуем поле BATTERY (на всякий случай)
            try {
                Field f2 = BrameDorModItems.class.getField("BATTERY");
                Object v2 = f2.get(null);
                if (v2 instanceof RegistryObject) {
                    Object got = ((RegistryObject<?>) v2).get();
                    if (got instanceof Item) return (Item) got;
                }
            } catch (NoSuchFieldException ignored) {}

            // 3) Ищем среди public static полей тип RegistryObject, у которого значение - экземпляр класса BatteryItem
            //    (это сработает даже если поле названо по-другому)
            for (Field f : BrameDorModItems.class.getFields()) {
                Object val = f.get(null);
                if (val instanceof RegistryObject) {
                    Object got = ((RegistryObject<?>) val).get();
                    if (got == null) continue;
                    // проверяем — это BatteryItem (имя класса)
                    if (got.getClass().getSimpleName().equals("BatteryItem")) {
                        return (Item) got;
                    }
                }
            }
        } catch (Throwable t) {
            // Любые ошибки рефлексии — логируем и возвращаем null
            t.printStackTrace();
        }
        return null;
    }
}
