package net.minecraft;

// Stand-in for Minecraft's ArrowEntity (class_1667), written for this project: a projectile that
// hurts the first living entity it reaches and is gone after landing or after a minute.
public class class_1667 extends class_1676 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        class_243 before = method_19538();
        super.method_5773();
        if (method_37908().field_9236) return;
        class_238 path = method_5829().method_18804(method_19538().method_1020(before)).method_1014(0.3);
        for (class_1309 e : method_37908().method_8390(class_1309.class, path, e -> e != method_24921() && e.method_5805())) {
            e.method_5643(method_37908().method_48963().arrow(this, method_24921()), 2.0F * (float) Math.max(1, method_18798().method_1033()));
            method_31472();
            return;
        }
        if (method_24828() || field_6012 > 1200) method_31472();
    }
}
