package net.minecraft;

// Stand-in for Minecraft's MapColor (class_3620), written for this project.
public final class class_3620 {
    public static final class_3620 field_15980 = new class_3620(0x4A80FF);
    private final int color;

    private class_3620(int color) {
        this.color = color;
    }

    public int getColor() { return color; }
}
