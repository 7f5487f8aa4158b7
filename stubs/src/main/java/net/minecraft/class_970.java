package net.minecraft;

// Stand-in for Minecraft's ArmorFeatureRenderer (class_970), written for this project: each worn
// armour piece is drawn with the texture getArmorTexture names for its material and layer.
public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> {
    private final class_3883<T, M> context;
    private final A innerModel;
    private final A outerModel;

    public class_970(class_3883<T, M> context, A innerModel, A outerModel) {
        this.context = context;
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity) {
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6174, light, outerModel);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6172, light, innerModel);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6166, light, outerModel);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6169, light, outerModel);
    }

    /** renderArmor: one slot's piece, if it is armour for that slot */
    private void method_4169(class_4587 matrices, class_4597 vertexConsumers, T entity, class_1304 slot, int light, A model) {
        class_1799 stack = entity.method_6118(slot);
        if (stack.method_7909() instanceof class_1738 armor && armor.getSlotType() == slot) {
            class_2960 texture = method_4174(armor, slot == class_1304.field_6172, null);
            model.render(matrices, vertexConsumers.getBuffer(class_1921.armorCutoutNoCull(texture)), light, 0, 1, 1, 1, 1);
        }
    }

    /** getArmorTexture: textures/models/armor/<material>_layer_<1|2>[_overlay].png */
    private class_2960 method_4174(class_1738 item, boolean secondLayer, String overlay) {
        return new class_2960("textures/models/armor/" + item.getMaterial().method_7694() + "_layer_" + (secondLayer ? 2 : 1)
                + (overlay == null ? "" : "_" + overlay) + ".png");
    }
}
