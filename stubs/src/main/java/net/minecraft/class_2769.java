package net.minecraft;

// Stand-in for Minecraft's Property (class_2769), written for this project.
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public abstract boolean accepts(Object value);

    @Override public String toString() { return name; }
}
