package net.minecraft;

// Stand-in for Minecraft's ParticleType (class_2396), written for this project.
public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public boolean shouldAlwaysSpawn() { return alwaysShow; }
    public class_2960 getId() { return class_7923.field_41180.getId(this); }
}
