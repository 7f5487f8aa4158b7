/*
 * Registers the oathgate twice, once as a block and once as an item wrapping that block, both
 * under the path oathgate in separate registries; the static initialiser does the work when init()
 * is first called.
 */
package com.melretec.registry;

import com.melretec.gate.OathgateBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {

    public static final RegHolder<class_2248> OATHGATE =
        ModRegistry.register(class_7923.field_41175, "oathgate",
            new OathgateBlock(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15980)
                .method_9629(4.0f, 1200.0f)   // very hard to break
                .method_9626(class_2498.field_27197)
                .method_9631(state -> 12)     // always glows
                .method_29292())
        );

    /**
     * Must stay after OATHGATE: static fields initialise top to bottom, so OATHGATE.get() here
     * would fail on a null holder if the order were swapped.
     */
    public static final RegHolder<class_1792> OATHGATE_ITEM =
        ModRegistry.register(class_7923.field_41178, "oathgate",
            new class_1747(OATHGATE.get(),
                new class_1792.class_1793().method_7894(class_1814.field_8904)));

    private ModBlocks() {}
    static void init() {}  // triggers static init
}
