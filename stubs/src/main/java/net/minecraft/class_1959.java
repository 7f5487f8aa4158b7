package net.minecraft;

// Stand-in for Minecraft's Biome (class_1959), written for this project: the flat worlds only need
// a biome's key, which the world hands out through class_6880.
public class class_1959 {
    public static final class_1959 INSTANCE = new class_1959();
}
