package com.melretec.oath;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5251;

/** Orchestrates joining Radiant Orders and speaking Ideals. */
public final class OathManager {

    /** Skill points granted per additional Ideal spoken. */
    public static final int SKILL_POINTS_PER_IDEAL = 5;

    private OathManager() {}

    /**
     * Puts the player into an order: resets their data for it, grants starter skill
     * points and fills the first two slots with the order's first abilities.
     */
    public static void joinOrder(class_3222 player, RadiantOrder order) {
        RadiantData d = RadiantPlayer.get(player);
        d.resetForNewOrder(order);
        // The skill points and slots are granted after resetForNewOrder, so the reset cannot undo
        // them.
        d.addSkillPoints(2); // a head start
        List<Ability> abilities = AbilityRegistry.forOrder(order);
        // An order with fewer than two abilities fills only those it has, and an empty list fills
        // no slot.
        for (int i = 0; i < 2 && i < abilities.size(); i++) {
            d.setSlot(i, abilities.get(i).getId());
        }
        class_2583 orderStyle = class_2583.field_24360.method_27703(class_5251.method_27717(order.getColor()));
        player.method_51469().method_8503().method_3760().method_43514(
                class_2561.method_43469("message.melretec.joined_order",
                        player.method_5476(),
                        class_2561.method_43470(order.getDisplayName()).method_27696(orderStyle)), false);
        player.method_43496(
                class_2561.method_43470("Life before death. Strength before weakness. Journey before destination.")
                        .method_27695(class_124.field_1075, class_124.field_1056));
        oathEffects(player);
        // Sync comes last so the client receives the reset, points and slots together.
        RadiantPlayer.sync(player);
    }

    /**
     * @return whether this Radiant may speak their next Ideal: has reflected, is not
     *         corrupted, and all requirements of the next Ideal are met.
     */
    public static boolean canSpeakNextIdeal(RadiantData d) {
        // requirementsFor returns an empty list past the Fifth Ideal, and allMatch on an empty
        // list is true. This guard is what stops advancement at 5.
        if (!d.hasOrder() || d.getIdeal() >= 5) return false;
        if (d.isCorrupted()) return false;
        if (!hasReflected(d)) return false;
        List<OathRequirement> reqs = Oaths.requirementsFor(d.getOrder(), d.getIdeal() + 1);
        return reqs.stream().allMatch(r -> r.isMet(d));
    }

    /**
     * Reflection gate: a set number of abilities must have been used since the last
     * Ideal. Speaking the Second Ideal is exempt.
     */
    public static boolean hasReflected(RadiantData d) {
        // Holding the First Ideal means the next one is the Second. For later Ideals, 15 uses are
        // needed since the last oath.
        return d.getIdeal() == 1
                || d.getUsesSinceLastOath() >= Oaths.FRESH_DEED_ABILITIES;
    }

    /** Player-facing attempt to speak the next Ideal, with feedback when not ready. */
    public static void trySpeakNextIdeal(class_3222 player) {
        RadiantData d = RadiantPlayer.get(player);
        if (!d.hasOrder()) return;
        if (d.getIdeal() >= 5) return;
        List<OathRequirement> reqs = Oaths.requirementsFor(d.getOrder(), d.getIdeal() + 1);
        boolean statsMet = reqs.stream().allMatch(r -> r.isMet(d));
        // The reflection hint appears only once the stats are met. The count shown is what
        // remains: 15 - 9 = 6.
        if (statsMet && !hasReflected(d)) {
            player.method_7353(
                    class_2561.method_43469("message.melretec.oath_reflect",
                            Oaths.FRESH_DEED_ABILITIES - d.getUsesSinceLastOath())
                            .method_27692(class_124.field_1080), true);
            return;
        }
        // Corruption or unmet stats both fall through to this generic message.
        if (!canSpeakNextIdeal(d)) {
            player.method_7353(
                    class_2561.method_43471("message.melretec.oath_not_ready")
                            .method_27692(class_124.field_1080), true);
            return;
        }
        advanceIdeal(player, d.getIdeal() + 1, false);
    }

