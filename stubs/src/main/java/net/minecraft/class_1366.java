package net.minecraft;

// Stand-in for Minecraft's MeleeAttackGoal (class_1366), written for this project: strikes its
// target once a second while it is within reach (no walking).
public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
    }

    @Override
    public void tick() {
        if (cooldown > 0) cooldown--;
        class_1309 target = mob.method_5968();
        if (target == null || cooldown > 0 || !target.method_5805()) return;
        double reach = mob.getWidth() * 2.0 + target.getWidth();
        if (mob.method_5858(target) <= reach * reach) {
            target.method_5643(mob.method_48923().method_48812(mob), (float) mob.getAttributeValue(class_5134.field_23721));
            cooldown = 20;
        }
    }
}
