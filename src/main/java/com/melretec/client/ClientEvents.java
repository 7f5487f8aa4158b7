/*
 * Runs at the end of each client tick and does nothing without a local player. It drains every
 * queued press of the menu, summon and slot keys and sends the breathe state only when it changes.
 * While either slide toggle is on, it boosts ground slides. Every decision reads the
 * ClientRadiantData mirror.
 */
package com.melretec.client;

import com.melretec.core.capability.RadiantData;

import net.minecraft.class_243;
import net.minecraft.class_310;

public final class ClientEvents {
    /**
     * Holds the last breathe value sent. Because it starts false, nothing is sent until breathing
     * first turns true.
     */
    private static boolean wasBreathing = false;

    private ClientEvents() {
    }

    public static void tick(class_310 mc) {
        if (mc.field_1724 == null) return;

        while (Keybinds.POWER_MENU.method_1436()) {
            ClientHooks.openPowerMenu(0);
        }
        while (Keybinds.SKILL_TREE.method_1436()) {
            ClientHooks.openPowerMenu(1);
        }
        while (Keybinds.SUMMON_BLADE.method_1436()) {
            ClientNetwork.summonBlade();
        }
        while (Keybinds.SUMMON_PLATE.method_1436()) {
            ClientNetwork.summonPlate();
        }

        RadiantData data = ClientRadiantData.get();
        for (int i = 0; i < Keybinds.ABILITY_SLOTS.length; i++) {
            // A press on an empty slot is consumed but sends nothing.
            while (Keybinds.ABILITY_SLOTS[i].method_1436()) {
                String abilityId = data.getSlot(i);
                if (abilityId != null) {
                    ClientNetwork.activateAbility(abilityId);
                }
            }
        }

        // Breathe state is sent to the server when it changes.
        boolean breathing = Keybinds.BREATHE.method_1434() && data.hasOrder();
        if (breathing != wasBreathing) {
            wasBreathing = breathing;
            ClientNetwork.setBreathing(breathing);
        }

        // Slick-step sliding: while on the ground and not sneaking, keep the
        // horizontal speed up so the slide holds its momentum.
        if (mc.field_1724.method_24828() && !mc.field_1724.method_5715()
                && (data.isToggled("edgedancer_slick_step") || data.isToggled("dustbringer_frictionless_dash"))) {
            class_243 v = mc.field_1724.method_18798();
            double horizontalSpeed = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
            // The 0.02 floor leaves near-still players alone and avoids dividing by almost zero.
            // Speed 0.3 becomes 0.435, 0.5 becomes 0.62, and 0.7 stays 0.7; vertical speed is
            // kept.
            if (horizontalSpeed > 0.02) {
                // Raise toward 0.62 by at most 45%; never slow the player down.
                double targetSpeed = Math.min(horizontalSpeed * 1.45, Math.max(horizontalSpeed, 0.62));
                double scale = targetSpeed / horizontalSpeed;
                mc.field_1724.method_18800(v.field_1352 * scale, v.field_1351, v.field_1350 * scale);
            }
        }
    }
}
