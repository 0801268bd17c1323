/*
 * Builds a fixed, unanimated entity shape on a 64 by 64 layer. createBodyLayer puts three parts at
 * the root, "Body", "bone2" and "bone3", each shifted 24 on y; boxes are added only through Body's
 * child "bone" and that part's five rotated "cube_r" children. The constructor looks the parts up
 * by those same names, so renaming in one place needs the same change in the other. m_7695_ passes
 * its arguments to Body, bone2 and bone3.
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

public class Modelplastidv5<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("military_equipment", "modelplastidv_5"), "main");
	public final ModelPart Body;
	public final ModelPart bone;
	public final ModelPart bone2;
	public final ModelPart bone3;

	/**
	 * bone is taken from Body and not from root because createBodyLayer creates it under Body;
	 * bone2 and bone3 are direct root children.
	 */
	public Modelplastidv5(ModelPart root) {
		this.Body = root.m_171324_("Body");
		this.bone = Body.m_171324_("bone");
		this.bone2 = root.m_171324_("bone2");
		this.bone3 = root.m_171324_("bone3");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Body holds no boxes itself; it shifts its subtree by 24 on y, and bone adds no further
		// shift, so a bone box starting at y 3 ends up at 27 from the root.
		PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// By start plus size, the first box spans x -4..4, y 3..12, z -2.5..2.5, and the second, a
		// plate at y 11..12, reaches z -3..3, 0.5 past each face. The six 2x4x2 boxes sit at y
		// 6.75..10.75 in rows at z -3.5..-1.5 and 1.5..3.5, each poking 1 past the slab, with x
		// starts -3.25, -1 and 1.25.
		PartDefinition bone = Body.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, 3.0F, -2.5F, 8.0F, 9.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 14).m_171488_(-4.0F, 11.0F, -3.0F, 8.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 21).m_171488_(-3.5F, 0.0F, -2.5F, 2.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(14, 21).m_171488_(1.5F, 0.0F, -2.5F, 2.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 22).m_171488_(-3.25F, 6.75F, -3.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 29).m_171488_(-1.0F, 6.75F, -3.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 28).m_171488_(1.25F, 6.75F, -3.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 34).m_171488_(-3.25F, 6.75F, 1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 29).m_171488_(-1.0F, 6.75F, 1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 18).m_171488_(-3.0F, 4.0F, 1.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(8, 29).m_171488_(1.25F, 6.75F, 1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r2 share the angle -1.5664 on the second axis, just under a quarter
		// turn (about 89.75 degrees).
		bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 35).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.8F, 5.7F, -1.925F, 0.0F, -1.5664F, 0.0F));

		bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(32, 34).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.95F, 5.35F, -2.25F, 0.0F, -1.5664F, 0.0F));

		bone.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(8, 35).m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.7F, 2.675F, -2.0F, 0.0F, 0.0F, -0.2574F));

		// cube_r4 and cube_r5 mirror each other: pivots x ±2.425 and angles ±0.3403 (about 19.5
		// degrees), with boxes -1..0 and 0..1, so they land at x 1.425..2.425 and -2.425..-1.425.
		bone.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(28, 9).m_171488_(-1.0F, 0.0F, -1.0F, 1.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.425F, 0.35F, -1.5F, 0.0F, 0.0F, 0.3403F));

		bone.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(26, 0).m_171488_(0.0F, 0.0F, -1.0F, 1.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.425F, 0.35F, -1.5F, 0.0F, 0.0F, -0.3403F));

		// bone2 and bone3 get only a shift and no boxes, yet the constructor looks both up by
		// name, so removing them would leave those lookups without a matching part.
		partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		partdefinition.m_171599_("bone3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// No animation
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// bone is not passed the arguments directly; it and its cube_r children are reached
		// through Body.
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone3.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
