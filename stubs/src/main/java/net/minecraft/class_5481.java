package net.minecraft;

// Stand-in for Minecraft's OrderedText (class_5481), written for this project: one wrapped line.
public interface class_5481 {
    String asString();
}
