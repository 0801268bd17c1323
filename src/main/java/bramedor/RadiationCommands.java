/*
 * Registers three commands, radon, radoff and radstatus, and each needs permission level 2. The
 * first two write the radiation flag of the command source's level through RadiationSystem, and
 * radstatus reads it. Each command replies to the sender and returns 1 to signal success.
 */
package bramedor;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RadiationCommands {

    @SubscribeEvent
    public static void onCommandRegister(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Команда /radon - включить радиацию (сохраняется в мире)
        dispatcher.register(Commands.m_82127_("radon")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    // The level the command source is in decides which stored flag gets written.
                    ServerLevel level = ctx.getSource().m_81372_();
                    RadiationSystem.setRadiationEnabled(level, true);
                    // The true argument also broadcasts the change to other operators. Status
                    // replies pass false, so only the sender sees them.
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§c§l⚠ Радиация ВКЛЮЧЕНА (сохранено в мир)"), true);
                    return 1;
                })
        );

        // Команда /radoff - выключить радиацию (сохраняется в мире)
        dispatcher.register(Commands.m_82127_("radoff")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ServerLevel level = ctx.getSource().m_81372_();
                    RadiationSystem.setRadiationEnabled(level, false);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a§l✓ Радиация ВЫКЛЮЧЕНА (сохранено в мир)"), true);
                    return 1;
                })
        );

        // Команда /radstatus - проверить состояние
        dispatcher.register(Commands.m_82127_("radstatus")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ServerLevel level = ctx.getSource().m_81372_();
                    // The result comes from the stored value through RadiationSystem, so a null
                    // level would report the flag as off.
                    boolean enabled = RadiationSystem.isRadiationEnabled(level);
                    String status = enabled ? "§c§lВКЛЮЧЕНА" : "§a§lВЫКЛЮЧЕНА";
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§7Состояние радиации: " + status), false);
                    return 1;
                })
        );
    }
}
