package net.minecraft;

// Stand-in for Minecraft's Particle (class_703), written for this project: position, velocity
// with drag and gravity, colour, alpha and a lifetime after which it dies.
public abstract class class_703 {
    protected final class_638 world;
    protected double x, y, z;
    public double field_3852;
    public double field_3869;
    public double field_3850;
    public float field_28786 = 0.98F;
    public float field_3844;
    public boolean field_3862 = true;
    public int field_3866;
    public int field_3847;
    public float field_3861 = 1.0F;
    public float field_3842 = 1.0F;
    public float field_3859 = 1.0F;
    public float field_3841 = 1.0F;
    public final class_5819 field_3840 = class_5819.create();
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
    }

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
    }

    /** tick */
    public void method_3070() {
        if (field_3866++ >= field_3847) {
            dead = true;
            return;
        }
        field_3869 -= 0.04 * field_3844;
        // The position moves by the full velocity with no collision check, unlike Minecraft, whose
        // move stops at blocks and slows sideways motion on the ground.
        x += field_3852;
        y += field_3869;
        z += field_3850;
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    public boolean isAlive() { return !dead; }

    /** getType: how the particle is drawn */
    public abstract class_3999 method_18122();

    /** getBrightness */
    public int method_3068(float tickDelta) { return 0xF000F0; }
}
