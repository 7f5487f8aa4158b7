package net.minecraft;

// Stand-in for Minecraft's RevengeGoal (class_1399), written for this project: a mob without a
// target turns on whoever last hurt it.
public class class_1399 extends class_1352 {
    private final class_1314 mob;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
    }

    @Override
    public void tick() {
        class_1309 attacker = mob.getAttacker();
        if (mob.method_5968() == null && attacker != null && attacker.method_5805() && attacker != mob) mob.method_5980(attacker);
    }
}
