package net.minecraft;

// Stand-in for Minecraft's MobEntity (class_1308), written for this project: goals (the
// targeting ones run), a target, equipment, and the game's hooks a mob overrides.
public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    public int field_6194;
    protected class_1335 field_6207;
    private final class_1333 lookControl;
    private final class_1413 visibilityCache;
    private final class_1408 navigation;
    private class_1309 target;
    private boolean persistent;
    private boolean leashed;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
        this.lookControl = new class_1333(this);
        this.visibilityCache = new class_1413(this);
        this.navigation = method_5965(world);
        if (world != null && !world.field_9236) method_5959();
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23717, 16.0D).method_26868(class_5134.field_23722, 0.0D);
    }

    protected void method_5959() {}
    protected class_1408 method_5965(class_1937 world) { return new class_1408(this, world); }
    public class_1408 getNavigation() { return navigation; }
    public class_1335 getMoveControl() { return field_6207; }
    public class_1333 method_5988() { return lookControl; }
    public class_1413 method_5985() { return visibilityCache; }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    public void method_5971() { persistent = true; }
    public boolean isPersistent() { return persistent; }
    public boolean method_5974(double distanceSquared) { return true; }
    public boolean method_5934() { return leashed; }
    public void setLeashed(boolean leashed) { this.leashed = leashed; }
    /**
     * Both flags are ignored and the leash is simply cleared, whereas the game drops a lead item
     * when asked and tells clients.
     */
    public void method_5932(boolean sendPacket, boolean dropItem) { leashed = false; }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data, class_2487 tag) {
        return data;
    }

    public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    protected class_3414 method_5994() { return null; }

    @Override
    public void method_6007() {
        super.method_6007();
        if (!method_37908().field_9236) {
            // Goals tick here inside method_6007, every stored goal on each tick, unlike the game,
            // which runs them from its own AI step.
            field_6185.tick();
            field_6201.tick();
            if (target != null && (!target.method_5805() || target.method_37908() != method_37908())) target = null;
        }
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10556("PersistenceRequired", persistent);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        persistent = tag.method_10577("PersistenceRequired");
    }
}
