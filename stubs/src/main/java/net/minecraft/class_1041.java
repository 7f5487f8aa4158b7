package net.minecraft;

// Stand-in for Minecraft's Window (class_1041), written for this project: only its scaled size.
public class class_1041 {
    private final int width;
    private final int height;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_4486() { return width; }
    public int method_4502() { return height; }
}
