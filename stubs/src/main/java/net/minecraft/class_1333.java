package net.minecraft;

// Stand-in for Minecraft's LookControl (class_1333), written for this project: turns the mob toward a point.
public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /** lookAt */
    public void method_19615(class_243 target) {
        class_243 d = target.method_1020(mob.method_33571());
        double horizontal = Math.sqrt(d.method_37268());
        mob.setYaw((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        mob.setPitch((float) Math.toDegrees(-Math.atan2(d.field_1351, horizontal)));
    }
}
