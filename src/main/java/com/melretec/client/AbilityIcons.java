package com.melretec.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;

/** Resolves ability icon textures by id. */
public final class AbilityIcons {
    /**
     * Entries are never removed. One identifier is kept per distinct ability id requested.
     */
    private static final Map<String, class_2960> CACHE = new HashMap<>();

    private AbilityIcons() {
    }

    public static class_2960 get(String abilityId) {
        // The id goes straight into the texture path, so it must be made of characters valid in a
        // resource path.
        return CACHE.computeIfAbsent(abilityId,
                id -> new class_2960("melretec", "textures/ability/" + id + ".png"));
    }

    /** Draws the ability icon from its 32x32 texture, scaled to the given size. */
    public static void draw(class_332 g, String abilityId, int x, int y, int size) {
        // The whole 32x32 source region is drawn into a size-by-size square. Other texture sizes
        // would be sampled incorrectly.
        g.method_25293(get(abilityId), x, y, size, size, 0.0F, 0.0F, 32, 32, 32, 32);
    }
}
