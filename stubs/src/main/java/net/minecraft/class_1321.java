package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft's TameableEntity (class_1321), written for this project: an animal that a
// player tames (the console's `tame`), with its owner.
public class class_1321 extends class_1314 {
    private UUID owner;

    public class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6181() { return owner != null; }

    /** setOwner: the game's taming of this animal by a player */
    public void method_6170(class_1657 player) {
        owner = player.method_5667();
    }

    /** getOwner */
    public class_1309 method_35057() {
        return owner == null ? null : method_37908().method_18470(owner);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        if (owner != null) tag.method_25927("Owner", owner);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        owner = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
    }
}
