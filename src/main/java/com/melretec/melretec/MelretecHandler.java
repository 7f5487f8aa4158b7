package com.melretec.melretec;

import com.melretec.ability.AbilityUtils;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.item.SphereItem;
import com.melretec.registry.ModEffects;
import com.melretec.registry.ModItems;
import com.melretec.registry.ModParticles;
import com.melretec.storm.HighstormManager;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** The per-tick Melretec behavior for Radiants: breathing, healing, effects, leaking and recharge. */
public final class MelretecHandler {
    private MelretecHandler() {}

    public static void tick(class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        // Players without an order get no Melretec behavior at all.
        if (!data.hasOrder()) return;
        class_3218 level = player.method_51469();
        boolean dirty = false;

        // 0) Breathing Melretec in from infused spheres in the inventory, one sphere every 6 ticks.
        if (data.isBreathing()) {
            if (player.field_6012 % 2 == 0 && !player.method_5767()) {
                level.method_14199(ModParticles.MELRETEC_MIST.get(), player.method_23317(), player.method_23320(),
                        player.method_23321(), 2, 0.5, 0.3, 0.5, 0.01);
            }
            if (player.field_6012 % 6 == 0) {
                dirty |= breatheFromSpheres(player, data, level);
            }
        }

        // 1) Diminishing: the body slowly leaks reserves every second.
        String skillPrefix = data.getOrder().getId() + ":";
        if (player.field_6012 % 20 == 0 && data.getMelretec() > 0) {
            // Leak is one 120th of the current reserve, at least 1 per second. For example, 600
            // Melretec loses 5, or 2 with retention_1 and 1 with retention_2. Any reserve under
            // 240 loses 1.
            int loss = Math.max(1, data.getMelretec() / 120);
            // retention_2 is checked first, so it wins when both skills are held.
            if (data.hasSkill(skillPrefix + "retention_2")) loss = Math.max(1, loss / 4);
            else if (data.hasSkill(skillPrefix + "retention_1")) loss = Math.max(1, loss / 2);
            data.addMelretec(-loss);
            dirty = true;
        }

        // 2) Aura and perks while glowing.
        if (data.getMelretec() > 0) {
            // Reapplied every tick with a 30-tick duration, so the aura lapses about 1.5 seconds
            // after reserves reach zero.
            player.method_6092(new class_1293(ModEffects.MELRETEC.get(), 30, 0, true, false, true));
            // The Melretec Heals: slow regeneration drawn from reserves.
            if (player.field_6012 % 20 == 0 && player.method_6032() < player.method_6063() && !player.method_29504()) {
                int cost = data.hasSkill(skillPrefix + "healing_1") ? 8 : 12;
                float heal = data.hasSkill(skillPrefix + "healing_2") ? 2.0f : 1.0f;
                // Healing is applied only if the cost was actually taken, so a low reserve gives
                // no free heal.
                if (data.consumeMelretec(cost)) {
                    player.method_6025(heal);
                    dirty = true;
                }
            }
            // Above half reserves: a speed boost.
            if (data.getMelretec() > data.getMaxMelretec() / 2) {
                player.method_6092(new class_1293(class_1294.field_5904, 30, 0, true, false, false));
                // path_shelter skill: absorption, reapplied once it has worn off.
                if (data.hasSkill(skillPrefix + "path_shelter") && !player.method_6059(class_1294.field_5898)) {
                    player.method_6092(new class_1293(class_1294.field_5898, 300, 0, true, false, false));
                }
            }
            if (player.field_6012 % 6 == 0 && !player.method_5767()) {
                level.method_14199(ModParticles.MELRETEC_MIST.get(), player.method_23317(), player.method_23318() + 1.0,
                        player.method_23321(), 2, 0.3, 0.5, 0.3, 0.01);
            }
        }

        // 3) Recharge spheres while exposed to a highstorm: one dun sphere every 40 ticks.
        if (player.field_6012 % 40 == 0 && HighstormManager.isStorming(level)
                && level.method_8311(player.method_24515().method_10084())) {
            if (rechargeOneSphere(player)) {
                AbilityUtils.wispBurst(level, player.method_19538().method_1031(0, 1.2, 0), 12, 0.6);
                level.method_8396(null, player.method_24515(), class_3417.field_43154,
                        class_3419.field_15248, 0.8f, 1.3f);
                dirty = true;
            }
        }

        // Sync happens once per tick, and only when reserves or items changed.
        if (dirty) RadiantPlayer.sync(player);
    }

