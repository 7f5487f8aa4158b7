package net.minecraft;

// Stand-in for Minecraft's BlockSoundGroup (class_2498), written for this project.
public final class class_2498 {
    public static final class_2498 STONE = new class_2498();
    public static final class_2498 field_27197 = new class_2498();
}
