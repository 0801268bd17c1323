/*
 * Gives a welding-mask armor item an inline armor material and a Helmet subtype that renders
 * ModelCustomModel's Head part in place of the humanoid head. The material's tables are indexed by
 * the index that the type's slot reports, with a first table scaled by 25, a defence table whose
 * last entry is 3 and a nonzero value of 1 in m_6651_. The Helmet builds a new humanoid model with
 * empty parts on each request and copies three pose fields from the wearer and from the default
 * model.
 */
package bramedor.item;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import bramedor.client.model.ModelCustomModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Шлем-маска сварщика (Тагилла). Пока он надет, WeldingMaskOverlay затемняет экран вокруг щели.
 */
public abstract class TagilaItem extends ArmorItem {
	public TagilaItem(Type type, Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(Type type) {
				// Takes the table entry at the slot's index and multiplies it by 25; an index of 3
				// gives 11 × 25 = 275.
				return new int[] {13, 15, 16, 11}[type.m_266308_().m_20749_()] * 25;
			}

			@Override
			public int m_7366_(Type type) {
				// Plain lookup; an index of 3 gives 3, one more than the gas mask's table.
				return new int[] {2, 5, 6, 3}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 9;
			}

			@Override
			public SoundEvent m_7344_() {
				return SoundEvents.f_11677_;
			}

			@Override
			public Ingredient m_6230_() {
				return Ingredient.f_43901_;
			}

			@Override
			public String m_6082_() {
				return "tagila";
			}

			@Override
			public float m_6651_() {
				// Returns 1 where the gas mask and vest materials return 0.
				return 1f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}

	public static class Helmet extends TagilaItem {
		public Helmet() {
			// Unlike the other armor subtypes here, no stack-size setting is added to these
			// properties.
			super(Type.HELMET, new Properties());
		}

		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			consumer.accept(new IClientItemExtensions() {
				// Client-only, so the method, which uses net.minecraft.client classes to fetch the
				// baked layer, is removed from server builds.
				@OnlyIn(Dist.CLIENT)
				@Override
				public HumanoidModel getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					// Only the head part carries the mask's geometry; the other humanoid parts are empty.
					HumanoidModel armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(),
							Map.of("head", new ModelCustomModel(Minecraft.m_91087_().m_167973_().m_171103_(ModelCustomModel.LAYER_LOCATION)).Head, "hat",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_arm",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()))));
					// Copies two pose fields from the wearer and one from the default model, so
					// the mask moves with the body that is drawn under it.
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
			return "military_equipment:textures/entities/tagila.png";
		}
	}
}
