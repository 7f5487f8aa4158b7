package net.minecraft;

// Stand-in for Minecraft's SpawnGroup (class_1311), written for this project: MONSTER, MISC, CREATURE.
public enum class_1311 {
    field_6302,
    field_17715,
    CREATURE
}
