/*
 * Builds and poses a model worn on an entity's head. createBodyLayer describes the part tree: an
 * empty Head pivot, a bone child with six boxes of its own, and nineteen rotated cube_r children
 * under bone. The constructor gets the baked root and looks up Head and bone by the same names.
 * The animation override writes the head yaw and pitch onto Head. The draw override renders only
 * Head, so bone and every cube_r part move with that rotation.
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

public class ModelCustomModel<T extends Entity> extends EntityModel<T> {
	/**
	 * This key has to match the one used to register createBodyLayer and to bake the root handed
	 * to the constructor, or the part lookups will not find the parts defined here.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("military_equipment",
					"model_custom_model"),
			"main");
	/**
	 * Head has no boxes and sits at offset zero, so it is only the pivot that the animation
	 * override rotates.
	 */
	public final ModelPart Head;
	/**
	 * bone is never changed after construction; it keeps the offset it was given in
	 * createBodyLayer.
	 */
	public final ModelPart bone;

	/**
	 * Both lookups depend on the names created in createBodyLayer: "Head" directly under the root
	 * and "bone" under Head. Renaming a part in only one of the two places makes the lookup fail
	 * when the model is built.
	 */
	public ModelCustomModel(ModelPart root) {
		this.Head = root.m_171324_("Head");
		this.bone = Head.m_171324_("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// An empty cube list with a zero offset leaves Head with no geometry, so rotating it turns
		// everything below it about the entity's head origin.
		PartDefinition Head = partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Box coordinates here are relative to bone's offset (0, -8.4, -2.475). For example, the
		// first box spans x -3 to 3 and y 0.525 to 8.525 around that point. The texture offset set
		// just before each box chooses which region of the texture that box uses.
		PartDefinition bone = Head.m_171599_("bone",
				CubeListBuilder.m_171558_().m_171514_(0, 18)
						.m_171488_(-3.0F, 0.525F, -3.55F, 6.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 27)
						.m_171488_(-2.0F, 1.525F, -3.725F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 8)
						.m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 8.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 0)
						.m_171488_(-4.4F, 2.0F, 0.0F, 9.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
						.m_171514_(14, 18)
						.m_171488_(-4.0F, 1.975F, -1.65F, 8.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
						.m_171514_(20, 30)
						.m_171488_(-1.0F, 0.0F, -1.65F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -8.4F, -2.475F));

		// Each cube_r part has an offset plus three rotations in radians, and they come in mirror
		// pairs about x = 0. cube_r1 at x -3.35 pairs with cube_r9 at x 3.35, which has its y and
		// z angles negated. Its box start -4.8944 mirrors to -0.1056 because the box is 5 wide and
		// -4.8944 + 5 = 0.1056. A change to one side needs the matching change on the other.
		bone.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(26, 21)
						.m_171488_(-4.8944F, -1.2437F, -0.3863F, 5.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.35F, 7.95F, -2.075F, 1.0074F, 0.5264F, 1.2635F));

		bone.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(0, 30)
						.m_171488_(-2.0F, -3.0F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.75F, 2.725F, -0.775F, -0.5625F, 1.0835F, 0.0102F));

		// cube_r3 to cube_r6 share one rotation and step along x (-5.05, -4.525, -4.025, -3.5) as
		// their heights grow 1, 2, 3, 4. cube_r15 to cube_r18 repeat them with x and the y and z
		// angles negated.
		bone.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(12, 34)
						.m_171488_(0.0F, 0.6073F, -0.2456F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-5.05F, -0.275F, 2.075F, -1.1301F, 0.4334F, -0.7343F));

		bone.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(4, 34)
						.m_171488_(0.0F, -0.3927F, -0.2456F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.525F, -0.275F, 1.075F, -1.1301F, 0.4334F, -0.7343F));

		bone.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(28, 32)
						.m_171488_(0.0F, -1.3927F, -0.2456F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.025F, -0.3F, 0.175F, -1.1301F, 0.4334F, -0.7343F));

		bone.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(32, 0)
						.m_171488_(0.0F, -2.3927F, -0.2456F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.5F, -0.275F, -0.85F, -1.1301F, 0.4334F, -0.7343F));

		// Six stacked boxes widen from 2 to 5 as y climbs from -3 to -10, all turned by one y
		// rotation. cube_r8 is the mirror copy at x 3.5 with that rotation negated.
		bone.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(10, 32)
						.m_171488_(1.0F, -3.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(32, 14)
						.m_171488_(1.0F, -4.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(30, 28)
						.m_171488_(0.0F, -5.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(10, 30)
						.m_171488_(-1.0F, -6.0F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(26, 26)
						.m_171488_(-2.0F, -7.0F, -1.0F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(14, 21)
						.m_171488_(-2.0F, -10.0F, -1.0F, 5.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.5F, 10.475F, -0.425F, 0.0F, 1.0908F, 0.0F));

		bone.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(32, 5)
						.m_171488_(-3.0F, -3.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(4, 32)
						.m_171488_(-3.0F, -4.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(28, 30)
						.m_171488_(-3.0F, -5.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(10, 28)
						.m_171488_(-3.0F, -6.0F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(26, 24)
						.m_171488_(-3.0F, -7.0F, -1.0F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(20, 14)
						.m_171488_(-3.0F, -10.0F, -1.0F, 5.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.5F, 10.475F, -0.425F, 0.0F, -1.0908F, 0.0F));

		bone.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(14, 25)
						.m_171488_(-0.1056F, -1.2437F, -0.3863F, 5.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.35F, 7.95F, -2.075F, 1.0074F, -0.5264F, -1.2635F));

		bone.m_171599_("cube_r10",
				CubeListBuilder.m_171558_().m_171514_(20, 28)
						.m_171488_(-2.0F, -3.0F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.75F, 2.725F, -0.775F, -0.5625F, -1.0835F, -0.0102F));

		// cube_r11 and cube_r12 share a pivot but differ in rotation. cube_r13 and cube_r14 mirror
		// them at x 4.625.
		bone.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(8, 34)
						.m_171488_(-0.5048F, -0.5F, -0.51F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.625F, 2.5F, 0.4F, -1.0712F, 0.27F, -1.4262F));

		bone.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(34, 9)
						.m_171488_(-0.5048F, -0.5F, -0.51F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.625F, 2.5F, 0.4F, -0.6238F, 0.9657F, -0.7188F));

		bone.m_171599_("cube_r13",
				CubeListBuilder.m_171558_().m_171514_(34, 7)
						.m_171488_(-0.4952F, -0.5F, -0.51F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.625F, 2.5F, 0.4F, -0.6238F, -0.9657F, 0.7188F));

		bone.m_171599_("cube_r14",
				CubeListBuilder.m_171558_().m_171514_(32, 16)
						.m_171488_(-0.4952F, -0.5F, -0.51F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.625F, 2.5F, 0.4F, -1.0712F, -0.27F, 1.4262F));

		bone.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(34, 11)
						.m_171488_(-1.0F, 0.6073F, -0.2456F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.05F, -0.275F, 2.075F, -1.1301F, -0.4334F, 0.7343F));

		bone.m_171599_("cube_r16",
				CubeListBuilder.m_171558_().m_171514_(32, 32)
						.m_171488_(-1.0F, -0.3927F, -0.2456F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.525F, -0.275F, 1.075F, -1.1301F, -0.4334F, 0.7343F));

		bone.m_171599_("cube_r17",
				CubeListBuilder.m_171558_().m_171514_(16, 32)
						.m_171488_(-1.0F, -1.3927F, -0.2456F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.025F, -0.3F, 0.175F, -1.1301F, -0.4334F, 0.7343F));

		bone.m_171599_("cube_r18",
				CubeListBuilder.m_171558_().m_171514_(0, 32)
						.m_171488_(-1.0F, -2.3927F, -0.2456F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.5F, -0.275F, -0.85F, -1.1301F, -0.4334F, 0.7343F));

		// cube_r19 lies on the centre line x = 0, so it has no mirror partner, and it is tilted
		// only about x.
		bone.m_171599_("cube_r19",
				CubeListBuilder.m_171558_().m_171514_(20, 8)
						.m_171488_(-3.0F, -1.0F, 0.0F, 6.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -1.775F, -0.275F, -0.9599F, 0.0F, 0.0F));

		// Texture offsets above have to keep each box's region inside the 64 by 64 size given
		// here.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Only Head is passed on, and its children are drawn through it. A part added directly under
	 * the root next to Head would not be drawn unless it is rendered here too.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		Head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// The incoming angles are in degrees, and dividing by 180/π turns them into radians. For
		// example, a yaw of 90 gives 90 / 57.2958 ≈ 1.5708.
		this.Head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		this.Head.f_104203_ = headPitch / (180F / (float) Math.PI);
		// "bone" is a child of "Head", so it already turns with it and keeps its own pose.
	}
}
