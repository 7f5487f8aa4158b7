package net.minecraft;

// Stand-in for Minecraft's LocalDifficulty (class_1266), written for this project.
public class class_1266 {
}
