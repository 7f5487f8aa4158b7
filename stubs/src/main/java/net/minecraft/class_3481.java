package net.minecraft;

// Stand-in for Minecraft's BlockTags (class_3481), written for this project: the two tags the mod
// reads; class_2246 fills them.
public final class class_3481 {
    public static final class_6862<class_2248> field_25806 = new class_6862<>(new class_2960("base_stone_overworld"));
    public static final class_6862<class_2248> field_25807 = new class_6862<>(new class_2960("base_stone_nether"));

    private class_3481() {}
}
