/*
 * Registers seven Bondsmith abilities with AbilityRegistry, each as an anonymous Ability subclass
 * whose activate method works on the server player and that player's RadiantData. Most of them
 * read a potency value from the data and scale effect lengths, healing or melretec by it. They
 * then apply effects to allies or targets found through AbilityUtils, count other helped entities
 * in the allies_aided oath stat, and finish with VFX calls and a sound. goldenBurst is the shared
 * particle helper that every ability here calls. Every activate returns true once it has run.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5354;

/** Registers the Bondsmith order's seven abilities. */
public final class BondsmithAbilities {

    /**
     * Shared order handed to each Ability constructed in register.
     */
    private static final RadiantOrder ORDER = RadiantOrder.BONDSMITH;

    private BondsmithAbilities() {}

    /**
     * Emits three accent layers at pos whose count and next argument grow linearly with scale,
     * while the last argument of each layer stays fixed; for scale 2 the layers get 60 particles
     * with 1.4, 30 with 1.0 and 16 with 1.1. It has package access, so other classes in this
     * package can reuse it.
     */
    static void goldenBurst(class_3218 level, class_243 pos, int scale) {
        VFX.accent(level, class_2398.field_11220, pos, 30 * scale, 0.6 + 0.4 * scale, 0.25);
        VFX.accent(level, class_2398.field_11248, pos, 15 * scale, 0.4 + 0.3 * scale, 0.12);
        VFX.accent(level, class_2398.field_11207, pos, 8 * scale, 0.5 + 0.3 * scale, 0.08);
    }