    // Take one infused sphere from the inventory and drink it dry: the sphere turns to dun and
    // its full capacity fills the player. Largest sphere that still fits, to keep the loss low.
    private static boolean breatheFromSpheres(class_3222 player, RadiantData data, class_3218 level) {
        int room = data.getMaxMelretec() - data.getMelretec();
        if (room <= 0) {
            // This runs only on ticks that are multiples of 6, so the check passes every 24 ticks,
            // about 1.2 seconds, not on every call.
            if (player.field_6012 % 24 == 0) {
                player.method_7353(class_2561.method_43471("message.melretec.light_full")
                        .method_27692(class_124.field_1075), true);
            }
            return false;
        }
        class_1799 sphere = class_1799.field_8037;
        SphereItem.Size pick = null;
        // Largest first among the spheres that fit in the remaining room.
        for (SphereItem.Size size : new SphereItem.Size[]{
                SphereItem.Size.BROAM, SphereItem.Size.MARK, SphereItem.Size.CHIP}) {
            if (size.capacity <= room) {
                class_1799 found = findSphere(player, size, true);
                if (!found.method_7960()) { sphere = found; pick = size; break; }
            }
        }
        // Only overflow the room for an infused sphere if none small enough was on hand.
        if (sphere.method_7960()) {
            // Smallest first here, so the overshoot past the maximum is as small as possible.
            for (SphereItem.Size size : new SphereItem.Size[]{
                    SphereItem.Size.CHIP, SphereItem.Size.MARK, SphereItem.Size.BROAM}) {
                class_1799 found = findSphere(player, size, true);
                if (!found.method_7960()) { sphere = found; pick = size; break; }
            }
        }
        if (sphere.method_7960()) {
            if (player.field_6012 % 24 == 0) {
                player.method_7353(class_2561.method_43471("message.melretec.no_infused_spheres")
                        .method_27692(class_124.field_1080), true);
            }
            return false;
        }
        // The sphere is shrunk before the dun one is given, so a stack of one frees its slot for
        // the dun sphere.
        sphere.method_7934(1);
        giveDunSphere(player, pick);
        // In the overflow case the full capacity is added even though it exceeds the room. pick is
        // never null here, because it is set together with sphere.
        data.addMelretec(pick.capacity);
        // Wisps stream from in front of the player toward the eyes.
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        for (int i = 0; i < 6; i++) {
            // The spawn point is 1.2 blocks ahead along the look direction, jittered by up to
            // ±0.75 horizontally and ±0.5 vertically.
            class_243 from = eye.method_1019(look.method_1021(1.2)).method_1031(
                    (level.field_9229.method_43058() - 0.5) * 1.5,
                    (level.field_9229.method_43058() - 0.5) * 1.0,
                    (level.field_9229.method_43058() - 0.5) * 1.5);
            // A quarter of the vector from the spawn point back to the eyes.
            class_243 vel = eye.method_1020(from).method_1021(0.25);
            level.method_14199(ModParticles.MELRETEC_WISP.get(), from.field_1352, from.field_1351, from.field_1350,
                    1, vel.field_1352, vel.field_1351, vel.field_1350, 1.0);
        }
        level.method_14199(ModParticles.MELRETEC_MIST.get(), player.method_23317(), player.method_23320() - 0.2,
                player.method_23321(), 14, 0.4, 0.4, 0.4, 0.03);
        level.method_8396(null, player.method_24515(), class_3417.field_23116,
                class_3419.field_15248, 0.5f, 1.8f);
        return true;
    }

    /**
     * Returns the first matching stack in slot order, or the empty stack when none matches.
     */
    private static class_1799 findSphere(class_3222 player, SphereItem.Size size, boolean infused) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof SphereItem sphere && sphere.getSize() == size
                    && sphere.isInfused() == infused) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    // Gives the player a dun sphere of the given size, dropping it if the inventory is full.
    private static void giveDunSphere(class_3222 player, SphereItem.Size size) {
        class_1792 dun = switch (size) {
            case CHIP -> ModItems.DUN_SPHERE_CHIP.get();
            case MARK -> ModItems.DUN_SPHERE_MARK.get();
            case BROAM -> ModItems.DUN_SPHERE_BROAM.get();
        };
        class_1799 stack = new class_1799(dun);
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
    }

    /**
     * Converts one item from the first dun stack in slot order per call. The infused sphere is
     * added to the inventory or dropped if it doesn't fit.
     */
    private static boolean rechargeOneSphere(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof SphereItem sphere && !sphere.isInfused()) {
                class_1792 infused = switch (sphere.getSize()) {
                    case CHIP -> ModItems.INFUSED_SPHERE_CHIP.get();
                    case MARK -> ModItems.INFUSED_SPHERE_MARK.get();
                    case BROAM -> ModItems.INFUSED_SPHERE_BROAM.get();
                };
                // Shrinking first lets the fresh sphere reuse a slot that has just emptied.
                stack.method_7934(1);
                class_1799 fresh = new class_1799(infused);
                if (!player.method_31548().method_7394(fresh)) {
                    player.method_7328(fresh, false);
                }
                return true;
            }
        }
        return false;
    }
}
