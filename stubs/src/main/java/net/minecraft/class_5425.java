package net.minecraft;

// Stand-in for Minecraft's ServerWorldAccess (class_5425), written for this project.
public interface class_5425 {
}
