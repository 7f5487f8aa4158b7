package net.minecraft;

// Stand-in for Minecraft's MoveControl (class_1335), written for this project.
public class class_1335 {
    protected final class_1308 mob;

    public class_1335(class_1308 mob) {
        this.mob = mob;
    }
}
