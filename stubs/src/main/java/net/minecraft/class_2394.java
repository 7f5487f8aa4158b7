package net.minecraft;

// Stand-in for Minecraft's ParticleEffect (class_2394), written for this project.
public interface class_2394 {
    class_2396<?> getType();
}
