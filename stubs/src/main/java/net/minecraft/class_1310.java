package net.minecraft;

// Stand-in for Minecraft's EntityGroup (class_1310), written for this project.
public final class class_1310 {
    public static final class_1310 field_6290 = new class_1310();
    public static final class_1310 field_6289 = new class_1310();
}
