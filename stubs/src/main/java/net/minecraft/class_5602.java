package net.minecraft;

// Stand-in for Minecraft's EntityModelLayers (class_5602), written for this project: the player's
// layer and the humanoid one the mod's biped mobs use.
public final class class_5602 {
    public static final class_5601 field_27577 = new class_5601(new class_2960("player"), "main");
    public static final class_5601 field_27638 = new class_5601(new class_2960("zombie"), "main");

    private class_5602() {}
}
