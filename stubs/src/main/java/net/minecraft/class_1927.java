package net.minecraft;

// Stand-in for Minecraft's Explosion (class_1927), written for this project: damage falling off
// with distance over twice the power, a push away from the centre, and breakable blocks within
// the power's radius destroyed.
public class class_1927 {
    private final class_1937 world;
    private final class_1297 source;
    private final class_243 center;
    private final float power;
    private final boolean breaksBlocks;

    public class_1927(class_1937 world, class_1297 source, double x, double y, double z, float power, boolean breaksBlocks) {
        this.world = world;
        this.source = source;
        this.center = new class_243(x, y, z);
        this.power = power;
        this.breaksBlocks = breaksBlocks;
    }

    void explode() {
        double reach = power * 2.0;
        for (class_1309 e : world.method_8390(class_1309.class, new class_238(center, center).method_1014(reach), e -> true)) {
            double dist = Math.sqrt(e.method_5707(center)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            // Walls between the blast and an entity don't shield it here, unlike the game's
            // exposure check.
            e.method_5643(world.method_48963().explosion(source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            class_243 push = e.method_19538().method_1020(center).method_1029().method_1021(impact);
            e.method_18799(e.method_18798().method_1019(push));
            e.field_6037 = true;
        }
        if (!breaksBlocks) return;
        int r = (int) Math.ceil(power);
        class_2338 c = class_2338.method_49638(center);
        for (class_2338 p : class_2338.method_10097(c.method_10069(-r, -r, -r), c.method_10069(r, r, r))) {
            class_2680 state = world.method_8320(p);
            // Blocks go in a plain sphere with blast resistance ignored, unlike the game's rays.
            if (!state.method_26215() && state.method_26214(world, p) >= 0 && p.method_10262(c) <= power * power) world.method_8651(p, true, source);
        }
    }

    public class_243 getPosition() { return center; }
}
