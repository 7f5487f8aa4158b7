package net.minecraft;

// Stand-in for Minecraft's MobVisibilityCache (class_1413), written for this project: line of
// sight from eye to eye through the blocks.
public class class_1413 {
    private final class_1308 mob;

    public class_1413(class_1308 mob) {
        this.mob = mob;
    }

    /** canSee */
    public boolean method_6369(class_1297 target) {
        class_3965 hit = mob.method_37908().method_17742(new class_3959(mob.method_33571(), target.method_33571(),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, mob));
        return hit.method_17783() == class_239.class_240.field_1333;
    }
}
