package net.minecraft;

import java.util.List;

// Stand-in for Minecraft's LightningEntity (class_1538), written for this project: strikes once,
// hurting and igniting living entities nearby unless cosmetic, and is gone after a few ticks.
public class class_1538 extends class_1297 {
    private boolean cosmetic;
    private class_3222 channeler;
    private int life = 8;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }
    public boolean isCosmetic() { return cosmetic; }
    public void method_6961(class_3222 channeler) { this.channeler = channeler; }
    public class_3222 getChanneler() { return channeler; }

    @Override
    public void method_5773() {
        // Unlike Minecraft's lightning, this stub sets no fire blocks; it only hurts and ignites
        // the living entities around it.
        if (field_6012 == 0 && !cosmetic && !method_37908().field_9236) {
            List<class_1309> hit = method_37908().method_8390(class_1309.class, method_5829().method_1014(3.0), e -> e.method_5805());
            for (class_1309 e : hit) {
                e.method_5643(method_37908().method_48963().lightning(), 5.0F);
                e.method_5639(8);
            }
        }
        super.method_5773();
        if (--life <= 0) method_31472();
    }

    @Override protected void method_5693() {}
    @Override public void method_5652(class_2487 tag) {}
    @Override public void method_5749(class_2487 tag) {}
}
