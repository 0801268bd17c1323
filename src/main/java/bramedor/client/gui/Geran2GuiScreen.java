/*
 * Client screen for the Geran-2 remote. Three integer fields take a target X, Y and Z, and the
 * launch button checks that target against the linked drone's stored position before sending a
 * Geran2GuiButtonMessage. The drone link and the last saved target come from the player's
 * variables capability. The screen reads it when building widgets and drawing labels, and writes
 * the target back on key 256, on launch and in m_7379_. Two helper buttons either copy three
 * entity values into the fields as ints or reset the fields to 0, 64, 0.
 */
package bramedor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import bramedor.BrameDorMod;
import bramedor.network.Geran2GuiButtonMessage;
import bramedor.network.BrameDorModVariables;
import bramedor.world.inventory.Geran2GuiMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Geran2GuiScreen extends AbstractContainerScreen<Geran2GuiMenu> {

    private static final ResourceLocation texture =
            new ResourceLocation("military_equipment:textures/screens/geran2_gui.png");

    private final Level world;
    private final int x;
    private final int y;
    private final int z;
    private final Player entity;

    /**
     * These stay null until m_7856_ builds them, which is why every handler checks them before
     * use.
     */
    private EditBox textFieldX;
    private EditBox textFieldY;
    private EditBox textFieldZ;

    private Button buttonLaunch;
    private Button buttonCurrentPos;
    private Button buttonClearCoords;

    // Ограничения дистанции от дрона до цели (в блоках)
    private static final int MAX_FLIGHT_DISTANCE = 5000;
    private static final int MIN_FLIGHT_DISTANCE = 200;

    public Geran2GuiScreen(Geran2GuiMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;

        // These two values are added to f_97735_ and f_97736_ to give the far corner of the
        // background fill, so the panel measures 176 by 166.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        // The edit boxes are drawn after super and m_280072_, so they paint over anything those
        // two draw.
        if (textFieldX != null) {
            textFieldX.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }
        if (textFieldY != null) {
            textFieldY.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }
        if (textFieldZ != null) {
            textFieldZ.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Fills the whole panel rectangle with one opaque grey ARGB colour.
        guiGraphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFC6C6C6);

        RenderSystem.disableBlend();
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Key 256 is handled before the fields: it saves whatever the fields currently parse to,
        // then calls m_6915_, and returns true so nothing else gets the key.
        if (key == 256) {
            saveCoordinatesToVariables();
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }

        // Each field is offered the key in turn, and the first one that consumes it ends the
        // chain; only keys no field takes reach super.
        if (textFieldX != null && textFieldX.m_7933_(key, scanCode, modifiers)) {
            return true;
        }
        if (textFieldY != null && textFieldY.m_7933_(key, scanCode, modifiers)) {
            return true;
        }
        if (textFieldZ != null && textFieldZ.m_7933_(key, scanCode, modifiers)) {
            return true;
        }

        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        // Typed characters follow the same first-consumer order as key presses.
        if (textFieldX != null && textFieldX.m_5534_(character, modifiers)) {
            return true;
        }
        if (textFieldY != null && textFieldY.m_5534_(character, modifiers)) {
            return true;
        }
        if (textFieldZ != null && textFieldZ.m_5534_(character, modifiers)) {
            return true;
        }

        return super.m_5534_(character, modifiers);
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        if (textFieldX != null) {
            textFieldX.m_94120_();
        }
        if (textFieldY != null) {
            textFieldY.m_94120_();
        }
        if (textFieldZ != null) {
            textFieldZ.m_94120_();
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mx, int my) {
        guiGraphics.m_280614_(f_96547_,
                Component.m_237113_("Герань-2 Пульт"),
                35, 7, -12829636, false);

        // The label heights 35, 55 and 75 line up with the field offsets 32, 52 and 72 used in
        // m_7856_.
        guiGraphics.m_280056_(f_96547_, "X:", 10, 35, -12829636, false);
        guiGraphics.m_280056_(f_96547_, "Y:", 10, 55, -12829636, false);
        guiGraphics.m_280056_(f_96547_, "Z:", 10, 75, -12829636, false);

        entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
            String droneUUID = vars.droneLinkedUUID;

            // An empty UUID string counts as unlinked. The int casts truncate the stored position,
            // so 12.9 shows as 12 and -0.5 shows as 0.
            if (droneUUID != null && !droneUUID.isEmpty()) {
                guiGraphics.m_280056_(f_96547_,
                        "Дрон привязан", 10, 110, 0x00FF00, false);
                guiGraphics.m_280056_(f_96547_,
                        "Позиция: " + (int)vars.droneLinkedX + ", " + (int)vars.droneLinkedY + ", " + (int)vars.droneLinkedZ,
                        10, 120, 0xFFA0A0A0, false);
            } else {
                guiGraphics.m_280056_(f_96547_,
                        "Дрон не привязан", 10, 110, 0xFF0000, false);
            }
        });
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.textFieldX = new EditBox(this.f_96547_, f_97735_ + 25, f_97736_ + 32, 140, 18,
                Component.m_237113_("X"));
        this.textFieldX.m_94199_(10);
        this.textFieldX.m_94144_("0");
        this.textFieldX.m_94153_(this::isValidNumber);
        this.m_7787_(textFieldX);

        this.textFieldY = new EditBox(this.f_96547_, f_97735_ + 25, f_97736_ + 52, 140, 18,
                Component.m_237113_("Y"));
        this.textFieldY.m_94199_(10);
        this.textFieldY.m_94144_("64");
        this.textFieldY.m_94153_(this::isValidNumber);
        this.m_7787_(textFieldY);

        this.textFieldZ = new EditBox(this.f_96547_, f_97735_ + 25, f_97736_ + 72, 140, 18,
                Component.m_237113_("Z"));
        this.textFieldZ.m_94199_(10);
        this.textFieldZ.m_94144_("0");
        this.textFieldZ.m_94153_(this::isValidNumber);
        this.m_7787_(textFieldZ);

        entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
            // Saved values replace the defaults only when at least one of them is nonzero. A saved
            // target of exactly 0, 0, 0 therefore looks like no saved target, and the fields keep
            // 0, 64, 0.
            if (vars.geran2_saved_x != 0 || vars.geran2_saved_y != 0 || vars.geran2_saved_z != 0) {
                textFieldX.m_94144_(String.valueOf((int)vars.geran2_saved_x));
                textFieldY.m_94144_(String.valueOf((int)vars.geran2_saved_y));
                textFieldZ.m_94144_(String.valueOf((int)vars.geran2_saved_z));
            }
        });

        buttonLaunch = Button.m_253074_(Component.m_237113_("ВЫЛЕТ"), b -> {
            try {
                // An empty field or a lone "-" passes the input filter but fails parseInt here,
                // which leads to the invalid-coordinates message in the catch.
                int targetX = Integer.parseInt(textFieldX.m_94155_());
                int targetY = Integer.parseInt(textFieldY.m_94155_());
                int targetZ = Integer.parseInt(textFieldZ.m_94155_());

                entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
                    String droneUUID = vars.droneLinkedUUID;
                    // When no drone is linked, the screen stays open and nothing is saved or sent.
                    if (droneUUID == null || droneUUID.isEmpty()) {
                        entity.m_5661_(Component.m_237113_("§c§l[✗] §cДрон не привязан!"), false);
                        return;
                    }

                    // Проверка дистанции
                    double droneX = vars.droneLinkedX;
                    double droneY = vars.droneLinkedY;
                    double droneZ = vars.droneLinkedZ;
                    // For example, a drone at 0, 64, 0 and a target at 300, 64, 400 give
                    // sqrt(90000 + 0 + 160000) = 500, which is inside the 200 to 5000 window.
                    double distance = Math.sqrt(Math.pow(targetX - droneX, 2) +
                            Math.pow(targetY - droneY, 2) +
                            Math.pow(targetZ - droneZ, 2));

                    // Only < and > reject, so a distance of exactly 200 or exactly 5000 is
                    // allowed.
                    if (distance < MIN_FLIGHT_DISTANCE) {
                        entity.m_5661_(Component.m_237113_("§c§l[✗] §cМинимальная дистанция " + MIN_FLIGHT_DISTANCE + " блоков!"), false);
                        entity.m_5661_(Component.m_237113_("§e§lТекущая дистанция: " + (int)distance + " блоков"), false);
                        return;
                    }

                    if (distance > MAX_FLIGHT_DISTANCE) {
                        entity.m_5661_(Component.m_237113_("§c§l[✗] §cМаксимальная дистанция " + MAX_FLIGHT_DISTANCE + " блоков!"), false);
                        entity.m_5661_(Component.m_237113_("§e§lТекущая дистанция: " + (int)distance + " блоков"), false);
                        return;
                    }

                    // The target is saved before sending so it persists after the screen closes.
                    // The fields parse again here, which succeeds because they parsed above.
                    saveCoordinatesToVariables();

                    // The first argument is always 0 here, and the target travels as the parsed
                    // ints.
                    BrameDorMod.PACKET_HANDLER.sendToServer(
                            new Geran2GuiButtonMessage(0, targetX, targetY, targetZ));

                    this.f_96541_.f_91074_.m_6915_();
                });
            } catch (NumberFormatException e) {
                entity.m_5661_(Component.m_237113_("§c§l[✗] §cНеверные координаты!"), false);
            }
        }).m_252987_(f_97735_ + 10, f_97736_ + 135, 50, 20).m_253136_();
        this.m_142416_(buttonLaunch);

        buttonCurrentPos = Button.m_253074_(Component.m_237113_("Моя поз."), b -> {
            // The int cast truncates toward zero, so a value of -3.7 becomes -3 rather than -4.
            textFieldX.m_94144_(String.valueOf((int)entity.m_20185_()));
            textFieldY.m_94144_(String.valueOf((int)entity.m_20186_()));
            textFieldZ.m_94144_(String.valueOf((int)entity.m_20189_()));
        }).m_252987_(f_97735_ + 65, f_97736_ + 135, 55, 20).m_253136_();
        this.m_142416_(buttonCurrentPos);

        buttonClearCoords = Button.m_253074_(Component.m_237113_("Сброс"), b -> {
            // These are the same defaults set when the fields are built. Nothing is saved until
            // key 256, launch or m_7379_.
            textFieldX.m_94144_("0");
            textFieldY.m_94144_("64");
            textFieldZ.m_94144_("0");
        }).m_252987_(f_97735_ + 125, f_97736_ + 135, 40, 20).m_253136_();
        this.m_142416_(buttonClearCoords);
    }

    /**
     * Empty text and a lone "-" are allowed as partial input while typing. Anything else must
     * parse as an int, so text with spaces or values past the int range is refused.
     */
    private boolean isValidNumber(String input) {
        if (input.isEmpty()) return true;
        if (input.equals("-")) return true;
        try {
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Writes the target only if all three fields parse. One bad field skips the whole save without
     * any message, leaving the earlier saved target in place. After a successful write,
     * syncPlayerVariables is called with entity.
     */
    private void saveCoordinatesToVariables() {
        try {
            int targetX = Integer.parseInt(textFieldX.m_94155_());
            int targetY = Integer.parseInt(textFieldY.m_94155_());
            int targetZ = Integer.parseInt(textFieldZ.m_94155_());

            entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
                vars.geran2_saved_x = targetX;
                vars.geran2_saved_y = targetY;
                vars.geran2_saved_z = targetZ;
                vars.syncPlayerVariables(entity);
            });
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void m_7379_() {
        // Saves before calling super, so any close that goes through m_7379_ keeps the current
        // fields.
        saveCoordinatesToVariables();
        super.m_7379_();
    }
}
