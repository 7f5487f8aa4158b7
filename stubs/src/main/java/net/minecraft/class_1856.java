package net.minecraft;

// Stand-in for Minecraft's Ingredient (class_1856), written for this project.
public final class class_1856 {
    public static final class_1856 field_9017 = new class_1856();
}
