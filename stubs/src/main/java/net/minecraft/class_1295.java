package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's AreaEffectCloudEntity (class_1295), written for this project: a cloud
// that gives its effects to living entities inside its radius every 5 ticks until its duration ends.
public class class_1295 extends class_1297 {
    private final List<class_1293> effects = new ArrayList<>();
    private float radius = 3.0F;
    private float radiusGrowth;
    private int duration = 600;
    private class_1309 owner;

    public class_1295(class_1299<? extends class_1295> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    public class_1295(class_1937 world, double x, double y, double z) {
        this(class_1299.AREA_EFFECT_CLOUD, world);
        method_5814(x, y, z);
    }

    public void method_5603(float radius) { this.radius = radius; }
    public float getRadius() { return radius; }
    public void method_5596(float growth) { this.radiusGrowth = growth; }
    public void method_5604(int duration) { this.duration = duration; }
    public void method_5607(class_1309 owner) { this.owner = owner; }
    public class_1309 getOwner() { return owner; }
    public void method_5610(class_1293 effect) { effects.add(effect); }
    public List<class_1293> getEffects() { return effects; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        if (field_6012 >= duration) {
            method_31472();
            return;
        }
        radius += radiusGrowth;
        if (radius <= 0) {
            method_31472();
            return;
        }
        // Every 5 ticks each living entity inside gets every effect at full duration, chosen by 3D
        // distance; Minecraft's cloud waits 20 ticks first, quarters durations, uses horizontal
        // distance and keeps a per-entity reapplication delay.
        if (field_6012 % 5 == 0) {
            class_243 c = method_19538();
            for (class_1309 e : method_37908().method_8390(class_1309.class, new class_238(c, c).method_1014(radius),
                    e -> e.method_5707(c) <= radius * radius)) {
                for (class_1293 effect : effects) e.method_6092(effect.copy());
            }
        }
    }

    @Override protected void method_5693() {}
    @Override public void method_5652(class_2487 tag) {}
    @Override public void method_5749(class_2487 tag) {}
}
