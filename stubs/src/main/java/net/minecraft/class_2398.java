package net.minecraft;

// Stand-in for Minecraft's ParticleTypes (class_2398), written for this project: the game's
// particle types the mod sends, registered under neutral ids of the stand-in's own.
public final class class_2398 {
    public static final class_2400 field_11201 = simple("particle_11201");
    public static final class_2400 field_11204 = simple("particle_11204");
    public static final class_2400 field_11207 = simple("particle_11207");
    public static final class_2400 field_11211 = simple("particle_11211");
    public static final class_2400 field_11216 = simple("particle_11216");
    public static final class_2396<class_2388> field_11217 = class_2378.method_10230(class_7923.field_41180, new class_2960("block"), new class_2396<class_2388>(false) {});
    public static final class_2400 field_11220 = simple("particle_11220");
    public static final class_2400 field_11239 = simple("particle_11239");
    public static final class_2400 field_11240 = simple("particle_11240");
    public static final class_2400 field_11248 = simple("particle_11248");
    public static final class_2400 field_11249 = simple("particle_11249");
    public static final class_2400 field_11251 = simple("particle_11251");
    public static final class_2400 field_17909 = simple("particle_17909");
    public static final class_2400 field_22246 = simple("particle_22246");
    public static final class_2400 field_22247 = simple("particle_22247");
    public static final class_2400 field_23114 = simple("particle_23114");

    private class_2398() {}

    public static void bootstrap() {}

    private static class_2400 simple(String id) {
        // Every type here is registered with alwaysShow false, whereas the game passes true for
        // some of its particle types.
        return class_2378.method_10230(class_7923.field_41180, new class_2960(id), new class_2400(false));
    }
}
