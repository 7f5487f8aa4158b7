/*
 * Registers one creative tab with path melretec, titled by the translation key itemGroup.melretec,
 * listing every item from ModItems plus the oathgate item. The icon and entry lambdas run only
 * when the game calls them, not while this field is built, so the holders they read from ModItems
 * and ModBlocks are resolved at that later point. The JVM initialises those classes on first
 * access if they have not been initialised already.
 */
package com.melretec.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModCreativeTabs {

    /**
     * method_47324 builds the tab object that register stores as melretec:melretec, and the holder
     * returns that same instance.
     */
    public static final RegHolder<class_1761> MELRETEC_TAB =
            ModRegistry.register(class_7923.field_44687, "melretec",
                    FabricItemGroup.builder()
                            .method_47321(class_2561.method_43471("itemGroup.melretec"))
                            .method_47320(() -> new class_1799(ModItems.INFUSED_SPHERE_BROAM.get()))
                            .method_47317((params, output) -> {
                                // Entries appear in the order they are added: dun spheres from
                                // chip to broam, then the infused spheres, the shardblade, the
                                // four shardplate pieces, the gem, voidlight and the eight
                                // fabrials.
                                output.method_45421(ModItems.DUN_SPHERE_CHIP.get());
                                output.method_45421(ModItems.DUN_SPHERE_MARK.get());
                                output.method_45421(ModItems.DUN_SPHERE_BROAM.get());
                                output.method_45421(ModItems.INFUSED_SPHERE_CHIP.get());
                                output.method_45421(ModItems.INFUSED_SPHERE_MARK.get());
                                output.method_45421(ModItems.INFUSED_SPHERE_BROAM.get());
                                output.method_45421(ModItems.SHARDBLADE.get());
                                output.method_45421(ModItems.SHARDPLATE_HELMET.get());
                                output.method_45421(ModItems.SHARDPLATE_CHESTPLATE.get());
                                output.method_45421(ModItems.SHARDPLATE_LEGGINGS.get());
                                output.method_45421(ModItems.SHARDPLATE_BOOTS.get());
                                output.method_45421(ModItems.NAHEL_GEM.get());
                                output.method_45421(ModItems.VOIDLIGHT.get());
                                output.method_45421(ModItems.FABRIAL_VIGOR.get());
                                output.method_45421(ModItems.FABRIAL_SWIFTNESS.get());
                                output.method_45421(ModItems.FABRIAL_STRENGTH.get());
                                output.method_45421(ModItems.FABRIAL_FORTITUDE.get());
                                output.method_45421(ModItems.FABRIAL_LEAPING.get());
                                output.method_45421(ModItems.FABRIAL_CLARITY.get());
                                output.method_45421(ModItems.FABRIAL_DEPTHS.get());
                                output.method_45421(ModItems.FABRIAL_WARMTH.get());
                                // The block itself is not added; the tab holds the item that wraps
                                // it.
                                output.method_45421(ModBlocks.OATHGATE_ITEM.get());
                            })
                            .method_47324());

    private ModCreativeTabs() {}

    static void init() {
        // Forces class initialisation, which registers the tab.
    }
}
