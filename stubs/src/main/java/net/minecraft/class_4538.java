package net.minecraft;

// Stand-in for Minecraft's WorldView (class_4538), written for this project.
public interface class_4538 {
}
