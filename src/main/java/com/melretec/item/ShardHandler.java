/*
 * Controls a player's Shard gear on the server, driven by their Radiant data. toggleBlade and
 * togglePlate check the Order and Ideal, charge Melretec, and either hand out the gear or take it
 * back; a blade summon below Ideal 5 is left in a progress counter that tick advances each server
 * tick until giveBlade completes it. tick also re-grants plate effects every 40 ticks and, every
 * 100 ticks, clears flags whose items are gone. handleToss and stripShards cover drops and bulk
 * removal, and most data changes are followed by RadiantPlayer.sync so the client copy follows.
 */
package com.melretec.item;

import com.melretec.ability.AbilityUtils;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.registry.ModItems;
import com.melretec.registry.ModParticles;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Summoning and dismissing the Shard gear.
 *
 * <p>The Shardblade takes time to <em>call to hand</em>: toggling it starts a
 * summoning that completes over {@link #BLADE_SUMMON_TICKS} ticks, with particles
 * and sounds as it approaches. Tossing shard gear is intercepted by
 * {@link #handleToss}.</p>
 */
public final class ShardHandler {

    private ShardHandler() {}

    /**
     * Progress value at which tick completes a summon; progress starts at 1 and rises by 1 per
     * tick, or 2 with Bladebond, so the wait is 39 ticks, or 20 ticks with Bladebond (1, 3, …,
     * 41).
     */
    public static final int BLADE_SUMMON_TICKS = 40;
    /**
     * Melretec charged per blade summon, 25 with Bladebond; PLATE_COST is halved to 100 by the
     * plate_ward skill. Creative players pay neither.
     */
    public static final int BLADE_COST = 50;
    public static final int PLATE_COST = 200;

    // ---------------------------- Blade ----------------------------

    /** Toggle the Shardblade: summon (over time) if absent, dismiss if present. */
    public static void toggleBlade(class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        if (!data.hasOrder()) return;
        // The Ideal check comes before the summoned check, so a player below Ideal 3 can neither
        // summon nor dismiss the blade through this method.
        if (data.getIdeal() < 3) {
            player.method_7353(class_2561.method_43471("message.melretec.blade_requires_ideal")
                    .method_27692(class_124.field_1061), true);
            return;
        }
        if (data.isBladeSummoned()) {
            dismissBlade(player, data);
            RadiantPlayer.sync(player);
            return;
        }
        // A non-zero progress means a summon is already running, so a second toggle neither
        // restarts it nor charges again.
        if (data.getBladeSummonProgress() > 0) return; // already summoning

        // Bladebond learned: the blade is cheaper to call.
        boolean bladebond = data.hasSkill(data.getOrder().getId() + ":shard_bond");
        // Bladebond halves the price: 25 Melretec instead of BLADE_COST (50).
        int cost = bladebond ? 25 : BLADE_COST;
        // Creative players short-circuit the check, so no Melretec is taken from them.
        if (player.method_7337() || data.consumeMelretec(cost)) {
            // From Ideal 5 the blade arrives at once; below that, progress is set to 1 and tick
            // takes over until it reaches BLADE_SUMMON_TICKS.
            if (data.getIdeal() >= 5) {
                giveBlade(player, data);
            } else {
                data.setBladeSummonProgress(1);
                player.method_7353(class_2561.method_43471("message.melretec.summoning_blade")
                        .method_27692(class_124.field_1075), true);
            }
            RadiantPlayer.sync(player);
        } else {
            player.method_7353(class_2561.method_43471("message.melretec.not_enough_light")
                    .method_27692(class_124.field_1075), true);
        }
    }

    /**
     * Creates a blade tagged with the player's Order id and the bound flag, which
     * ShardbladeItem.getOrder reads, puts it in the main hand, and marks the summon finished by
     * setting the flag and zeroing the progress.
     */
    private static void giveBlade(class_3222 player, RadiantData data) {
        RadiantOrder order = data.getOrder();
        class_1799 blade = new class_1799(ModItems.SHARDBLADE.get());
        blade.method_7948().method_10582(ShardbladeItem.TAG_ORDER, order.getId());
        blade.method_7948().method_10556(ShardbladeItem.TAG_BOUND, true);
        class_1799 held = player.method_6047();
        // The held stack is first offered to the inventory and dropped only if that insertion
        // fails, so placing the blade in the hand never destroys what was there.
        if (!held.method_7960() && !player.method_31548().method_7394(held)) {
            player.method_7328(held, false);
        }
        player.method_6122(class_1268.field_5808, blade);
        data.setBladeSummoned(true);
        data.setBladeSummonProgress(0);

        class_3218 level = player.method_51469();
        VFX.impact(level, player.method_19538().method_1031(0, 1.2, 0), 4);
        VFX.helix(level, player.method_19538(), 4.0, 1.0, 24);
        VFX.shockwave(level, player.method_19538(), 5.0, 8);
        level.method_14199(ModParticles.RADIANT_GLOW.get(),
                player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 60, 0.7, 0.7, 0.7, 0.15);
        level.method_8396(null, player.method_24515(), class_3417.field_14896,
                class_3419.field_15248, 0.6F, 1.6F);

    }

    /** Dismiss the Shardblade from the world. */
    public static void dismissBlade(class_3222 player, RadiantData data) {
        // Only inventory slots are searched for blades, and the flag and progress are cleared even
        // if no blade was found; the caller is left to sync.
        removeAllOf(player, ModItems.SHARDBLADE.get());
        data.setBladeSummoned(false);
        data.setBladeSummonProgress(0);

        class_3218 level = player.method_51469();
        AbilityUtils.mistBurst(level, player.method_19538().method_1031(0, 1.0, 0), 30, 0.7);
        level.method_8396(null, player.method_24515(), class_3417.field_26980,
                class_3419.field_15248, 0.8F, 0.9F);
    }

    // ---------------------------- Plate ----------------------------

    /** Toggle the full Shardplate: summon all four pieces, or dismiss. */
    public static void togglePlate(class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        if (!data.hasOrder()) return;
        // As with the blade, this check also blocks dismissing, here below Ideal 4.
        if (data.getIdeal() < 4) {
            player.method_7353(class_2561.method_43471("message.melretec.plate_requires_ideal")
                    .method_27692(class_124.field_1061), true);
            return;
        }
        if (data.isPlateSummoned()) {
            dismissPlate(player, data);
            RadiantPlayer.sync(player);
            return;
        }
        // Require all four equipment slots free.
        for (class_1304 slot : new class_1304[]{
                class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            // The slots are checked before any Melretec is spent, so a blocked slot costs
            // nothing and no worn item is overwritten.
            if (!player.method_6118(slot).method_7960()) {
                player.method_7353(class_2561.method_43471("message.melretec.plate_needs_room")
                        .method_27692(class_124.field_1061), true);
                return;
            }
        }
        // Platebond learned: the plate answers at half the cost.
        int plateCost = data.hasSkill(data.getOrder().getId() + ":plate_ward") ? PLATE_COST / 2 : PLATE_COST;
        // With plate_ward the charge is 200 / 2 = 100 Melretec; creative players skip
        // consumeMelretec entirely, as with the blade.
        if (player.method_7337() || data.consumeMelretec(plateCost)) {
            class_1799[] pieces = new class_1799[]{
                    new class_1799(ModItems.SHARDPLATE_HELMET.get()),
                    new class_1799(ModItems.SHARDPLATE_CHESTPLATE.get()),
                    new class_1799(ModItems.SHARDPLATE_LEGGINGS.get()),
                    new class_1799(ModItems.SHARDPLATE_BOOTS.get())};
            // slots[i] receives pieces[i], so this array must keep the same order as the helmet,
            // chestplate, leggings and boots pieces above.
            class_1304[] slots = {class_1304.field_6169, class_1304.field_6174,
                    class_1304.field_6172, class_1304.field_6166};
            for (int i = 0; i < pieces.length; i++) {
                // Each piece carries the Order id under the blade's TAG_ORDER key but, unlike the
                // blade, no bound flag.
                pieces[i].method_7948().method_10582(ShardbladeItem.TAG_ORDER, data.getOrder().getId());
                player.method_5673(slots[i], pieces[i]);
            }
            data.setPlateSummoned(true);

            class_3218 level = player.method_51469();
            VFX.impact(level, player.method_19538().method_1031(0, 1.0, 0), 4);
            VFX.pillar(level, player.method_19538(), 6.0, 30);
            VFX.shockwave(level, player.method_19538(), 6.0, 8);
            VFX.aura(level, player, 100);
            level.method_8396(null, player.method_24515(), class_3417.field_21866,
                    class_3419.field_15248, 1.0F, 0.8F);
            level.method_8396(null, player.method_24515(), class_3417.field_14703,
                    class_3419.field_15248, 0.8F, 1.4F);
            RadiantPlayer.sync(player);
        } else {
            player.method_7353(class_2561.method_43471("message.melretec.not_enough_light")
                    .method_27692(class_124.field_1075), true);
        }
    }

    /** Dismiss the Shardplate. */
    public static void dismissPlate(class_3222 player, RadiantData data) {
        // Worn slots are cleared only when they hold a ShardplateItem, so other armour stays on;
        // the four removeAllOf calls then take any pieces left in the inventory, and the plate
        // flag is cleared whatever was found.
        for (class_1304 slot : new class_1304[]{
                class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            if (player.method_6118(slot).method_7909() instanceof ShardplateItem) {
                player.method_5673(slot, class_1799.field_8037);
            }
        }
        removeAllOf(player, ModItems.SHARDPLATE_HELMET.get());
        removeAllOf(player, ModItems.SHARDPLATE_CHESTPLATE.get());
        removeAllOf(player, ModItems.SHARDPLATE_LEGGINGS.get());
        removeAllOf(player, ModItems.SHARDPLATE_BOOTS.get());
        data.setPlateSummoned(false);

        class_3218 level = player.method_51469();
        AbilityUtils.mistBurst(level, player.method_19538().method_1031(0, 1.0, 0), 40, 0.9);
        level.method_8396(null, player.method_24515(), class_3417.field_26980,
                class_3419.field_15248, 0.8F, 0.7F);
    }

    // ---------------------------- Tick ----------------------------

    /** Called every server tick: drives blade summoning and plate upkeep. */
    public static void tick(class_3222 player) {
        // Players without an Order skip everything below, including the stale-flag cleanup.
        RadiantData data = RadiantPlayer.get(player);
        if (!data.hasOrder()) return;

        // Blade summoning progress and VFX.
        int prog = data.getBladeSummonProgress();
        // Progress only advances while the blade is not out; giveBlade resets it to 0, which stops
        // this branch on the next tick.
        if (prog > 0 && !data.isBladeSummoned()) {
            // Bladebond shortens the call to hand.
            boolean bladebond = data.hasSkill(data.getOrder().getId() + ":shard_bond");
            int step = bladebond ? 2 : 1;
            prog += step;
            data.setBladeSummonProgress(prog);
            // The client's copy of the progress is refreshed only on multiples of 5; with
            // Bladebond's odd values 5, 15, 25, 35 that is still one sync every five ticks.
            if (prog % 5 == 0) RadiantPlayer.sync(player);
            // Comparing the remainder with the step fires once per 4 (and 8) units of progress,
            // also on Bladebond's odd values.
            if (prog % 4 < step) {
                // Without Bladebond this fires at 4, 8, …, 40; with it, at 5, 9, 13 and so on,
                // since those odd values leave a remainder of 1.
                var look = player.method_5720();
                player.method_51469().method_14199(ModParticles.MELRETEC_MIST.get(),
                        player.method_23317() + look.field_1352 * 0.8, player.method_23318() + 1.0,
                        player.method_23321() + look.field_1350 * 0.8,
                        3, 0.15, 0.3, 0.15, 0.02);
            }
            if (prog % 8 < step) {
                // Pitch rises with progress: 0.7 + 8/40 × 0.5 = 0.8 at progress 8, up to 1.2 at
                // 40.
                player.method_51469().method_8396(null, player.method_24515(),
                        class_3417.field_15047.comp_349(), class_3419.field_15248, 0.5F, 0.7F + (prog / (float) BLADE_SUMMON_TICKS) * 0.5F);
            }
            // Reaching or passing 40 completes the summon; with Bladebond progress jumps from 39
            // to 41, which the >= still catches.
            if (prog >= BLADE_SUMMON_TICKS) {
                giveBlade(player, data);
                RadiantPlayer.sync(player);
            }
        }

        // Plate upkeep: periodically re-grant the Order's plate-passive effects while
        // the chestplate is worn.
        if (data.isPlateSummoned() && player.field_6012 % 40 == 0) {
            // The 90-tick effects from applyPlatePassive, applied every 40 ticks, overlap by 50,
            // so they stay on while the chest slot holds Shardplate.
            class_1799 chest = player.method_6118(class_1304.field_6174);
            if (chest.method_7909() instanceof ShardplateItem) {
                applyPlatePassive(player, data.getOrder());
            }
        }

        // Keep blade-in-hand / plate-on consistent — clear stale flags if items vanished.
        if (player.field_6012 % 100 == 0) {
            // hasItem scans only the inventory slots, so a blade anywhere in them keeps the flag;
            // only the flag is cleared here, with no particles or message.
            if (data.isBladeSummoned() && !hasItem(player, ModItems.SHARDBLADE.get())) {
                data.setBladeSummoned(false);
                RadiantPlayer.sync(player);
            }
            // Only the chest slot is checked; if it no longer holds Shardplate, dismissPlate also
            // removes the other worn and carried pieces.
            if (data.isPlateSummoned() && !(player.method_6118(class_1304.field_6174).method_7909() instanceof ShardplateItem)) {
                dismissPlate(player, data);
                RadiantPlayer.sync(player);
            }
        }
    }

    /** Brief re-grant of plate-passive effects so they survive effect expiry. */
    private static void applyPlatePassive(class_3222 player, RadiantOrder order) {
        final int d = 90;
        switch (order) {
            case WINDRUNNER -> {
                player.method_6092(effect(class_1294.field_5913, d, 1));
                // This extra 60-tick effect is added only on refresh ticks where field_6017 is
                // above 3.0.
                if (player.field_6017 > 3.0F) player.method_6092(effect(class_1294.field_5906, 60, 0));
            }
            case SKYBREAKER -> player.method_6092(effect(class_1294.field_5910, d, 0));
            case DUSTBRINGER -> player.method_6092(effect(class_1294.field_5918, d, 0));
            case EDGEDANCER -> player.method_6092(effect(class_1294.field_5904, d, 1));
            case LIGHTWEAVER -> {
                player.method_6092(effect(class_1294.field_5904, d, 0));
                player.method_6092(effect(class_1294.field_5913, d, 0));
            }
            // Truthwatcher's effect gets 400 ticks instead of d, so each 40-tick refresh resets it
            // to 400 and it never drops below 360.
            case TRUTHWATCHER -> player.method_6092(effect(class_1294.field_5925, 400, 0));
            case ELSECALLER -> player.method_6092(effect(class_1294.field_5917, d, 1));
            case WILLSHAPER -> {
                player.method_6092(effect(class_1294.field_5917, d, 0));
                player.method_6092(effect(class_1294.field_5913, d, 1));
            }
            case STONEWARD -> player.method_6092(effect(class_1294.field_5907, d, 0));
            case BONDSMITH -> player.method_6092(effect(class_1294.field_5924, d, 0));
        }
    }

    /**
     * Builds each plate effect with the same three flags, true, false, false, that FabrialItem
     * uses.
     */
    private static class_1293 effect(class_1291 effect, int duration, int amplifier) {
        return new class_1293(effect, duration, amplifier, true, false, false);
    }

    /**
     * Called when a player attempts to drop an item. Shardblades and Shardplate
     * pieces are bound: the toss is consumed, and a tossed blade is marked as
     * dismissed.
     *
     * @return true if the drop was consumed (the item stays)
     */
    public static boolean handleToss(class_3222 player, class_1799 stack) {
        // Non-shard stacks return false and change nothing.
        if (!isShard(stack)) return false;
        RadiantData data = RadiantPlayer.get(player);
        // Only a tossed blade clears its summoned flag; a tossed plate piece leaves the plate flag
        // set, and in both cases the method returns true.
        if (stack.method_7909() instanceof ShardbladeItem) {
            data.setBladeSummoned(false);
            player.method_7353(class_2561.method_43471("message.melretec.blade_dismissed")
                    .method_27692(class_124.field_1075), true);
        }
        AbilityUtils.mistBurst(player.method_51469(), player.method_19538().method_1031(0, 1.0, 0), 20, 0.6);
        RadiantPlayer.sync(player);
        return true;
    }

    /** Strip every shard from the inventory and armour slots. */
    public static void stripShards(class_1657 player) {
        // Takes any player, not only a server one, clearing by index across the whole inventory
        // and then every equipment slot for which method_46643 returns true; no flags in the
        // Radiant data are touched.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (isShard(player.method_31548().method_5438(i))) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_46643() && isShard(player.method_6118(slot))) {
                player.method_5673(slot, class_1799.field_8037);
            }
        }
    }

    public static boolean isShard(class_1799 stack) {
        return stack.method_7909() instanceof ShardbladeItem
                || stack.method_7909() instanceof ShardplateItem;
    }

    // ---------------------------- Helpers ----------------------------

    /** Removes every item of the given type from a player's inventory. */
    private static void removeAllOf(class_3222 player, class_1792 item) {
        // Items are matched by identity, so every stack of that item is removed, whatever its NBT
        // tags or Order.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (s.method_7909() == item) player.method_31548().method_5447(i, class_1799.field_8037);
        }
    }

    /**
     * Same identity match as removeAllOf; returns on the first hit.
     */
    private static boolean hasItem(class_3222 player, class_1792 item) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_7909() == item) return true;
        }
        return false;
    }
}
