package bramedor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import bramedor.client.model.ModelPredator;
import bramedor.entity.PredatorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Renders the predator missile with its own rotation order, replacing the mob default.
 */
public class PredatorRenderer extends MobRenderer<PredatorEntity, ModelPredator<PredatorEntity>> {

    public PredatorRenderer(EntityRendererProvider.Context context) {
        // Инициализируем модель с её layer location
        super(context, new ModelPredator<>(context.m_174023_(ModelPredator.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(PredatorEntity entity) {
        return new ResourceLocation("military_equipment:textures/entities/texturepredator.png");
    }

    @Override
    protected void m_7523_(PredatorEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // Не вызываем super

        // Поворот вокруг оси Y на -90 градусов минус yaw
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F - rotationYaw));

        // Получаем текущий pitch сущности и интерполируем
        float currentPitch = entity.m_146909_();
        float prevPitch = entity.f_19860_;
        // Pitch is blended between the last tick and this one, the same way as for the drone.
        float pitch = Mth.m_14179_(partialTicks, prevPitch, currentPitch);

        // Применяем pitch вокруг оси Z
        // Отрицательное значение для инверсии направления
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-pitch));

        // Поворот на 90 градусов вокруг оси Z
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));
    }
}
