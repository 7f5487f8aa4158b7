package net.minecraft;

// Stand-in for Minecraft's BillboardParticle (class_3940), written for this project.
public abstract class class_3940 extends class_703 {
    public float field_17867 = 0.1F;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_3940(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }
}