    /**
     * Nothing here exists until this runs; each call builds one anonymous Ability with its id,
     * order and fixed numeric settings, and the third constructor argument counts 1 to 7 across
     * the file.
     */
    public static void register() {
        AbilityRegistry.register(new Ability("bondsmith_unifying_bond", ORDER, 1, 1, 40, 80, false, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // A ray trace up to 16 picks the target first; if it finds nothing or a hostile,
                // the ally within 12 with the smallest method_5858 value against the caster is
                // used instead, excluding the caster, and with no such ally the caster becomes its
                // own target.
                class_1309 target = AbilityUtils.rayTraceLiving(player, 16);
                if (target == null || AbilityUtils.isHostile(target)) {
                    target = AbilityUtils.alliesAround(level, player, 12).stream()
                            .filter(e -> e != player)
                            .min((a, b) -> Double.compare(a.method_5858(player), b.method_5858(player)))
                            .orElse(player);
                }
                // Potency scales only the second effect's length, for example p of 1.5 gives
                // round(900) = 900, while the first effect is fixed at 200.
                float p = potency(data);
                int len = Math.round(600 * p);
                // Caster and target are treated alike; when the target fell back to the caster,
                // the same entity receives each effect twice.
                for (class_1309 e : new class_1309[] {player, target}) {
                    e.method_6092(new class_1293(class_1294.field_5924, 200, 1));
                    e.method_6092(new class_1293(class_1294.field_5898, len, 1));
                }
                // Only a real second entity counts, so a self-cast adds nothing to allies_aided.
                if (target != player) data.addOathStat("allies_aided", 1);
                VFX.streak(level, player.method_19538().method_1031(0, 1.2, 0), target.method_19538().method_1031(0, 1.2, 0));
                VFX.helix(level, target.method_19538(), 3.5, 1.0, 30);
                VFX.helix(level, player.method_19538(), 3.5, 1.0, 30);
                goldenBurst(level, target.method_19538().method_1031(0, 1, 0), 2);
                goldenBurst(level, player.method_19538().method_1031(0, 1, 0), 2);
                AbilityUtils.sound(level, target.method_19538(), class_3417.field_26980, 1.0F, 1.0F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("bondsmith_adhesion_grip", ORDER, 2, 1, 35, 60, false, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                int len = Math.round(100 * p);
                // findTarget searches up to 16 with a further argument of 3; the center is lifted
                // 1 above the found entity, or is the looked-at point when none is found.
                class_1309 direct = AbilityUtils.findTarget(player, 16, 3);
                class_243 center = direct != null ? direct.method_19538().method_1031(0, 1, 0)
                        : AbilityUtils.lookTarget(player, 16);
                // Subtracting the 1 again centers the 2.5 radius query on the target's own
                // position; the direct target is appended when the area query missed it, so it is
                // always affected.
                List<class_1309> targets = AbilityUtils.combatTargets(level, player, center.method_1023(0, 1, 0), 2.5);
                if (direct != null && !targets.contains(direct)) targets.add(direct);
                // Each target gets class_243.field_1353 through method_18799, then two
                // potency-scaled effects; with p of 1.2 both last round(120) = 120, the first at
                // amplifier 6.
                for (class_1309 t : targets) {
                    t.method_18799(class_243.field_1353);
                    t.method_6092(new class_1293(class_1294.field_5909, len, 6));
                    t.method_6092(new class_1293(class_1294.field_5911, len, 1));
                    VFX.impact(level, t.method_19538().method_1031(0, 0.5, 0), 2);
                }
                VFX.streak(level, player.method_33571(), center);
                VFX.impact(level, center, 2);
                VFX.shockwave(level, center, 3.0, 6);
                goldenBurst(level, center, 2);
                AbilityUtils.sound(level, center, class_3417.field_21073, 1.0F, 0.7F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("bondsmith_words_of_command", ORDER, 3, 2, 70, 200, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                // With p of 2 each ally's two effects last round(800) = 800, both at amplifier 0.
                int len = Math.round(400 * p);
                List<class_1309> allies = AbilityUtils.alliesAround(level, player, 12);
                for (class_1309 a : allies) {
                    a.method_6092(new class_1293(class_1294.field_5910, len, 0));
                    a.method_6092(new class_1293(class_1294.field_5904, len, 0));
                    // The a != player check keeps the caster, if alliesAround returns it, out of
                    // the allies_aided count while still giving it the effects.
                    if (a != player) data.addOathStat("allies_aided", 1);
                    AbilityUtils.wispBurst(level, a.method_19538().method_1031(0, 1.5, 0), 10, 0.3);
                }
                VFX.shockwave(level, player.method_19538(), 12.0, 12);
                VFX.lightRain(level, player.method_19538(), 6.0, 40);
                VFX.pillar(level, player.method_19538(), 8.0, 35);
                goldenBurst(level, player.method_19538().method_1031(0, 1.5, 0), 3);
                // This sound field is unwrapped with comp_349() before being passed, unlike the
                // other sound arguments in this class.
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_17266.comp_349(), 0.5F, 1.5F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("bondsmith_connections_insight", ORDER, 4, 2, 60, 240, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // The filter accepts every entity the query returns, so allies and hostiles within
                // 10 alike go through both checks.
                for (class_1309 e : AbilityUtils.livingAround(level, player.method_19538(), 10, player, en -> true)) {
                    // The two instanceof checks are independent, so an entity matching both types
                    // gets method_5980(null), the 200-length effect and method_29922.
                    if (e instanceof class_1308 mob) {
                        mob.method_5980(null);
                        mob.method_6092(new class_1293(class_1294.field_5911, 200, 1));
                    }
                    if (e instanceof class_5354 neutral) neutral.method_29922();
                }
                VFX.shockwave(level, player.method_19538(), 10.0, 12);
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 3);
                VFX.dome(level, player.method_19538(), 6.0, 60);
                goldenBurst(level, player.method_19538().method_1031(0, 1.5, 0), 3);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_19167, 1.0F, 0.9F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("bondsmith_restore_bond", ORDER, 5, 3, 120, 300, false, 10) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                for (class_1309 a : AbilityUtils.alliesAround(level, player, 10)) {
                    // Healing is delegated to the EdgedancerAbilities helpers: 8 per ally at p of
                    // 1, 12 at p of 1.5, followed by clearing negative effects.
                    EdgedancerAbilities.healTarget(player, data, a, 8.0F * p);
                    EdgedancerAbilities.cureNegativeEffects(a);
                    AbilityUtils.wispBurst(level, a.method_19538().method_1031(0, 1, 0), 15, 0.4);
                }
                // Every slot of the caster's inventory is scanned; where method_7986 holds, the
                // method_7919 value is lowered by round(50 * p) and written back through
                // method_7974, clamped at 0, so at p of 1 a value of 30 becomes 0, not -20.
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_7986()) {
                        stack.method_7974(Math.max(0, stack.method_7919() - Math.round(50 * p)));
                    }
                }
                VFX.helix(level, player.method_19538(), 5.0, 1.2, 40);
                VFX.lightRain(level, player.method_19538(), 6.0, 40);
                VFX.shockwave(level, player.method_19538(), 10.0, 10);
                VFX.pillar(level, player.method_19538(), 6.0, 30);
                goldenBurst(level, player.method_19538().method_1031(0, 1.5, 0), 3);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14891, 1.0F, 1.0F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("bondsmith_perpendicularity", ORDER, 6, 4, 150, 900, false, 12) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                for (class_1309 a : AbilityUtils.alliesAround(level, player, 8)) {
                    // Each ally within 8 is healed by 10 * p and gets a fixed 300-length effect at
                    // amplifier 1 before the player checks below.
                    EdgedancerAbilities.healTarget(player, data, a, 10.0F * p);
                    a.method_6092(new class_1293(class_1294.field_5924, 300, 1));
                    // Only players other than the caster are considered for melretec and the
                    // stat.
                    if (a instanceof class_3222 sp && sp != player) {
                        RadiantData ad = RadiantPlayer.get(sp);
                        // Only allies with an order gain melretec, and each is synced so that
                        // player sees the new amount.
                        if (ad.hasOrder()) {
                            // The grant scales with potency: p of 1.25 gives round(250) = 250
                            // melretec.
                            ad.addMelretec(Math.round(200 * p));
                            RadiantPlayer.sync(sp);
                        }
                        // Counted for every other player in range, even one without an order who
                        // received no melretec.
                        data.addOathStat("allies_aided", 1);
                    }
                }
                VFX.pillar(level, player.method_19538(), 20.0, 100);
                VFX.lightRain(level, player.method_19538(), 8.0, 120);
                VFX.shockwave(level, player.method_19538(), 10.0, 12);
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 5);
                VFX.groundRays(level, player.method_19538(), 16, 8.0);
                // Three bursts stack at heights 1, 6 and 12 with shrinking scales 4, 3 and 2.
                goldenBurst(level, player.method_19538().method_1031(0, 1, 0), 4);
                goldenBurst(level, player.method_19538().method_1031(0, 6, 0), 3);
                goldenBurst(level, player.method_19538().method_1031(0, 12, 0), 2);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14703, 1.0F, 0.8F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("bondsmith_unity_of_three", ORDER, 7, 5, 300, 1500, false, 20) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // Lengths here are fixed and ignore potency, unlike the other abilities in this
                // class.
                int len = 600;
                for (class_1309 a : AbilityUtils.alliesAround(level, player, 14)) {
                    // method_6033 receives the entity's own method_6063 value, then negative
                    // effects are cleared and three 600-length effects are applied at amplifiers
                    // 2, 1 and 1.
                    a.method_6033(a.method_6063());
                    EdgedancerAbilities.cureNegativeEffects(a);
                    a.method_6092(new class_1293(class_1294.field_5898, len, 2));
                    a.method_6092(new class_1293(class_1294.field_5910, len, 1));
                    a.method_6092(new class_1293(class_1294.field_5904, len, 1));
                    if (a instanceof class_3222 sp) {
                        RadiantData ad = RadiantPlayer.get(sp);
                        if (ad.hasOrder()) {
                            // Any player ally with an order gets a flat 300, and here the caster
                            // qualifies too, unlike in perpendicularity.
                            ad.addMelretec(300);
                            // The caster gains melretec too, but only other players are synced
                            // here.
                            if (sp != player) RadiantPlayer.sync(sp);
                        }
                        if (sp != player) data.addOathStat("allies_aided", 1);
                    }
                    AbilityUtils.wispBurst(level, a.method_19538().method_1031(0, 1, 0), 25, 0.6);
                }
                // Hostiles within 14 get class_243.field_1353 through method_18799 and two effects
                // with fixed lengths 160 and 300.
                for (class_1309 hostile : AbilityUtils.hostilesAround(level, player.method_19538(), 14, player)) {
                    hostile.method_18799(class_243.field_1353);
                    hostile.method_6092(new class_1293(class_1294.field_5909, 160, 4));
                    hostile.method_6092(new class_1293(class_1294.field_5911, 300, 1));
                }
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 5);
                VFX.pillar(level, player.method_19538(), 26.0, 100);
                VFX.shockwave(level, player.method_19538(), 14.0, 16);
                VFX.lightRain(level, player.method_19538(), 12.0, 140);
                VFX.groundRays(level, player.method_19538(), 24, 14.0);
                VFX.helix(level, player.method_19538(), 16.0, 2.2, 100);
                VFX.aura(level, player, 600);
                // Three visual-only lightning strikes spaced evenly around the player.
                for (int i = 0; i < 3; i++) {
                    // Angles are 0, 120 and 240 degrees; each bolt sits 6 out at the player's
                    // height, so i = 1 gives cos(2π/3) * 6 = -3 on x and sin(2π/3) * 6 ≈ 5.2 on z.
                    double a = i * (Math.PI * 2 / 3);
                    class_1538 bolt = class_1299.field_6112.method_5883(level);
                    // method_5883 can return null, so a bolt is positioned and spawned only when
                    // one was created.
                    if (bolt != null) {
                        bolt.method_24203(player.method_23317() + Math.cos(a) * 6, player.method_23318(), player.method_23321() + Math.sin(a) * 6);
                        bolt.method_29498(true);
                        level.method_8649(bolt);
                    }
                }
                goldenBurst(level, player.method_19538().method_1031(0, 1, 0), 4);
                goldenBurst(level, player.method_19538().method_1031(0, 8, 0), 4);
                goldenBurst(level, player.method_19538().method_1031(0, 16, 0), 3);
                // alliesAround is queried again after all effects, so these bursts follow whoever
                // is in range at that moment.
                for (class_1309 a : AbilityUtils.alliesAround(level, player, 14)) {
                    goldenBurst(level, a.method_19538().method_1031(0, 1, 0), 2);
                }
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14981, 0.8F, 1.2F);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14896, 0.8F, 1.4F);
                return true;
            }
        });
    }
}
