package net.minecraft;

// Stand-in for Minecraft's Angerable (class_5354), written for this project: a mob that can be
// calmed; none of the stand-in's own mobs is one.
public interface class_5354 {
    /** stopAnger */
    void method_29922();
}
