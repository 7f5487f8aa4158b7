package net.minecraft;

// Stand-in for Minecraft's IntProperty (class_2758), written for this project.
public class class_2758 extends class_2769<Integer> {
    private final int min;
    private final int max;

    private class_2758(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    /**
     * Unlike the game, a negative min or a max not above min is not rejected.
     */
    public static class_2758 of(String name, int min, int max) { return new class_2758(name, min, max); }

    public int getMax() { return max; }

    @Override
    public boolean accepts(Object value) {
        return value instanceof Integer i && i >= min && i <= max;
    }
}
