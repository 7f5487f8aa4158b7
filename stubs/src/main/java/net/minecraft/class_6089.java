package net.minecraft;

// Stand-in for Minecraft's LightBlock (class_6089), written for this project: an invisible block
// without collision that gives off light at its level.
public class class_6089 extends class_2248 {
    public static final class_2758 field_31187 = class_2758.of("level", 0, 15);

    public class_6089(class_2251 settings) {
        super(settings);
        addProperty(field_31187, 15);
    }
}
