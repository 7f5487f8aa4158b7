package net.minecraft;

// Stand-in for Minecraft's Items (class_1802), written for this project: the game's items that
// jobs give as input.
public final class class_1802 {
    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 STONE = register("stone", new class_1747(class_2246.field_10340, new class_1792.class_1793()));
    public static final class_1792 COBBLESTONE = register("cobblestone", new class_1747(class_2246.field_10445, new class_1792.class_1793()));
    public static final class_1792 DIRT = register("dirt", new class_1747(class_2246.DIRT, new class_1792.class_1793()));
    public static final class_1792 WHEAT_SEEDS = register("wheat_seeds", new class_1747(class_2246.WHEAT, new class_1792.class_1793()));
    /**
     * This is a plain item with no food settings, so unlike Minecraft's bread it cannot be eaten.
     */
    public static final class_1792 BREAD = register("bread", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IRON_SWORD = register("iron_sword", new class_1829(class_1832.IRON, 3, -2.4F, new class_1792.class_1793().method_7895(250)));
    public static final class_1792 ARROW = register("arrow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IRON_CHESTPLATE = register("iron_chestplate", new class_1738(new class_1741() {
        @Override public int method_48402(class_1738.class_8051 type) { return 240; }
        @Override public int method_48403(class_1738.class_8051 type) { return 6; }
        @Override public int method_7699() { return 9; }
        // Unlike Minecraft's iron material, this has no equip sound and an empty repair
        // ingredient.
        @Override public class_3414 method_7698() { return null; }
        @Override public class_1856 method_7695() { return class_1856.field_9017; }
        @Override public String method_7694() { return "iron"; }
        @Override public float method_7700() { return 0.0F; }
        @Override public float method_24355() { return 0.0F; }
    }, class_1738.class_8051.field_41935, new class_1792.class_1793()));

    private class_1802() {}

    public static void bootstrap() {}

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
