/*
 * Registers a single effect as melretec:melretec, created as an empty anonymous subclass of
 * class_1291 with category field_18271 and the value 0x9BE8FF.
 */
package com.melretec.registry;

import net.minecraft.class_1291;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public final class ModEffects {

    public static final RegHolder<class_1291> MELRETEC =
            ModRegistry.register(class_7923.field_41174, "melretec",
                    new class_1291(class_4081.field_18271, 0x9BE8FF) {});

    private ModEffects() {}

    static void init() {
        // Forces class initialisation, which registers the effect.
    }
}
