package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's LivingEntityRenderer (class_922), written for this project: scales,
// draws the model with the renderer's texture, then its feature layers.
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected final M model;
    protected final List<class_970<T, ?, ?>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.field_4673 = shadowRadius;
    }

    @Override public M getModel() { return model; }

    protected void addFeature(class_970<T, ?, ?> feature) { features.add(feature); }

    /** scale */
    protected void method_4042(T entity, class_4587 matrices, float tickDelta) {}

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        method_4042(entity, matrices, tickDelta);
        // The model is drawn without Minecraft's body rotation, flip, pose animation or red hurt
        // overlay, because the overlay is fixed at 0 and the colour at white.
        model.render(matrices, vertexConsumers.getBuffer(class_1921.entityCutoutNoCull(method_3931(entity))), light, 0, 1, 1, 1, 1);
        for (class_970<T, ?, ?> f : features) f.render(matrices, vertexConsumers, light, entity);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
