package net.minecraft;

// Stand-in for Minecraft's SpriteProvider (class_4002), written for this project: names the
// sprite sheet of a particle type.
public interface class_4002 {
    class_2960 getSheet();
}
