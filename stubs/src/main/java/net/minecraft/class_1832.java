package net.minecraft;

// Stand-in for Minecraft's ToolMaterial (class_1832), written for this project.
public interface class_1832 {
    class_1832 IRON = new class_1832() {
        @Override public int method_8025() { return 250; }
        @Override public float method_8027() { return 6.0F; }
        @Override public float method_8028() { return 2.0F; }
        @Override public int method_8024() { return 2; }
        @Override public int method_8026() { return 14; }
        // No repair items here; the game's iron takes iron ingots.
        @Override public class_1856 method_8023() { return class_1856.field_9017; }
    };

    int method_8025();
    float method_8027();
    float method_8028();
    int method_8024();
    int method_8026();
    class_1856 method_8023();
}
