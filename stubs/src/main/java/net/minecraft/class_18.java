package net.minecraft;

// Stand-in for Minecraft's PersistentState (class_18), written for this project: saved world data
// that is written when marked dirty.
public abstract class class_18 {
    private boolean dirty;

    /** markDirty */
    public void method_80() { dirty = true; }
    public boolean isDirty() { return dirty; }
    public void setDirty(boolean dirty) { this.dirty = dirty; }

    /** writeNbt */
    public abstract class_2487 method_75(class_2487 nbt);
}
