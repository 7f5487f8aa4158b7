package net.minecraft;

import java.util.Comparator;

// Stand-in for Minecraft's ActiveTargetGoal (class_1400), written for this project: a mob without
// a target takes the nearest living entity of the given class within its follow range.
public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
    }

    @Override
    public void tick() {
        if (mob.method_5968() != null || mob.field_6012 % 10 != 0) return;
        double range = mob.getAttributeValue(class_5134.field_23717);
        mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range),
                        e -> e != mob && e.method_5805() && !(e instanceof class_1657 p && p.method_7337()) && mob.method_5858(e) <= range * range)
                .stream().min(Comparator.comparingDouble(mob::method_5858)).ifPresent(mob::method_5980);
    }
}
