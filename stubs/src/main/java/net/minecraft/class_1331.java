package net.minecraft;

// Stand-in for Minecraft's FlightMoveControl (class_1331), written for this project: a flyer that
// asks for no gravity floats.
public class class_1331 extends class_1335 {
    public class_1331(class_1308 mob, int maxPitchChange, boolean noGravity) {
        super(mob);
        if (noGravity) mob.method_5875(true);
    }
}
