package net.minecraft;

import org.joml.Quaternionf;

// Stand-in for Minecraft's Camera (class_4184), written for this project: it looks the way the
// client's player looks.
public class class_4184 {
    /** getRotation */
    public Quaternionf method_23767() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return new Quaternionf();
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-client.field_1724.method_36454()),
                (float) Math.toRadians(client.field_1724.method_36455()), 0.0F);
    }
}
