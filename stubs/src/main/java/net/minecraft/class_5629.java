package net.minecraft;

// Stand-in for Minecraft's EntityTrackingListener (class_5629), written for this project.
public interface class_5629 {
    class_3222 method_32311();

    void method_14364(class_2596<?> packet);
}
