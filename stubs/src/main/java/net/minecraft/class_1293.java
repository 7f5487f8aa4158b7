package net.minecraft;

// Stand-in for Minecraft's StatusEffectInstance (class_1293), written for this project: an effect,
// its remaining duration and its amplifier.
public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private final boolean showIcon;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) { this(type, duration, amplifier, ambient, visible, visible); }
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }
    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }

    public class_1291 method_5579() { return type; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public class_1293 copy() { return new class_1293(type, duration, amplifier, ambient, showParticles, showIcon); }

    /** One tick less; false once it has run out. */
    boolean tick() { return --duration > 0; }

    class_2487 writeNbt() {
        class_2487 tag = new class_2487();
        tag.method_10582("id", class_7923.field_41174.getId(type).toString());
        tag.method_10569("duration", duration);
        tag.method_10569("amplifier", amplifier);
        tag.method_10556("ambient", ambient);
        return tag;
    }

    static class_1293 readNbt(class_2487 tag) {
        class_1291 type = class_7923.field_41174.get(class_2960.method_12829(tag.method_10558("id")));
        // Loaded effects always have particles off and the icon on, since the tag keeps neither;
        // Minecraft saves ShowParticles and ShowIcon and restores both.
        return type == null ? null : new class_1293(type, tag.method_10550("duration"), tag.method_10550("amplifier"), tag.method_10577("ambient"), false, true);
    }

    @Override public String toString() {
        return class_7923.field_41174.getId(type) + " x" + (amplifier + 1) + " " + duration + "t";
    }
}
