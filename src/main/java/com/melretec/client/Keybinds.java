/*
 * Declares the mod's key mappings in one category. Default keys are M, K, H, Y and U, plus R, C,
 * V, B and G for the five ability slots. They take effect once MelretecClient registers them, and
 * ClientEvents polls them each tick.
 */
package com.melretec.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/** Mod keybinds. Ability slots fire on press; breathe is a held state sent to the server. */
public final class Keybinds {
    /**
     * This translation key is shared by every mapping here.
     */
    public static final String CATEGORY = "key.categories.melretec";

    public static final class_304 POWER_MENU = new class_304("key.melretec.power_menu",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_M, CATEGORY);
    public static final class_304 SKILL_TREE = new class_304("key.melretec.skill_tree",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, CATEGORY);
    public static final class_304 BREATHE = new class_304("key.melretec.breathe",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, CATEGORY);
    public static final class_304 SUMMON_BLADE = new class_304("key.melretec.summon_blade",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_Y, CATEGORY);
    public static final class_304 SUMMON_PLATE = new class_304("key.melretec.summon_plate",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_U, CATEGORY);

    /**
     * The array order is the slot index. Adding an entry adds a slot in ClientEvents and a key
     * registration in MelretecClient.
     */
    public static final class_304[] ABILITY_SLOTS = {
            new class_304("key.melretec.ability_1", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, CATEGORY),
            new class_304("key.melretec.ability_2", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, CATEGORY),
            new class_304("key.melretec.ability_3", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, CATEGORY),
            new class_304("key.melretec.ability_4", class_3675.class_307.field_1668, GLFW.GLFW_KEY_B, CATEGORY),
            new class_304("key.melretec.ability_5", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, CATEGORY)
    };

    private Keybinds() {
    }

    /**
     * Returns "?" for an index outside the array. Otherwise it returns the upper-cased display
     * name of the key currently bound to that slot, so rebinding changes the label.
     */
    public static String slotKeyName(int slot) {
        if (slot < 0 || slot >= ABILITY_SLOTS.length) return "?";
        return ABILITY_SLOTS[slot].method_16007().getString().toUpperCase();
    }
}
