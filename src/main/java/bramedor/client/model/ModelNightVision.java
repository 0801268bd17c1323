/*
 * Builds and poses a head-worn model. createBodyLayer defines an empty Head pivot and a
 * NightVision child that holds fourteen boxes and twelve rotated cube_r parts. The constructor
 * finds Head and NightVision in the baked root by those same names. The animation override copies
 * the head yaw and pitch onto Head. The draw override renders Head, which carries NightVision and
 * its parts.
 */
package bramedor.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ModelNightVision<T extends Entity> extends EntityModel<T> {
	/**
	 * Registration and baking have to use this same key, or the constructor's lookups will not
	 * find Head and NightVision.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("military_equipment",
					"model_night_vision"),
			"main");
	public final ModelPart Head;
	public final ModelPart NightVision;

	/**
	 * The names "Head" and "NightVision" must stay in step with createBodyLayer; NightVision is
	 * looked up under Head, not under the root.
	 */
	public ModelNightVision(ModelPart root) {
		this.Head = root.m_171324_("Head");
		this.NightVision = this.Head.m_171324_("NightVision");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// With no boxes and a zero offset, Head exists only as the rotation pivot for everything
		// beneath it.
		PartDefinition Head = partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The offset (8, 24, -8) cancels the large box coordinates. The last four thin boxes span
		// x -12.4 to -3.6 and z 3.6 to 12.4, which become -4.4 to 4.4 in Head space, and y -31
		// becomes -7. Together they form a rectangular frame centred on the Head origin.
		PartDefinition NightVision = Head.m_171599_("NightVision",
				CubeListBuilder.m_171558_().m_171514_(18, 5)
						.m_171488_(-9.55F, -29.4F, 1.3F, 3.125F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(18, 2)
						.m_171488_(-10.475F, -28.8F, 2.5F, 5.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(18, 7)
						.m_171488_(-9.4F, -28.4F, -0.2F, 1.0F, 1.0F, 2.4F, new CubeDeformation(0.0F))
						.m_171514_(18, 21)
						.m_171488_(-9.55F, -28.625F, -0.125F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F))
						.m_171514_(0, 22)
						.m_171488_(-9.55F, -28.625F, 0.775F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F))
						.m_171514_(0, 24)
						.m_171488_(-9.55F, -28.625F, 1.875F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F))
						.m_171514_(8, 22)
						.m_171488_(-7.75F, -28.625F, -0.125F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F))
						.m_171514_(4, 22)
						.m_171488_(-7.75F, -28.625F, 0.775F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F))
						.m_171514_(4, 24)
						.m_171488_(-7.75F, -28.625F, 1.875F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F))
						.m_171514_(18, 10)
						.m_171488_(-7.6F, -28.4F, -0.2F, 1.0F, 1.0F, 2.4F, new CubeDeformation(0.0F))
						.m_171514_(18, 1)
						.m_171488_(-12.0F, -31.0F, 3.6F, 8.0F, 1.0F, 0.4F, new CubeDeformation(0.0F))
						.m_171514_(18, 0)
						.m_171488_(-12.0F, -31.0F, 12.0F, 8.0F, 1.0F, 0.4F, new CubeDeformation(0.0F))
						.m_171514_(0, 10)
						.m_171488_(-12.4F, -31.0F, 3.6F, 0.4F, 1.0F, 8.8F, new CubeDeformation(0.0F))
						.m_171514_(0, 0)
						.m_171488_(-4.0F, -31.0F, 3.6F, 0.4F, 1.0F, 8.8F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(8.0F, 24.0F, -8.0F));

		// Inside NightVision the mirror axis is x = -8, the point the offset moves to zero.
		// cube_r3 at x -6.425 with yaw -0.4538 pairs with cube_r10 at -9.575 with yaw 0.4538, both
		// 1.575 from -8. cube_r11 and cube_r12 at -2.55 and -13.45 are both 5.45 from -8.
		NightVision.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(24, 7)
						.m_171488_(-1.8F, -2.0F, 0.175F, 0.575F, 2.0F, 0.625F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-6.4F, -29.55F, 1.225F, -1.0123F, 0.0F, 0.0F));

		NightVision.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(6, 20)
						.m_171488_(-2.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-6.4F, -29.725F, 3.25F, 0.5585F, 0.0F, 0.0F));

		NightVision.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(18, 16)
						.m_171488_(1.0F, -2.0F, -0.4F, 1.0F, 1.0F, 2.4F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-6.425F, -26.4F, 0.3F, 0.0F, -0.4538F, 0.0F));

		// cube_r4 to cube_r6 and cube_r7 to cube_r9 are matching sets of three identical boxes.
		// cube_r4 at x -5.7 pairs with cube_r9 at -10.3, 2.3 either side of -8, with yaws ±0.4451.
		NightVision.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(14, 20)
						.m_171488_(0.85F, -2.225F, 1.425F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-5.7F, -26.4F, -1.25F, 0.0F, -0.4451F, 0.0F));

		NightVision.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(16, 23)
						.m_171488_(0.85F, -2.225F, 1.425F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-6.025F, -26.4F, -0.5F, 0.0F, -0.4538F, 0.0F));

		NightVision.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(20, 23)
						.m_171488_(0.85F, -2.225F, 1.425F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-6.375F, -26.4F, 0.275F, 0.0F, -0.4538F, 0.0F));

		NightVision.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(12, 22)
						.m_171488_(-2.15F, -2.225F, 1.425F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.625F, -26.4F, 0.275F, 0.0F, 0.4538F, 0.0F));

		NightVision.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(22, 21)
						.m_171488_(-2.15F, -2.225F, 1.425F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.975F, -26.4F, -0.5F, 0.0F, 0.4538F, 0.0F));

		NightVision.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(10, 20)
						.m_171488_(-2.15F, -2.225F, 1.425F, 1.3F, 1.35F, 0.65F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-10.3F, -26.4F, -1.25F, 0.0F, 0.4451F, 0.0F));

		NightVision.m_171599_("cube_r10",
				CubeListBuilder.m_171558_().m_171514_(18, 13)
						.m_171488_(-2.0F, -2.0F, -0.4F, 1.0F, 1.0F, 2.4F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.575F, -26.4F, 0.3F, 0.0F, 0.4538F, 0.0F));

		NightVision.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(0, 20)
						.m_171488_(-3.9F, -1.0F, 1.2F, 1.975F, 1.0F, 0.95F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.55F, -28.4F, 2.175F, 0.0F, -0.528F, 0.0F));

		NightVision.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(18, 19)
						.m_171488_(1.925F, -1.0F, 1.2F, 1.975F, 1.0F, 0.95F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-13.45F, -28.4F, 2.175F, 0.0F, 0.528F, 0.0F));

		// Every texture offset above has to leave its box's region within this 64 by 64 size.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Only Head is rendered, so NightVision and its cube_r parts are drawn through it, with the
	 * rotation set in the animation override.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		Head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Degrees become radians by dividing by 180/π. For example, a yaw of 45 gives 45 / 57.2958 ≈
	 * 0.7854.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// NightVision is a child of Head, so it already turns with it and keeps its own pose.
		this.Head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		this.Head.f_104203_ = headPitch / (180F / (float) Math.PI);
	}
}
