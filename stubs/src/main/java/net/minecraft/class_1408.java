package net.minecraft;

// Stand-in for Minecraft's EntityNavigation (class_1408), written for this project: settings only,
// there is no pathfinding here.
public class class_1408 {
    private boolean canSwim;

    public class_1408(class_1308 mob, class_1937 world) {}

    public void method_6354(boolean canSwim) { this.canSwim = canSwim; }
    public boolean canSwim() { return canSwim; }
}
