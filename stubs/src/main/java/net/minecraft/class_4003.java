package net.minecraft;

// Stand-in for Minecraft's SpriteBillboardParticle (class_4003), written for this project.
public abstract class class_4003 extends class_3940 {
    /**
     * Keeps the provider itself rather than a chosen sprite.
     */
    protected class_4002 sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    /** setSprite */
    protected void method_18140(class_4002 sprites) { this.sprite = sprites; }
}
