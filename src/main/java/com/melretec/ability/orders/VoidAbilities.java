/*
 * Registers the seven abilities of the Voidbringer tree with AbilityRegistry, each as an anonymous
 * VoidAbility. Each activate runs for the casting player p and scales its numbers through potency
 * of the RadiantData. Most of them find entities through AbilityUtils and apply damage scaled by
 * potency, sometimes with knockback or effects, then finish with the shared voidBurst particles
 * and a sound. void_flight alone keeps going across ticks, passing takeoff, per-tick upkeep and
 * landing to SurgeFlight. register has to run before any of these ids can be found in the
 * registry.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.SurgeFlight;
import com.melretec.ability.VFX;
import com.melretec.ability.VoidAbility;
import com.melretec.core.capability.RadiantData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/** The Voidbringers' tree. {@code void_surge} fires the first ability of the wearer's own Order,
 *  and {@code void_flight} is a toggled flight. */
public final class VoidAbilities {

    private VoidAbilities() {}

    /** A layered burst of particles for the signature moments. Denser with the scale. */
    public static void voidBurst(class_3218 level, class_243 pos, int scale) {
        // Each of the three layers grows its count linearly with scale and its spread by 0.3 per
        // step: scale 2 gives 50, 24 and 30 particles with spreads 1.1, 1.0 and 1.1, while scale 5
        // gives 125, 60 and 75.
        VFX.accent(level, class_2398.field_22246, pos, 25 * scale, 0.5 + scale * 0.3, 0.1);
        VFX.accent(level, class_2398.field_11216, pos, 12 * scale, 0.4 + scale * 0.3, 0.06);
        VFX.accent(level, class_2398.field_11251, pos, 15 * scale, 0.5 + scale * 0.3, 0.05);
    }

