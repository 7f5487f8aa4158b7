package net.minecraft;

// Stand-in for Minecraft's ZombieEntity (class_1642), written for this project: the hostile mob
// that jobs summon as a target. It stands still and has no goals.
public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    @Override public class_1310 method_6046() { return class_1310.field_6289; }
    @Override public boolean method_5810() { return true; }
}
