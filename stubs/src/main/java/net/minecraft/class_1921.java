package net.minecraft;

// Stand-in for Minecraft's RenderLayer (class_1921), written for this project: a kind of drawing
// and the texture it draws with.
public record class_1921(String name, class_2960 texture) {
    /** getEntityTranslucentEmissive */
    public static class_1921 method_42600(class_2960 texture) { return new class_1921("entity_translucent_emissive", texture); }

    public static class_1921 entityCutoutNoCull(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }

    public static class_1921 armorCutoutNoCull(class_2960 texture) { return new class_1921("armor_cutout_no_cull", texture); }
}
