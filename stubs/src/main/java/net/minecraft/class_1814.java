package net.minecraft;

// Stand-in for Minecraft's Rarity (class_1814), written for this project: COMMON, UNCOMMON, RARE, EPIC.
public enum class_1814 {
    field_8906,
    field_8907,
    field_8903,
    field_8904
}
