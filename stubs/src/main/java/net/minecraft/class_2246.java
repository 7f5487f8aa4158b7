package net.minecraft;

// Stand-in for Minecraft's Blocks (class_2246), written for this project: the game's blocks the
// flat worlds and the mod's jobs use.
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().air()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 6.0F)));
    public static final class_2248 field_28888 = register("deepslate", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 6.0F)));
    public static final class_2248 field_10360 = register("smooth_stone", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 6.0F)));
    public static final class_2248 field_27114 = register("calcite", new class_2248(class_4970.class_2251.method_9637().method_9629(0.75F, 0.75F)));
    public static final class_2248 field_10271 = register("glass", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3F, 0.3F)));
    public static final class_2248 field_31037 = register("light", new class_6089(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.8F).noCollision()));
    public static final class_2248 DIRT = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 NETHERRACK = register("netherrack", new class_2248(class_4970.class_2251.method_9637().method_9629(0.4F, 0.4F)));
    public static final class_2248 BEDROCK = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F)));
    public static final class_2248 WHEAT = register("wheat", new class_2302(class_4970.class_2251.method_9637().noCollision()));

    static {
        // These tags are filled in code when the class loads; in the game, block tags come from
        // data packs instead.
        class_3481.field_25806.add(field_10340);
        class_3481.field_25806.add(field_28888);
        class_3481.field_25807.add(NETHERRACK);
    }

    private class_2246() {}

    public static void bootstrap() {}

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
