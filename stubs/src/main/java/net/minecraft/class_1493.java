package net.minecraft;

// Stand-in for Minecraft's WolfEntity (class_1493), written for this project: the tameable animal
// of the console's `tame`.
public class class_1493 extends class_1321 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }
}
