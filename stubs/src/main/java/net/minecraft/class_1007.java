package net.minecraft;

// Stand-in for Minecraft's PlayerEntityRenderer (class_1007), written for this project: a player's
// skin and their armour layer.
public class class_1007 extends class_922<class_1657, class_591<class_1657>> {
    public class_1007(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        addFeature(new class_970<>(this, new class_572<>(class_630.humanoid()), new class_572<>(class_630.humanoid())));
    }

    @Override
    public class_2960 method_3931(class_1657 player) {
        class_640 entry = class_310.method_1551().method_1562() == null ? null : class_310.method_1551().method_1562().method_2871(player.method_5667());
        return entry != null ? entry.method_2968() : class_1068.method_4649();
    }
}
