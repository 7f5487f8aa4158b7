package net.minecraft;

// Stand-in for Minecraft's StatusEffectCategory (class_4081), written for this project:
// BENEFICIAL, HARMFUL, NEUTRAL.
public enum class_4081 {
    field_18271,
    HARMFUL,
    NEUTRAL
}
