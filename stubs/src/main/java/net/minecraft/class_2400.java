package net.minecraft;

// Stand-in for Minecraft's DefaultParticleType (class_2400), written for this project: a particle
// type without parameters, which is its own effect.
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) {
        super(alwaysShow);
    }

    @Override public class_2400 getType() { return this; }
}
