package net.minecraft;

// Stand-in for Minecraft's Heightmap (class_2902), written for this project.
public final class class_2902 {
    private class_2902() {}

    public enum class_2903 {
        field_13197
    }
}
