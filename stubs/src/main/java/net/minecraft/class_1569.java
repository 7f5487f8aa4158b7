package net.minecraft;

// Stand-in for Minecraft's Monster (class_1569), written for this project: marks hostile mobs.
public interface class_1569 {
}
