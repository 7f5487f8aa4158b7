package net.minecraft;

// Stand-in for Minecraft's SoundCategory (class_3419), written for this project.
public enum class_3419 {
    field_15248,
    field_15251,
    field_15252,
    field_15254
}
