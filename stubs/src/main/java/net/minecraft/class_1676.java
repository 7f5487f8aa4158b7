package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft's ProjectileEntity (class_1676), written for this project: flies with its
// velocity and gravity; it knows who shot it.
public abstract class class_1676 extends class_1297 {
    private UUID owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void setOwner(class_1297 entity) { owner = entity == null ? null : entity.method_5667(); }

    /** getOwner */
    public class_1297 method_24921() {
        if (owner == null) return null;
        for (class_1297 e : method_37908().allEntities()) if (e.method_5667().equals(owner)) return e;
        return null;
    }

    @Override protected void method_5693() {}

    @Override
    public void method_5652(class_2487 tag) {
        if (owner != null) tag.method_25927("Owner", owner);
    }

    @Override
    public void method_5749(class_2487 tag) {
        owner = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
    }
}
