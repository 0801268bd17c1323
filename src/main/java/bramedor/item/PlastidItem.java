/*
 * Gives an explosive-vest armor item an inline armor material and a Chestplate subtype. The
 * subtype renders Modelplastidv5's Body part as the humanoid body and puts three fixed tooltip
 * lines before the default ones. The material has the same layout as the gas mask's but its own
 * numbers: the first table is scaled by 10, the second table is {1, 3, 3, 1}, and 0 is returned
 * where the gas mask returns 9. Each table is indexed by the index of the armor type's slot.
 */
package bramedor.item;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import bramedor.client.model.Modelplastidv5;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Пояс шахида (жилет с пластидом). Снять нельзя, взрыв — через детонатор или при смерти
 * (см. ExplosiveVestHandler).
 */
public abstract class PlastidItem extends ArmorItem {

	public PlastidItem(Type type, Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(Type type) {
				// Takes the table entry at the slot's index and multiplies it by 10; an index of 2
				// gives 16 × 10 = 160.
				return new int[] {13, 15, 16, 11}[type.m_266308_().m_20749_()] * 10;
			}
			@Override
			public int m_7366_(Type type) {
				// Plain lookup; an index of 2 gives 3.
				return new int[] {1, 3, 3, 1}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				// Returns 0 where the gas mask and Tagila materials return 9.
				return 0;
			}

			@Override
			public net.minecraft.sounds.SoundEvent m_7344_() {
				return net.minecraft.sounds.SoundEvents.f_11677_;
			}

			@Override
			public net.minecraft.world.item.crafting.Ingredient m_6230_() {
				// Нет материала для починки
				return net.minecraft.world.item.crafting.Ingredient.f_43901_;
			}

			@Override
			public String m_6082_() {
				// This name differs from the ones used by the gas mask and Tagila materials.
				return "plastid";
			}

			@Override
			public float m_6651_() {
				return 0f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}

	/**
	 * Нагрудник-жилет со взрывчаткой.
	 */
	public static class Chestplate extends PlastidItem {

		public Chestplate() {
			super(Type.CHESTPLATE, new Properties().m_41487_(1));
		}

		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			consumer.accept(new IClientItemExtensions() {
				// Client-only, so the method, which uses net.minecraft.client classes to fetch the
				// baked Modelplastidv5 layer, is removed from server builds.
				@OnlyIn(Dist.CLIENT)
				@Override
				public HumanoidModel getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					// Only the body part carries the vest; the other humanoid parts are empty.
					HumanoidModel armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(),
							Map.of("body", new Modelplastidv5(Minecraft.m_91087_().m_167973_().m_171103_(Modelplastidv5.LAYER_LOCATION)).Body, "hat",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "head", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_arm",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()))));
					// Copies the same three pose fields as the other armor models here: two from
					// the wearer and one from the default model.
					armorModel.f_102817_ = living.m_6144_();
					armorModel.f_102609_ = defaultModel.f_102609_;
					armorModel.f_102610_ = living.m_6162_();
					return armorModel;
				}
			});
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// One texture for every slot and layer, because slot and type are ignored.
			return "military_equipment:textures/entities/plastidv5texture.png";
		}

		@Override
		public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
			// The § codes set the colour and style of each line; these three lines come before
			// anything super adds, because super is called last.
			tooltip.add(Component.m_237113_("§c§lЖилет со взрывчаткой"));
			tooltip.add(Component.m_237113_("§7▸ Снять нельзя"));
			tooltip.add(Component.m_237113_("§7▸ Взрывается от детонатора или при смерти"));
			super.m_7373_(stack, world, tooltip, flag);
		}
	}
}
