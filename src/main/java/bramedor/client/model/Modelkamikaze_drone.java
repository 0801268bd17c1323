/*
 * Builds a fixed, unanimated entity shape and draws it. createBodyLayer defines a tree on a 256 by
 * 256 layer: the root holds "bone", which holds eleven rotated "cube_r" parts plus "hexadecagon",
 * which holds four more rotated parts. The constructor takes a root ModelPart and looks up "bone"
 * and then "hexadecagon" by the same names createBodyLayer uses, so the names in both methods must
 * stay in sync. m_7695_ hands its arguments only to bone, and m_6973_ leaves every pose as
 * defined.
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

public class Modelkamikaze_drone<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("military_equipment", "modelkamikaze_drone"), "main");
	/**
	 * Top of the part tree this class keeps; every other part made in createBodyLayer sits beneath
	 * it.
	 */
	public final ModelPart bone;
	public final ModelPart hexadecagon;

	/**
	 * hexadecagon is fetched from bone and not from root because createBodyLayer adds it as a
	 * child of bone, not as a direct child of root.
	 */
	public Modelkamikaze_drone(ModelPart root) {
		this.bone = root.m_171324_("bone");
		this.hexadecagon = this.bone.m_171324_("hexadecagon");
	}

	/**
	 * Takes no input, so every call yields the same definition. In the first m_171488_ call,
	 * adding the last three numbers to the first three gives -2.7367+5 = 2.2633, -7.5+5 = -2.5 and
	 * -19.825+44 = 24.175, so that box's middle is x -0.2367, y -5; several later parts line up on
	 * that x and y.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// bone is shifted (0, 24, 0) from the root, and every other part is nested under it, so
		// that shift carries to the whole model.
		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.7367F, -7.5F, -19.825F, 5.0F, 5.0F, 44.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 96).m_171488_(-4.7367F, -6.5F, 21.175F, 9.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 57).m_171488_(-0.7367F, -5.5F, 25.175F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(92, 57).m_171488_(-0.7367F, -5.5F, 26.175F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(98, 41).m_171488_(-1.7367F, -6.5F, -26.425F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 49).m_171488_(-22.7367F, -6.0F, 17.175F, 45.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 57).m_171488_(-21.7367F, -5.5F, 23.175F, 43.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(98, 30).m_171488_(-22.2367F, -8.0F, 19.175F, 1.0F, 6.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(46, 100).m_171488_(20.7367F, -8.0F, 19.175F, 1.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// cube_r1 sits at x 20.1383 and cube_r2 at x -20.1383 with angles -0.8727 and 0.8727
		// (about 50 degrees each way); cube_r4 and cube_r5 repeat this sign-flipped pattern
		// against cube_r2 and cube_r3, so an edit on one side usually needs the matching flipped
		// edit on the other.
		bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(74, 77).m_171488_(-33.0F, -1.0F, -2.0F, 34.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(20.1383F, -5.0F, 18.8F, 0.0F, -0.8727F, 0.0F));

		bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 82).m_171488_(-1.0F, -1.0F, -2.0F, 34.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 59).m_171488_(2.0F, -1.0F, -2.0F, 29.0F, 0.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 68).m_171488_(2.0F, 1.0F, -2.0F, 29.0F, 0.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-20.1383F, -5.0F, 17.8F, 0.0F, 0.8727F, 0.0F));

		bone.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(46, 91).m_171488_(-3.0F, 1.0F, -2.0F, 14.0F, 0.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(92, 91).m_171488_(-3.0F, 3.0F, -2.0F, 14.0F, 0.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.1383F, -7.0F, 16.3F, 0.0F, 0.8727F, 0.0F));

		bone.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 68).m_171488_(-31.0F, -1.0F, -2.0F, 29.0F, 0.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 59).m_171488_(-31.0F, -3.0F, -2.0F, 29.0F, 0.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 77).m_171488_(-33.0F, -3.0F, -2.0F, 34.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(20.1383F, -3.0F, 17.8F, 0.0F, -0.8727F, 0.0F));

		bone.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 87).m_171488_(-11.0F, -1.0F, -2.0F, 14.0F, 0.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(74, 82).m_171488_(-11.0F, -3.0F, -2.0F, 14.0F, 0.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.1383F, -3.0F, 16.3F, 0.0F, -0.8727F, 0.0F));

		// Each of cube_r6 and cube_r7 carries two boxes 42.9734 apart on x; from pivot x 20.7367
		// the second lands at 20.7367 - 42.9734 = -22.2367, the same x as the left 1x6x5 box in
		// bone, and a turn about x leaves x unchanged. Their ±0.3534 angles tilt r6 (pivot y -8)
		// and r7 (pivot y -2) opposite ways.
		bone.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(92, 100).m_171488_(0.0F, 0.0F, 0.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(68, 87).m_171488_(-42.9734F, 0.0F, 0.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(20.7367F, -8.0F, 19.175F, -0.3534F, 0.0F, 0.0F));

		bone.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(96, 100).m_171488_(0.0F, -3.0F, 0.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 100).m_171488_(-42.9734F, -3.0F, 0.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(20.7367F, -2.0F, 19.175F, 0.3534F, 0.0F, 0.0F));

		// cube_r8 and cube_r9 pivot at x -2.2867 and 1.8133, 2.05 either side of -0.2367, with
		// last angles ±1.5708, a quarter turn.
		bone.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(26, 96).m_171488_(-2.0F, -0.5545F, -6.8666F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2867F, -4.45F, -19.55F, -0.144F, 0.0044F, 1.5708F));

		bone.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(98, 16).m_171488_(-1.0F, -0.5545F, -6.8666F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.8133F, -4.45F, -19.55F, -0.144F, -0.0044F, -1.5708F));

		// cube_r10 and cube_r11 pivot at y -2.975 and -7.025, 2.025 either side of -5, with pitch
		// ±0.1353; the box -2..1 from pivot x 0.2633 spans -1.7367..1.2633, again centred on
		// -0.2367.
		bone.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(98, 8).m_171488_(-2.0F, -0.5545F, -6.8623F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.2633F, -2.975F, -19.55F, -0.1353F, 0.0F, 0.0F));

		bone.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(98, 0).m_171488_(-2.0F, -0.4455F, -6.8623F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.2633F, -7.025F, -19.55F, 0.1353F, 0.0F, 0.0F));

		// hexadecagon is shifted (7.75, 3, 26) from bone. Its first box spans x -8.9946..-7.0055
		// and y -13..-3, midpoint about (-8, -8); the second swaps the axes around the same
		// midpoint, so both cross there, which in bone space is about (-0.25, -5).
		PartDefinition hexadecagon = bone.m_171599_("hexadecagon", CubeListBuilder.m_171558_().m_171514_(70, 100).m_171488_(-8.9946F, -13.0F, 0.0F, 1.9891F, 10.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(98, 24).m_171488_(-13.0F, -8.9946F, 0.0F, 10.0F, 1.9891F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(7.75F, 3.0F, 26.0F));

		// Each child pivots at (-8, -8, 8), the crossing point, and its boxes start at z -8, which
		// brings them back to z 0 like the parent's boxes; being centred on the pivot, they turn
		// in place. r1 and r2 turn by ±0.3927 (22.5 degrees).
		hexadecagon.m_171599_("hexadecagon_r1", CubeListBuilder.m_171558_().m_171514_(98, 27).m_171488_(-5.0F, -0.9946F, -8.0F, 10.0F, 1.9891F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 100).m_171488_(-0.9946F, -5.0F, -8.0F, 1.9891F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, -8.0F, 8.0F, 0.0F, 0.0F, 0.3927F));

		hexadecagon.m_171599_("hexadecagon_r2", CubeListBuilder.m_171558_().m_171514_(46, 87).m_171488_(-5.0F, -0.9946F, -8.0F, 10.0F, 1.9891F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 100).m_171488_(-0.9946F, -5.0F, -8.0F, 1.9891F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, -8.0F, 8.0F, 0.0F, 0.0F, -0.3927F));

		// r3 and r4 turn only a vertical bar by ±0.7854 (45 degrees); with the parent's bars at 0
		// and 90 and r1 and r2, the bars point every 22.5 degrees from 0 to 157.5.
		hexadecagon.m_171599_("hexadecagon_r3", CubeListBuilder.m_171558_().m_171514_(82, 100).m_171488_(-0.9946F, -5.0F, -8.0F, 1.9891F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, -8.0F, 8.0F, 0.0F, 0.0F, 0.7854F));

		hexadecagon.m_171599_("hexadecagon_r4", CubeListBuilder.m_171558_().m_171514_(58, 100).m_171488_(-0.9946F, -5.0F, -8.0F, 1.9891F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, -8.0F, 8.0F, 0.0F, 0.0F, -0.7854F));
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	/**
	 * The fields are public final references and nothing here moves the parts, so any pose change
	 * on bone or hexadecagon has to come from outside this class.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// No animation
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// hexadecagon and every cube_r part are reached through bone, since createBodyLayer nests
		// all of them under it.
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
