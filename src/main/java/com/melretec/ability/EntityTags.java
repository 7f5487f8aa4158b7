package com.melretec.ability;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

/**
 * Temporary combat tags on entities (death marks, thorns) live here keyed by
 * weak reference, so they never serialize and vanish with the entity.
 */
public final class EntityTags {
    private static final Map<class_1297, class_2487> TAGS = new WeakHashMap<>();

    private EntityTags() {}

    public static class_2487 of(class_1297 entity) {
        // Even a read inserts an empty tag. An entry is released only when its entity key is
        // garbage-collected.
        return TAGS.computeIfAbsent(entity, e -> new class_2487());
    }
}
