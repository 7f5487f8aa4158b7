package net.minecraft;

// Stand-in for Minecraft's OverlayTexture (class_4608), written for this project.
public final class class_4608 {
    private class_4608() {}

    /** DEFAULT_UV: the overlay row that leaves a vertex's colour as it is (u 0, v 10). */
    public static final int field_21444 = 10 << 16;
}