    /**
     * Raises the order to {@code newIdeal}, granting skill points for each Ideal gained.
     *
     * @param silent true to skip broadcast and effects
     */
    public static void advanceIdeal(class_3222 player, int newIdeal, boolean silent) {
        RadiantData d = RadiantPlayer.get(player);
        RadiantOrder order = d.getOrder();
        if (order == null) return;
        // Clamped to 1..5, so 7 becomes 5 and 0 becomes 1.
        newIdeal = Math.max(1, Math.min(5, newIdeal));
        // Lowering or repeating an Ideal removes no skill points and leaves the reflection
        // baseline as it was.
        if (newIdeal <= d.getIdeal()) {
            // Not an advance - just set.
            d.setIdeal(newIdeal);
            RadiantPlayer.sync(player);
            return;
        }
        // A jump of several Ideals pays for each one: going from 2 to 5 gains 3 Ideals, worth 15
        // points.
        int gained = newIdeal - d.getIdeal();
        d.setIdeal(newIdeal);
        d.addSkillPoints(SKILL_POINTS_PER_IDEAL * gained);
        // Fresh deeds required for the *next* reflection start from this oath.
        d.setOathBaselineUses(d.getOathStat(OathStats.ABILITIES_USED));

        // A silent advance still syncs below.
        if (!silent) {
            class_2583 orderStyle = class_2583.field_24360.method_27703(class_5251.method_27717(order.getColor()));
            player.method_51469().method_8503().method_3760().method_43514(
                    class_2561.method_43469("message.melretec.spoke_ideal",
                            player.method_5476(),
                            class_2561.method_43470(ordinal(newIdeal) + " " + order.getOathNoun()).method_27696(orderStyle),
                            class_2561.method_43470(order.getDisplayName()).method_27696(orderStyle)), false);
            player.method_43496(
                    class_2561.method_43470("\"" + order.getIdealWords(newIdeal) + "\"")
                            .method_27695(class_124.field_1075, class_124.field_1056));
            // Only the Ideal reached is announced, so jumping from 2 to 4 shows the plate message
            // but not the blade one.
            if (newIdeal == 3) {
                player.method_43496(class_2561.method_43471(
                        "message.melretec.blade_unlocked").method_27692(class_124.field_1065));
            } else if (newIdeal == 4) {
                player.method_43496(class_2561.method_43471(
                        "message.melretec.plate_unlocked").method_27692(class_124.field_1065));
            }
            oathEffects(player);
        }
        RadiantPlayer.sync(player);
    }

    private static void oathEffects(class_3222 player) {
        class_3218 level = player.method_51469();
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        // method_5883 may return null, and then the bolt is skipped while sound and VFX still
        // play.
        if (bolt != null) {
            bolt.method_24203(player.method_23317(), player.method_23318(), player.method_23321());
            bolt.method_29498(true);
            level.method_8649(bolt);
        }
        level.method_8396(null, player.method_24515(), class_3417.field_14703,
                class_3419.field_15248, 1.2f, 1.1f);
        VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 4);
        VFX.pillar(level, player.method_19538(), 16, 70);
        VFX.helix(level, player.method_19538(), 10, 1.4, 60);
        VFX.shockwave(level, player.method_19538(), 12, 14);
        VFX.lightRain(level, player.method_19538(), 8, 80);
    }

    /**
     * Values outside 1..5 fall back to the suffix "th", as in "6th" or "0th". advanceIdeal clamps,
     * so it only passes 1..5.
     */
    public static String ordinal(int n) {
        return switch (n) {
            case 1 -> "First";
            case 2 -> "Second";
            case 3 -> "Third";
            case 4 -> "Fourth";
            case 5 -> "Fifth";
            default -> n + "th";
        };
    }
}
