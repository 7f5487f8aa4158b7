package net.minecraft;

// Stand-in for Minecraft's RegistryKeys (class_7924), written for this project.
public final class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(new class_2960("dimension"));
    public static final class_5321<class_2378<class_1959>> BIOME = class_5321.ofRegistry(new class_2960("worldgen/biome"));

    private class_7924() {}
}
