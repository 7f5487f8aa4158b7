package net.minecraft;

// Stand-in for Minecraft's AbstractTeam (class_270), written for this project; the stand-in
// scoreboard has no teams, so no entity ever belongs to one.
public abstract class class_270 {
    /** isEqual */
    public boolean method_1206(class_270 other) { return this == other; }
}