    public static void register() {
        AbilityRegistry.register(new VoidAbility("void_lash", 1, 1, 40, 60, false, 8) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                // findTarget may return null; the focus is then the aimed point within 20 instead
                // of a spot one block above the target's feet.
                class_1309 target = AbilityUtils.findTarget(p, 20, 3);
                float power = potency(d);
                class_243 focus = target != null ? target.method_19538().method_1031(0,1,0) : AbilityUtils.lookTarget(p, 20);

                if (target != null) {
                    // Subtracting the target's position from the wearer's gives a vector pointing
                    // back at the wearer, normalized and scaled to 1.5 × potency, so at potency 1
                    // the target is pulled at speed 1.5.
                    class_243 pull = p.method_19538().method_1020(target.method_19538()).method_1029().method_1021(1.5 * power);
                    // The vertical part is raised to at least 0.4, so the pull always carries some
                    // lift even when the wearer stands below the target.
                    AbilityUtils.launch(target, new class_243(pull.field_1352, Math.max(0.4, pull.field_1351), pull.field_1350));
                    target.method_5643(p.method_48923().method_48815(p, p), 4.0f * power);
                }
                voidBurst(level, focus, 2);
                AbilityUtils.sound(level, focus, class_3417.field_14858, 1.0f, 0.6f);
                // Returns true with or without a target, so a miss still plays the burst and sound
                // at the aimed point.
                return true;
            }
        });

        AbilityRegistry.register(new VoidAbility("void_flight", 2, 1, 90, 60, true, 10) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                // Activation only starts flight; the toggle hooks below keep it going and end it.
                SurgeFlight.takeOff(p);
                voidBurst(p.method_51469(), p.method_19538().method_1031(0,1,0), 3);
                AbilityUtils.sound(p.method_51469(), p.method_19538(), class_3417.field_14869, 1.0f, 0.7f);
                return true;
            }
            @Override public void onToggleTick(class_3222 p, RadiantData d, long gt) {
                // maintain runs on every toggle tick, and the trail is emitted only while isFlying
                // reports true and gt is a multiple of 3, which is one tick in three.
                SurgeFlight.maintain(p, gt);
                if (SurgeFlight.isFlying(p) && gt % 3 == 0) {
                    p.method_51469().method_14199(class_2398.field_22246, p.method_23317(), p.method_23318() + 0.2, p.method_23321(), 2, 0.3, 0.1, 0.3, 0.02);
                }
            }
            @Override public void onToggleOff(class_3222 p, RadiantData d) {
                // Pairs with takeOff: switching the toggle off hands the wearer back to
                // SurgeFlight.land.
                SurgeFlight.land(p);
            }
        });

        AbilityRegistry.register(new VoidAbility("void_beam", 3, 2, 70, 100, false, 10) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                float power = potency(d);
                class_243 start = p.method_33571();
                class_243 look = p.method_5720();
                // Samples the look ray every 0.5 blocks from 1 to 24, which is 47 points, and
                // always runs the full length no matter what is hit.
                for (double dist = 1; dist <= 24; dist += 0.5) {
                    class_243 pos = start.method_1019(look.method_1021(dist));
                    level.method_14199(class_2398.field_22246, pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.06, 0.06, 0.06, 0);
                    // dist modulo 1.5 only takes the values 0, 0.5 and 1.0, so the second particle
                    // appears at 1.5, 3, 4.5 and so on up to 24, sixteen points in all.
                    if (dist % 1.5 < 0.5) level.method_14199(class_2398.field_11216, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.04, 0.04, 0.04, 0);
                    // Samples are 0.5 apart but the search radius is 1.6, so an entity near the
                    // ray is found at several consecutive samples, and the damage and method_5639
                    // calls run once for each of them.
                    for (class_1309 hit : AbilityUtils.combatTargets(level, p, pos, 1.6)) {
                        hit.method_5643(p.method_48923().method_48815(p, p), 8.0f * power);
                        hit.method_5639(4);
                    }
                }
                voidBurst(level, start.method_1019(look.method_1021(24)), 3);
                AbilityUtils.sound(level, p.method_19538(), class_3417.field_14970, 1.0f, 0.5f);
                return true;
            }
        });

        AbilityRegistry.register(new VoidAbility("void_drain", 4, 2, 80, 200, false, 10) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                float power = potency(d);
                // Searches combat targets within 7 of the wearer's feet.
                List<class_1309> targets = AbilityUtils.combatTargets(level, p, p.method_19538(), 7);
                float healed = 0;
                for (class_1309 target : targets) {
                    target.method_5643(p.method_48923().method_48815(p, p), 5.0f * power);
                    // Each target struck adds a flat 2, whatever the potency.
                    healed += 2.0f;
                    VFX.streak(level, target.method_19538().method_1031(0,1,0), p.method_19538().method_1031(0,1.2,0));
                    voidBurst(level, target.method_19538().method_1031(0,1,0), 1);
                }
                // The total is capped at 10, which five or more targets reach; three targets give
                // 6, and with none the call is skipped.
                if (healed > 0) p.method_6025(Math.min(10f, healed));
                voidBurst(level, p.method_19538().method_1031(0,1,0), 3);
                AbilityUtils.sound(level, p.method_19538(), class_3417.field_14688, 0.7f, 1.4f);
                return true;
            }
        });

        AbilityRegistry.register(new VoidAbility("void_surge", 5, 3, 100, 160, false, 12) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                // fire the first ability of the wearer's own Order.
                List<Ability> trueKit = AbilityRegistry.forOrder(d.getOrder());
                // If the Order has no registered abilities, the surge fails at once and no effects
                // play.
                if (trueKit.isEmpty()) return false;
                Ability first = trueKit.get(0);
                // The borrowed ability runs with the same player and data, and its result decides
                // both whether the void effects play and what is returned.
                boolean fired = first.activate(p, d);
                if (fired) {
                    class_3218 level = p.method_51469();
                    voidBurst(level, p.method_19538().method_1031(0,1,0), 3);
                    VFX.shockwave(level, p.method_19538(), 6, 8);
                    AbilityUtils.sound(level, p.method_19538(), class_3417.field_14908, 1.0f, 0.6f);
                }
                return fired;
            }
        });

        AbilityRegistry.register(new VoidAbility("void_storm", 6, 4, 150, 400, false, 14) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                float power = potency(d);
                // The storm centres on the aimed point within 16, not on the wearer, and strikes
                // combat targets within 7 of that point.
                class_243 center = AbilityUtils.lookTarget(p, 16);
                for (class_1309 hit : AbilityUtils.combatTargets(level, p, center, 7)) {
                    hit.method_5643(p.method_48923().method_48815(p, p), 7.0f * power);
                    hit.method_6092(new class_1293(class_1294.field_5920, 140, 1));
                    hit.method_6092(new class_1293(class_1294.field_5909, 140, 1));
                }
                VFX.shockwave(level, center, 7, 10);
                voidBurst(level, center, 4);
                VFX.accent(level, class_2398.field_23114, center.method_1031(0,1,0), 60, 3.0, 0.08);
                AbilityUtils.sound(level, center, class_3417.field_14588, 0.8f, 0.6f);
                return true;
            }
        });

        AbilityRegistry.register(new VoidAbility("void_nova", 7, 5, 300, 1200, false, 20) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                float power = potency(d);
                // Radius 12 around the wearer, with damage of 14 × potency, the largest multiplier
                // in this tree.
                for (class_1309 hit : AbilityUtils.combatTargets(level, p, p.method_19538(), 12)) {
                    hit.method_5643(p.method_48923().method_48815(p, p), 14.0f * power);
                    hit.method_6092(new class_1293(class_1294.field_5920, 200, 2));
                    // Normalizing the offset from wearer to target, scaling it by 1.8 and adding
                    // 0.8 upward throws each target outward at the same speed whatever its
                    // distance.
                    class_243 away = hit.method_19538().method_1020(p.method_19538()).method_1029();
                    AbilityUtils.launch(hit, away.method_1021(1.8).method_1031(0,0.8,0));
                }
                VFX.impact(level, p.method_19538().method_1031(0,1,0), 5);
                VFX.pillar(level, p.method_19538(), 18, 70);
                VFX.shockwave(level, p.method_19538(), 12, 14);
                VFX.groundRays(level, p.method_19538(), 16, 10);
                voidBurst(level, p.method_19538().method_1031(0,1,0), 5);
                voidBurst(level, p.method_19538().method_1031(0,6,0), 4);
                VFX.accent(level, class_2398.field_23114, p.method_19538().method_1031(0,2,0), 120, 5.0, 0.15);
                AbilityUtils.sound(level, p.method_19538(), class_3417.field_14792, 0.8f, 0.8f);
                return true;
            }
        });
    }
}
