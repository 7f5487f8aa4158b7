package net.minecraft;

// Stand-in for Minecraft's BirdNavigation (class_1407), written for this project: settings only.
public class class_1407 extends class_1408 {
    private boolean canPathThroughDoors;

    public class_1407(class_1308 mob, class_1937 world) {
        super(mob, world);
    }

    public void method_6332(boolean canPathThroughDoors) { this.canPathThroughDoors = canPathThroughDoors; }
    public boolean canPathThroughDoors() { return canPathThroughDoors; }
}
