package net.minecraft;

// Stand-in for Minecraft's StatusEffects (class_1294), written for this project: the game's
// effects the mod uses, registered under their ids.
public final class class_1294 {
    /**
     * Only the effects listed here are registered; Minecraft's StatusEffects also has others, such
     * as nausea and hunger.
     */
    public static final class_1291 field_5904 = register("speed", class_4081.field_18271, 0x33EBFF);
    public static final class_1291 field_5909 = register("slowness", class_4081.HARMFUL, 0x8BAFE0);
    public static final class_1291 field_5917 = register("haste", class_4081.field_18271, 0xD9C043);
    public static final class_1291 field_5901 = register("mining_fatigue", class_4081.HARMFUL, 0x4A4217);
    public static final class_1291 field_5910 = register("strength", class_4081.field_18271, 0xFFC700);
    public static final class_1291 field_5913 = register("jump_boost", class_4081.field_18271, 0xFDFF84);
    public static final class_1291 field_5924 = register("regeneration", class_4081.field_18271, 0xCD5CAB);
    public static final class_1291 field_5907 = register("resistance", class_4081.field_18271, 0x9146F0);
    public static final class_1291 field_5918 = register("fire_resistance", class_4081.field_18271, 0xFF9900);
    public static final class_1291 field_5923 = register("water_breathing", class_4081.field_18271, 0x98DAC0);
    public static final class_1291 field_5905 = register("invisibility", class_4081.field_18271, 0xF6F6F6);
    public static final class_1291 field_5919 = register("blindness", class_4081.HARMFUL, 0x1F1F23);
    public static final class_1291 field_5925 = register("night_vision", class_4081.field_18271, 0xC2FF66);
    public static final class_1291 field_5911 = register("weakness", class_4081.HARMFUL, 0x484D48);
    public static final class_1291 field_5899 = register("poison", class_4081.HARMFUL, 0x87A363);
    public static final class_1291 field_5920 = register("wither", class_4081.HARMFUL, 0x736156);
    public static final class_1291 field_5898 = register("absorption", class_4081.field_18271, 0x2552A5);
    public static final class_1291 field_5912 = register("glowing", class_4081.NEUTRAL, 0x94A061);
    public static final class_1291 field_5902 = register("levitation", class_4081.HARMFUL, 0xCEFFFF);
    public static final class_1291 field_5906 = register("slow_falling", class_4081.field_18271, 0xF3CFB9);
    public static final class_1291 field_5921 = register("instant_damage", class_4081.HARMFUL, 0x430A09);

    private class_1294() {}

    public static void bootstrap() {}

    private static class_1291 register(String id, class_4081 category, int color) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960(id), new class_1291(category, color));
    }
}
