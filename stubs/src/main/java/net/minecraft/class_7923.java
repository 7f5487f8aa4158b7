package net.minecraft;

// Stand-in for Minecraft's Registries (class_7923), written for this project. The game's own
// entries register themselves from their holders (class_2246, class_1802, class_1299, class_1294,
// class_2398), which the start loads before the mod.
public final class class_7923 {
    public static final class_2378<class_1291> field_41174 = new class_2378<>("mob_effect");
    public static final class_2378<class_2248> field_41175 = new class_2378<>("block");
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>("entity_type");
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item");
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>("particle_type");
    public static final class_2378<class_1761> field_44687 = new class_2378<>("item_group");

    private class_7923() {}
}
