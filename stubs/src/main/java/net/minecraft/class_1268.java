package net.minecraft;

// Stand-in for Minecraft's Hand (class_1268), written for this project: MAIN_HAND, OFF_HAND.
public enum class_1268 {
    field_5808,
    field_5810
}
