package net.minecraft;

// Stand-in for Minecraft's Element (class_364), written for this project.
public interface class_364 {
    /** mouseClicked */
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
}
