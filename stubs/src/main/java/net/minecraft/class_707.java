package net.minecraft;

// Stand-in for Minecraft's ParticleFactory (class_707), written for this project.
public interface class_707<T extends class_2394> {
    /** createParticle */
    class_703 method_3090(T effect, class_638 world, double x, double y, double z, double vx, double vy, double vz);
}
