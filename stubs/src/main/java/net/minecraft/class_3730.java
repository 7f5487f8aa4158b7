package net.minecraft;

// Stand-in for Minecraft's SpawnReason (class_3730), written for this project.
public enum class_3730 {
    field_16467,
    COMMAND
}
