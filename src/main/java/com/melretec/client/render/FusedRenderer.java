/*
 * Renders the Fused entity with the game's biped mob model and one fixed texture, with a shadow
 * radius of 0.5.
 */
package com.melretec.client.render;

import com.melretec.entity.FusedEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

public class FusedRenderer extends class_909<FusedEntity, class_572<FusedEntity>> {

    private static final class_2960 TEXTURE = new class_2960("melretec", "textures/entity/fused.png");

    public FusedRenderer(class_5617.class_5618 context) {
        // The model is baked from an existing model layer through the renderer context; the final
        // argument is the shadow radius.
        super(context, new class_572<>(context.method_32167(class_5602.field_27638)), 0.5F);
    }

    @Override
    public class_2960 method_3931(FusedEntity entity) {
        return TEXTURE;
    }
}
