package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

// Stand-in for Minecraft's Style (class_2583), written for this project: a colour and formatting flags.
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, EnumSet.noneOf(class_124.class));
    private final class_5251 color;
    private final Set<class_124> flags;

    private class_2583(class_5251 color, Set<class_124> flags) {
        this.color = color;
        this.flags = flags;
    }

    /** withColor */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, flags);
    }

    public class_2583 withFormatting(class_124 f) {
        if (f.isColor()) return new class_2583(class_5251.method_27717(f.getColorValue()), flags);
        Set<class_124> copy = flags.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(flags);
        copy.add(f);
        return new class_2583(color, copy);
    }

    public class_2583 withParent(class_2583 parent) {
        Set<class_124> merged = flags.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(flags);
        // Flags merge as a union, so a child cannot switch off a parent's flag as the game's
        // explicit false can.
        merged.addAll(parent.flags);
        return new class_2583(color != null ? color : parent.color, merged);
    }

    public class_5251 getColor() { return color; }
    public boolean has(class_124 f) { return flags.contains(f); }
}
