package com.melretec.registry;

import com.melretec.entity.FusedEntity;
import com.melretec.entity.IllusionEntity;
import com.melretec.entity.SprenEntity;
import com.melretec.entity.ThunderclastEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public final class ModRegistry {

    private ModRegistry() {}

    /** Entry point for all registrations. */
    public static void init() {
        // Touching each holder class runs its static initialiser,
        // which performs that class's registrations.
        ModBlocks.init();
        // Each init() runs its class initialiser only on the first call. The attribute
        // registrations below repeat every time this method runs, so call it once.
        ModItems.init();
        ModEffects.init();
        ModParticles.init();
        ModEntities.init();
        ModCreativeTabs.init();

        // Entities require explicit default attribute registration.
        FabricDefaultAttributeRegistry.register(ModEntities.ILLUSION.get(),    IllusionEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.FUSED.get(),       FusedEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.THUNDERCLAST.get(),ThunderclastEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.SPREN.get(),       SprenEntity.createAttributes());
    }

    /**
     * Generic registration helper.
     *
     * @param registry the target registry
     * @param name     the path portion of the identifier (namespace is always
     *                 {@code melretec})
     * @param value    the object to register
     * @param <T>      the registry's element type
     * @return a {@link RegHolder} that always resolves to the registered instance
     */
    static <T> RegHolder<T> register(class_2378<? super T> registry, String name, T value) {
        // The namespace is fixed and name supplies only the path, so "oathgate" becomes
        // melretec:oathgate.
        class_2378.method_10230(registry, new class_2960("melretec", name), value);
        // The holder wraps the same object passed in, not a registry lookup.
        return new RegHolder<>(value);
    }

}
