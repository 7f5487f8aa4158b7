package net.minecraft;

// Stand-in for Minecraft's DefaultSkinHelper (class_1068), written for this project.
public final class class_1068 {
    private class_1068() {}

    /** getTexture: the default skin */
    public static class_2960 method_4649() {
        return new class_2960("textures/entity/player/wide/steve.png");
    }
}
