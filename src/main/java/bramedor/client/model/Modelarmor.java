/*
 * Defines a head-worn entity model: createBodyLayer builds a part tree once as data, and the
 * constructor reads the baked parts back by the same names. All boxes hang under GASMASK, which
 * hangs under an empty Head part, while group is an empty child of GASMASK. Rendering starts from
 * Head, and the animation method sets only Head's two angles from the entity's head yaw and pitch,
 * so everything nested follows the head.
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

public class Modelarmor<T extends Entity> extends EntityModel<T> {
	/**
	 * Pairs the namespace and path with the layer name main; any code that bakes or looks up this
	 * model's parts must use this exact value so createBodyLayer's tree reaches the constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("military_equipment", "modelarmor"), "main");
	/**
	 * Root of the drawn tree; it is the only part the render method draws directly and the only
	 * one the animation method turns.
	 */
	public final ModelPart Head;
	public final ModelPart GASMASK;
	public final ModelPart group;

	/**
	 * Each field is read from the part above it with the name used in createBodyLayer, so the
	 * Head, GASMASK, group order must follow that nesting; renaming a part there without changing
	 * it here breaks these lookups.
	 */
	public Modelarmor(ModelPart root) {
		this.Head = root.m_171324_("Head");
		this.GASMASK = Head.m_171324_("GASMASK");
		this.group = GASMASK.m_171324_("group");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Head holds no boxes and sits at the origin with no rotation, so it serves only as the
		// pivot for the angles set in the animation method.
		PartDefinition Head = partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The pose (8, 16, -8) shifts GASMASK's local space so that local x -8 lands on Head's
		// centre line; the boxes here span local x from -12.3 to -3.7, which after adding 8 gives
		// -4.3 to 4.3, centred on Head.
		PartDefinition GASMASK = Head
				.m_171599_("GASMASK",
						CubeListBuilder.m_171558_().m_171514_(34, 12).m_171488_(-8.5F, -20.45F, 11.25F, 1.1F, 1.95F,
								1.0F, new CubeDeformation(0.0F)).m_171514_(0, 42).m_171488_(-9.0F, -18.55F, 11.25F,
										2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(40, 33).m_171488_(-12.05F,
												-17.35F, 11.25F, 2.35F, 1.0F, 1.0F, new CubeDeformation(0.0F))
								.m_171514_(20, 10).m_171488_(-12.05F, -21.35F, 11.25F, 8.1F, 1.0F, 1.0F,
										new CubeDeformation(0.0F))
								.m_171514_(0, 20).m_171488_(-4.7F, -21.35F, 3.75F, 1.0F, 1.0F, 8.55F,
										new CubeDeformation(0.0F))
								.m_171514_(12, 30).m_171488_(-10.7F, -19.15F, 0.525F, 5.4F, 1.85F, 1.025F,
										new CubeDeformation(0.0F))
								.m_171514_(20, 12).m_171488_(-10.4F, -16.9F, 2.1F, 4.8F, 1.2F, 2.4F,
										new CubeDeformation(0.0F))
								.m_171514_(10, 33).m_171488_(-10.7F, -23.45F, 3.5F, 5.4F, 1.0F, 1.0F,
										new CubeDeformation(0.0F))
								.m_171514_(40, 35).m_171488_(-6.3F, -17.35F, 11.25F, 2.35F, 1.0F, 1.0F,
										new CubeDeformation(0.0F))
								.m_171514_(0, 0).m_171488_(-4.7F, -17.35F, 3.25F, 1.0F, 1.0F, 9.0F,
										new CubeDeformation(0.0F))
								.m_171514_(0, 10).m_171488_(-12.3F, -17.35F, 3.25F, 1.0F, 1.0F, 9.0F,
										new CubeDeformation(0.0F))
								.m_171514_(20, 0).m_171488_(-12.3F, -21.35F, 3.75F, 1.0F, 1.0F, 8.55F,
										new CubeDeformation(0.0F)),
						PartPose.m_171419_(8.0F, 16.0F, -8.0F));

		// Rotated pieces come in mirrored pairs about local x -8: cube_r1 pivots at -4.8 (-8 +
		// 3.2) with yaw 0.3927 rad (22.5 degrees) and box x from -2 to -1, while cube_r2 pivots at
		// -11.2 (-8 - 3.2) with yaw -0.3927 and box x from 1 to 2; changing one side needs the
		// matching change on the other.
		GASMASK.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(42, 21).m_171488_(-2.0F, -0.1F, 1.2F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.8F, -23.05F, 2.1F, 0.0F, 0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(20, 42).m_171488_(1.0F, -0.1F, 1.2F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-11.2F, -23.05F, 2.1F, 0.0F, -0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(42, 17).m_171488_(-1.9F, -0.1F, 0.7F, 1.0F, 1.0F, 1.2F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.7F, -22.75F, 2.1F, 0.0F, 0.3927F, 0.0F));

		// Mirror of cube_r3: pivot -11.3 against -4.7 is -8 minus and plus 3.3, the yaw is
		// negated, and the box starts at 0.9 so that it spans 0.9 to 1.9, the reflection of -1.9
		// to -0.9.
		GASMASK.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(0.9F, -0.1F, 0.7F, 1.0F, 1.0F, 1.2F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-11.3F, -22.75F, 2.1F, 0.0F, -0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(40, 3)
						.m_171488_(-2.8F, -0.1F, 0.2F, 2.0F, 1.0F, 2.1F, new CubeDeformation(0.0F))
						.m_171514_(18, 38).m_171488_(-1.5F, 0.7F, -0.7F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.6F, -22.15F, 2.1F, 0.0F, 0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(10, 35)
						.m_171488_(-1.4F, -0.8F, -0.9F, 1.0F, 1.0F, 3.2F, new CubeDeformation(0.0F))
						.m_171514_(32, 15).m_171488_(-2.3F, -0.2F, -1.2F, 2.0F, 1.0F, 3.4F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.6F, -19.95F, 2.0F, 0.0F, 0.3927F, 0.0F));

		// Mirror of cube_r5, pivot -11.4 against -4.6, with both boxes reflected the same way.
		GASMASK.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(40, 0)
						.m_171488_(0.8F, -0.1F, 0.2F, 2.0F, 1.0F, 2.1F, new CubeDeformation(0.0F)).m_171514_(38, 10)
						.m_171488_(0.5F, 0.7F, -0.7F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-11.4F, -22.15F, 2.1F, 0.0F, -0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(32, 34)
						.m_171488_(0.4F, -0.8F, -0.9F, 1.0F, 1.0F, 3.2F, new CubeDeformation(0.0F)).m_171514_(24, 30)
						.m_171488_(0.3F, -0.2F, -1.2F, 2.0F, 1.0F, 3.4F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-11.4F, -19.95F, 2.0F, 0.0F, -0.3927F, 0.0F));

		// Tilted 0.7854 rad (45 degrees) about x and not mirrored; pivot x -10 plus a box from
		// -0.7 with width 5.4 spans -10.7 to -5.3, centred on -8.
		GASMASK.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(20, 27)
						.m_171488_(-0.7F, -3.1F, 0.5F, 5.4F, 2.2F, 1.0F, new CubeDeformation(0.0F)).m_171514_(20, 24)
						.m_171488_(-0.7F, -3.1F, 0.5F, 5.4F, 2.2F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-10.0F, -14.75F, 2.4F, 0.7854F, 0.0F, 0.0F));

		GASMASK.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(26, 38).m_171488_(
				-2.0F, -2.0F, 0.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.5F, -15.15F,
						1.0F, 0.3927F, 0.0F, 0.0F));

		GASMASK.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171488_(
				-1.0F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, -15.3F,
						-0.1F, 0.3927F, 0.0F, 0.0F));

		// Tilted -45 degrees about x; pivot -7.9 with a box from -2.8 and width 5.4 spans -10.7 to
		// -5.3, the same width and centre as cube_r9.
		GASMASK.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(
				-2.8F, -0.8F, 0.45F, 5.4F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.9F, -23.2F,
						2.7F, -0.7854F, 0.0F, 0.0F));

		GASMASK.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(32, 19).m_171488_(
				-2.8F, -0.15F, 0.35F, 5.4F, 1.15F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.9F, -22.225F,
						1.9F, -0.7854F, 0.0F, 0.0F));

		GASMASK.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(20, 21).m_171488_(
				-2.8F, -2.5F, 0.425F, 5.4F, 2.4F, 1.025F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.9F, -19.15F,
						0.1F, -0.3927F, 0.0F, 0.0F));

		GASMASK.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(0, 39)
						.m_171488_(0.7F, -2.2F, -0.1F, 2.0F, 1.0F, 2.175F, new CubeDeformation(0.0F)).m_171514_(8, 39)
						.m_171488_(0.4F, -2.7F, -0.5F, 1.0F, 1.0F, 2.8F, new CubeDeformation(0.0F)).m_171514_(32, 25)
						.m_171488_(0.2F, -3.3F, -1.0F, 2.0F, 1.0F, 3.3F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-11.3F, -14.55F, 1.8F, 0.0F, -0.3927F, 0.0F));

		// Paired with cube_r20, which pivots at -4.6 (-8 + 3.4) against -11.4 here (-8 - 3.4);
		// this box spans 0.2 to 1.2 and that one spans -2.2 to -0.2.
		GASMASK.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(0, 33).m_171488_(
				0.2F, -1.8F, -1.4F, 1.0F, 1.8F, 3.7F, new CubeDeformation(0.0F)), PartPose.m_171423_(-11.4F, -17.35F,
						1.8F, 0.0F, -0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(34, 29).m_171488_(
				0.4F, -2.2F, -0.5F, 2.0F, 1.0F, 2.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(-11.3F, -15.05F,
						1.8F, 0.0F, -0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r18",
				CubeListBuilder.m_171558_().m_171514_(32, 21)
						.m_171488_(-2.2F, -2.2F, -1.0F, 2.0F, 1.0F, 3.3F, new CubeDeformation(0.0F)).m_171514_(40, 6)
						.m_171488_(-2.6F, -1.1F, -0.1F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.7F, -15.65F, 1.8F, 0.0F, 0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(22, 34).m_171488_(
				-2.4F, -2.2F, -0.5F, 2.0F, 1.0F, 2.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.7F, -15.05F,
						1.8F, 0.0F, 0.3927F, 0.0F));

		GASMASK.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(20, 15).m_171488_(
				-2.2F, -1.8F, -1.4F, 2.0F, 1.8F, 3.7F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.6F, -17.35F,
						1.8F, 0.0F, 0.3927F, 0.0F));

		// cube_r21 and cube_r22 roll plus and minus 45 degrees about z at x -4.9 and -11.1, at z
		// 11.75, within the front row of boxes that run from z 11.25 to 12.25.
		GASMASK.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(42, 14).m_171488_(
				-2.0F, -2.0F, -0.5F, 1.0F, 2.1F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.9F, -17.85F,
						11.75F, 0.0F, 0.0F, -0.7854F));

		GASMASK.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(18, 35).m_171488_(
				1.0F, -2.0F, -0.5F, 1.0F, 2.1F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-11.1F, -17.85F,
						11.75F, 0.0F, 0.0F, 0.7854F));

		// group holds no boxes and draws nothing itself; its pose is relative to GASMASK, so it
		// sits at (3.7 + 8, -18.05 + 16, 3.75 - 8) = (11.7, -2.05, -4.25) in Head's frame.
		GASMASK.m_171599_("group", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(3.7F, -18.05F, 3.75F));

		// Every integer pair given with the boxes above stays below this 64 by 64 size.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Only Head is drawn here, and GASMASK and group are reached through it because they were
		// built as its children; a part added at the root in createBodyLayer would not appear
		// unless drawn here as well.
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Ignores the entity, limb swing and age, so the model does not move with walking or time; for
	 * example, netHeadYaw 90 becomes 90 / 57.295776, about 1.5708 rad.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
		// degrees to radians
		this.Head.f_104204_ = netHeadYaw / 57.295776F;
		// Pitch takes the same conversion, so a headPitch of -45 gives about -0.7854 rad.
		this.Head.f_104203_ = headPitch / 57.295776F;
		// GASMASK and group are nested under Head, so they already turn with it and keep their
		// own poses.
	}
}
