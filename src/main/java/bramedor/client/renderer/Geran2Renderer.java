/*
 * Draws Geran2Entity with the Modelkamikaze_drone model and one fixed texture, adding an
 * interpolated pitch tilt after the standard mob rotations.
 */
package bramedor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import bramedor.client.model.Modelkamikaze_drone;
import bramedor.entity.Geran2Entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class Geran2Renderer extends MobRenderer<Geran2Entity, Modelkamikaze_drone<Geran2Entity>> {

    public Geran2Renderer(EntityRendererProvider.Context context) {
        // The 0.5f is the shadow radius passed to MobRenderer.
        super(context, new Modelkamikaze_drone<>(context.m_174023_(Modelkamikaze_drone.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(Geran2Entity entity) {
        // Every Geran2Entity gets the same texture path.
        return new ResourceLocation("military_equipment:textures/entities/kamikaze_dronetexture.png");
    }

    @Override
    protected void m_7523_(Geran2Entity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // super runs first, so the pitch rotation below acts in the frame its rotations leave.
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);

        // Interpolate pitch for smooth animation
        float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());

        // Rotate the drone around the X axis by the pitch
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));
    }
}
