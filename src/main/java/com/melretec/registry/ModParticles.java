/*
 * Registers three particle types, each a fresh FabricParticleTypes.simple() instance stored under
 * its own path in class_7923.field_41180, with registration triggered through init().
 */
package com.melretec.registry;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public final class ModParticles {

    public static final RegHolder<class_2400> MELRETEC_MIST =
        ModRegistry.register(class_7923.field_41180, "melretec_mist", FabricParticleTypes.simple());

    public static final RegHolder<class_2400> MELRETEC_WISP =
        ModRegistry.register(class_7923.field_41180, "melretec_wisp", FabricParticleTypes.simple());

    public static final RegHolder<class_2400> RADIANT_GLOW =
        ModRegistry.register(class_7923.field_41180, "radiant_glow",    FabricParticleTypes.simple());

    private ModParticles() {}
    /**
     * Calling it runs the three registrations above.
     */
    static void init() {}
}
