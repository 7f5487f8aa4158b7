package net.minecraft;

// Stand-in for Minecraft's EntityData (class_1315), written for this project.
public interface class_1315 {
}
