package com.melretec.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_3222;

/**
 * Surge flight for the toggled flight abilities (windrunner_gravity_flight, void_flight). While
 * the toggle ticks, the player is held aloft and carried along the look direction.
 */
public final class SurgeFlight {
    /** Blocks per tick along the look direction. */
    private static final double SPEED = 0.8;
    /** Upward push that lifts a player off the ground. */
    private static final double LIFT = 0.5;

    /** The game time each flying player was last carried, keyed by player UUID. */
    private static final Map<UUID, Long> FLYING = new HashMap<>();

    private SurgeFlight() {}

    public static void takeOff(class_3222 player) {
        FLYING.put(player.method_5667(), player.method_51469().method_8510());
        AbilityUtils.addVelocity(player, new class_243(0, LIFT, 0));
        player.field_6017 = 0;
    }

    /**
     * Carries the player for one tick. It needs no takeOff first, so a toggle restored after a
     * restart flies on its own. Nothing outlasts the tick, so when the toggle is cleared without
     * land() the player simply falls again.
     */
    public static void maintain(class_3222 player, long gameTime) {
        FLYING.put(player.method_5667(), gameTime);
        class_243 velocity = player.method_5720().method_1021(SPEED);
        if (player.method_24828()) velocity = velocity.method_1031(0, LIFT, 0);
        AbilityUtils.launch(player, velocity);
        // A flight never counts as a fall.
        player.field_6017 = 0;
    }

    /** True only while the flight was carried this tick or the one before. */
    public static boolean isFlying(class_3222 player) {
        Long last = FLYING.get(player.method_5667());
        return last != null && player.method_51469().method_8510() - last <= 1;
    }

    /** Ends the flight where the player is; does nothing for a player who is not flying. */
    public static void land(class_3222 player) {
        if (FLYING.remove(player.method_5667()) == null) return;
        AbilityUtils.launch(player, class_243.field_1353);
        player.field_6017 = 0;
    }
}
