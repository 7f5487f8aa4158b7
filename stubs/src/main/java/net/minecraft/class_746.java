package net.minecraft;

import com.mojang.authlib.GameProfile;

// Stand-in for Minecraft's ClientPlayerEntity (class_746), written for this project: the client's
// copy of its player.
public class class_746 extends class_1657 {
    public class_746(class_638 world, GameProfile profile) {
        super(world, new class_2338(0, class_1937.GROUND, 0), 0.0F, profile);
    }

    /**
     * Minecraft's client player follows packets; this stub copies the server player's state
     * directly.
     */
    void copyFrom(class_3222 player) {
        method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        method_18799(player.method_18798());
        setOnGround(player.method_24828());
        for (class_1304 slot : class_1304.values()) method_5673(slot, player.method_6118(slot));
        method_31548().selectedSlot = player.method_31548().selectedSlot;
    }

    @Override public boolean method_7337() { return false; }
}
