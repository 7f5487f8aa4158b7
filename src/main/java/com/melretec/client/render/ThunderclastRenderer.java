/*
 * Renders the Thunderclast with the biped mob model and a single texture, scaled up 2.3 times on
 * every axis, with a 1.2 shadow radius.
 */
package com.melretec.client.render;

import com.melretec.entity.ThunderclastEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

public class ThunderclastRenderer extends class_909<ThunderclastEntity, class_572<ThunderclastEntity>> {

    private static final class_2960 TEXTURE = new class_2960("melretec", "textures/entity/thunderclast.png");

    public ThunderclastRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27638)), 1.2F);
    }

    @Override
    protected void method_4042(ThunderclastEntity entity, class_4587 pose, float partialTick) {
        // This scaling hook changes only how large the model is drawn; the shadow size comes
        // separately from the radius passed in the constructor.
        pose.method_22905(2.3F, 2.3F, 2.3F);
    }

    @Override
    public class_2960 method_3931(ThunderclastEntity entity) {
        return TEXTURE;
    }
}
