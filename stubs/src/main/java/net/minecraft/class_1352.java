package net.minecraft;

// Stand-in for Minecraft's Goal (class_1352), written for this project: goals are stored; the few
// that pick or strike a target do so when ticked.
public abstract class class_1352 {
    public void tick() {}
}
