/*
 * Draws armor items kept in a player's equipment capability on top of the player model, as a
 * render layer. m_6494_ reads capability slots 0 to 3 and, for each stack holding an ArmorItem,
 * calls renderArmorPiece with an equipment slot and a small translation. renderArmorPiece picks
 * one of two HumanoidModel instances built in the constructor and aligns its parts with the parent
 * model. It then shows only the parts for that slot and draws it with a texture path from
 * getArmorLocation. The models exist only when the parent's m_7200_ result is a PlayerModel;
 * otherwise every draw stops at the null check.
 */
package bramedor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import bramedor.capabilities.PlayerEquipmentCapability;
import bramedor.capabilities.PlayerEquipmentProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class EquipmentLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Used only for the LEGS slot, as usesInnerModel decides; built from ModelLayers.f_171164_ and
     * left null unless the parent model is a PlayerModel.
     */
    private HumanoidModel<LivingEntity> innerModel;
    /**
     * Used for every slot other than LEGS; built from ModelLayers.f_171165_ under the same
     * PlayerModel condition as innerModel.
     */
    private HumanoidModel<LivingEntity> outerModel;

    public EquipmentLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
        // For any other parent model both fields stay null, and renderArmorPiece then returns
        // before drawing.
        if (renderer.m_7200_() instanceof PlayerModel<?>) {
            this.innerModel = new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171164_));
            this.outerModel = new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171165_));
        }
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Non-players are skipped because the equipment capability is read from a Player.
        if (!(entity instanceof Player player)) return;

        // If the player has no such capability, ifPresent runs nothing and no armor is drawn.
        player.getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).ifPresent(cap -> {
            // Slot 0 (Chest)
            ItemStack chestArmor = cap.getInventory().getStackInSlot(0);
            if (!chestArmor.m_41619_() && chestArmor.m_41720_() instanceof ArmorItem) {
                // Slots 0 and 1 both use EquipmentSlot.CHEST and differ only in Z offset, +0.05
                // here and -0.05 for slot 1, which separates the two pieces along Z.
                renderArmorPiece(poseStack, buffer, packedLight, entity, chestArmor, EquipmentSlot.CHEST, limbSwing, limbSwingAmount, 0.0f, 0.0f, 0.05f);
            }

            // Slot 1 (Chest)
            ItemStack rigArmor = cap.getInventory().getStackInSlot(1);
            if (!rigArmor.m_41619_() && rigArmor.m_41720_() instanceof ArmorItem) {
                renderArmorPiece(poseStack, buffer, packedLight, entity, rigArmor, EquipmentSlot.CHEST, limbSwing, limbSwingAmount, 0.0f, 0.0f, -0.05f);
            }

            // Slot 2 (Legs)
            ItemStack kneeArmor = cap.getInventory().getStackInSlot(2);
            if (!kneeArmor.m_41619_() && kneeArmor.m_41720_() instanceof ArmorItem) {
                // The knee piece is the only one shifted on X (0.15), and as a LEGS piece it uses
                // innerModel and a layer 2 texture.
                renderArmorPiece(poseStack, buffer, packedLight, entity, kneeArmor, EquipmentSlot.LEGS, limbSwing, limbSwingAmount, 0.15f, 0.0f, 0.0f);
            }

            // Slot 3 (Head)
            ItemStack headArmor = cap.getInventory().getStackInSlot(3);
            if (!headArmor.m_41619_() && headArmor.m_41720_() instanceof ArmorItem) {
                // The head piece is drawn at the unshifted pose.
                renderArmorPiece(poseStack, buffer, packedLight, entity, headArmor, EquipmentSlot.HEAD, limbSwing, limbSwingAmount, 0.0f, 0.0f, 0.0f);
            }
        });
    }

    /**
     * The three offsets are applied between the m_85836_ and m_85849_ calls on poseStack, so each
     * piece's shift stays with that piece and later pieces start from the same pose.
     */
    private void renderArmorPiece(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, ItemStack armorStack, EquipmentSlot slot, float limbSwing, float limbSwingAmount, float offsetX, float offsetY, float offsetZ) {
        // Callers already filter for ArmorItem; this check binds armorItem for the material and
        // texture lookups below.
        if (!(armorStack.m_41720_() instanceof ArmorItem armorItem)) return;

        // These lines are printed to standard output on every call, once per drawn piece each time
        // the layer renders.
        System.out.println("========================================");
        System.out.println("[Military Equipment] Rendering armor item: " + armorStack.m_41611_().getString());
        System.out.println("[Military Equipment] Material name: " + armorItem.m_40401_().m_6082_());
        System.out.println("[Military Equipment] Item registry name: " + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(armorStack.m_41720_()));
        System.out.println("[Military Equipment] Slot: " + slot);

        // LEGS selects innerModel; HEAD and CHEST select outerModel.
        HumanoidModel<LivingEntity> model = usesInnerModel(slot) ? innerModel : outerModel;

        if (model == null) {
            System.out.println("[Military Equipment] ERROR: Model is null!");
            return;
        }

        // Each part of the chosen model gets m_104315_ with the matching part of the parent model,
        // so the armor follows the player's current pose; if the parent is not a HumanoidModel the
        // parts keep whatever the previous call left.
        if (this.m_117386_() instanceof HumanoidModel<?> parentModel) {
            model.f_102808_.m_104315_(parentModel.f_102808_);
            model.f_102810_.m_104315_(parentModel.f_102810_);
            model.f_102811_.m_104315_(parentModel.f_102811_);
            model.f_102812_.m_104315_(parentModel.f_102812_);
            model.f_102813_.m_104315_(parentModel.f_102813_);
            model.f_102814_.m_104315_(parentModel.f_102814_);
            model.f_102809_.m_104315_(parentModel.f_102809_);

            // Visibility comes only from the slot: HEAD turns on f_102808_ and f_102809_ and turns
            // the other five parts off, and FEET would show the same parts as LEGS, though no
            // caller here passes FEET.
            model.f_102808_.f_104207_ = slot == EquipmentSlot.HEAD;
            model.f_102809_.f_104207_ = slot == EquipmentSlot.HEAD;
            model.f_102810_.f_104207_ = slot == EquipmentSlot.CHEST;
            model.f_102811_.f_104207_ = slot == EquipmentSlot.CHEST;
            model.f_102812_.f_104207_ = slot == EquipmentSlot.CHEST;
            model.f_102813_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
            model.f_102814_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
        }

        poseStack.m_85836_();
        poseStack.m_252880_(offsetX, offsetY, offsetZ);

        ResourceLocation textureLocation = getArmorLocation(armorItem, slot);
        System.out.println("[Military Equipment] Using texture: " + textureLocation);
        System.out.println("========================================");

        // All four colour factors are 1.0f, so the texture is drawn untinted; the overlay value
        // comes from LivingEntityRenderer.m_115338_ with 0.0f.
        model.m_7695_(
                poseStack,
                buffer.m_6299_(RenderType.m_110431_(textureLocation)),
                packedLight,
                LivingEntityRenderer.m_115338_(entity, 0.0f),
                1.0f,
                1.0f,
                1.0f,
                1.0f
        );

        // Pairs with the m_85836_ call above; removing either would let this piece's translation
        // carry into the next piece.
        poseStack.m_85849_();
    }

    /**
     * Shared by renderArmorPiece and getArmorLocation, so the inner model and the layer 2 texture
     * are always chosen together.
     */
    private boolean usesInnerModel(EquipmentSlot slot) {
        return slot == EquipmentSlot.LEGS;
    }

    /**
     * The namespace starts as "minecraft", becomes "military_equipment" when the item is
     * registered there, and is overridden by any prefix in the material name. For example,
     * material "ns:steel" on a CHEST item gives ns:textures/models/armor/steel_layer_1.png, and
     * material "iron" on a LEGS item registered under minecraft gives
     * minecraft:textures/models/armor/iron_layer_2.png.
     */
    private ResourceLocation getArmorLocation(ArmorItem item, EquipmentSlot slot) {
        String materialName = item.m_40401_().m_6082_();

        // Получаем namespace предмета из его registry name
        net.minecraft.resources.ResourceLocation itemRegistryName = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item);
        String namespace = "minecraft";
        String path = materialName;

        // A null registry key keeps the "minecraft" default.
        if (itemRegistryName != null && itemRegistryName.m_135827_().equals("military_equipment")) {
            namespace = "military_equipment";
        }

        // Проверяем, содержит ли materialName двоеточие (namespace:path)
        if (materialName.indexOf(':') != -1) {
            // The split happens at the first colon only, so "a:b:c" gives namespace "a" and path
            // "b:c"; a prefix here wins over the registry-derived namespace.
            int separatorIndex = materialName.indexOf(':');
            namespace = materialName.substring(0, separatorIndex);
            path = materialName.substring(separatorIndex + 1);
        }

        // Определяем уровень слоя (2 для штанов, иначе 1)
        int layer = usesInnerModel(slot) ? 2 : 1;

        net.minecraft.resources.ResourceLocation textureLocation = new net.minecraft.resources.ResourceLocation(namespace,
                String.format("textures/models/armor/%s_layer_%d.png", path, layer));

        System.out.println("[Military Equipment] Final texture path: " + textureLocation);
        return textureLocation;
    }
}
