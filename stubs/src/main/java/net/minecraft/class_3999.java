package net.minecraft;

// Stand-in for Minecraft's ParticleTextureSheet (class_3999), written for this project.
public final class class_3999 {
    public static final class_3999 field_17829 = new class_3999("PARTICLE_SHEET_TRANSLUCENT");
    public static final class_3999 OPAQUE = new class_3999("PARTICLE_SHEET_OPAQUE");
    private final String name;

    private class_3999(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}
