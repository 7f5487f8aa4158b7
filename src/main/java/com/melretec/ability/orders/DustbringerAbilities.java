/*
 * Registers seven Dustbringer abilities with AbilityRegistry as anonymous Ability subclasses. The
 * attack abilities find targets through AbilityUtils and call method_5643 with a damage source
 * from the player and a potency-scaled amount, then method_5639. The block abilities break blocks
 * directly or through explosions and add to the blocks_broken oath stat. The two abilities built
 * with a true flag also override onToggleTick, using the tick value modulo small periods to space
 * out particles and damage. activate returns true on every path except the two AbilityUtils.fail
 * returns in shatter_block.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/** Registers the Dustbringer order's seven abilities. */
public final class DustbringerAbilities {

    private static final RadiantOrder ORDER = RadiantOrder.DUSTBRINGER;

    private DustbringerAbilities() {}

    public static void register() {
        AbilityRegistry.register(new Ability("dustbringer_searing_touch", ORDER, 1, 1, 40, 50, false, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // findTarget searches up to 12; with no target the visuals still play at the
                // looked-at point and activation succeeds without dealing damage.
                class_1309 target = AbilityUtils.findTarget(player, 12, 3);
                float p = potency(data);
                class_243 at = target != null ? target.method_19538().method_1031(0, 1, 0)
                        : AbilityUtils.lookTarget(player, 12);
                if (target != null) {
                    // Damage is 5 * p and method_5639 gets round(8 * p): at p of 1.5 that is 7.5
                    // and 12.
                    target.method_5643(player.method_48923().method_48815(player, player), 5.0F * p);
                    target.method_5639(Math.round(8 * p));
                }
                VFX.streak(level, player.method_33571(), at);
                VFX.accent(level, class_2398.field_11240, at, 50, 0.6, 0.08);
                VFX.accent(level, class_2398.field_11239, at, 8, 0.4, 0.05);
                AbilityUtils.sound(level, at, class_3417.field_15013, 0.8F, 1.1F);
                return true;
            }
        });

        // activate only plays the start-up visuals; the lasting behaviour is in onToggleTick.
        AbilityRegistry.register(new Ability("dustbringer_frictionless_dash", ORDER, 2, 1, 25, 30, true, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                VFX.accent(level, class_2398.field_11240, player.method_19538(), 30, 0.7, 0.04);
                VFX.impact(level, player.method_19538(), 2);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14993, 1.0F, 1.4F);
                return true;
            }

            @Override
            public void onToggleTick(class_3222 player, RadiantData data, long tick) {
                // Sustained speed while toggled; trails particles when moving on the ground.
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false));
                // The effect is renewed every tick at length 40 and amplifier 2, while trail
                // particles appear only every third tick, when method_24828 holds and the
                // method_37268 value of the velocity exceeds 0.02, that is a speed above about
                // 0.141.
                if (tick % 3 == 0 && player.method_24828() && player.method_18798().method_37268() > 0.02) {
                    class_3218 level = player.method_51469();
                    level.method_14199(class_2398.field_11240, player.method_23317(), player.method_23318() + 0.1, player.method_23321(),
                            3, 0.2, 0.05, 0.2, 0.01);
                    level.method_14199(class_2398.field_11251, player.method_23317(), player.method_23318() + 0.1, player.method_23321(),
                            2, 0.2, 0.05, 0.2, 0.01);
                }
            }
        });

        AbilityRegistry.register(new Ability("dustbringer_shatter_block", ORDER, 3, 2, 60, 80, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                // lookBlock reaches 8; a miss fails before anything in the world changes.
                class_2338 center = AbilityUtils.lookBlock(player, 8);
                if (center == null) return AbilityUtils.fail(player, "message.melretec.no_block");
                class_3218 level = player.method_51469();
                int broken = 0;
                // Visits the 27 positions of the 3x3x3 cube around the looked-at block.
                for (class_2338 bp : class_2338.method_10097(center.method_10069(-1, -1, -1), center.method_10069(1, 1, 1))) {
                    class_2680 s = level.method_8320(bp);
                    if (s.method_26215()) continue;
                    float hardness = s.method_26214(level, bp);
                    // Blocks with negative hardness or hardness above 30 are skipped, but exactly
                    // 30 still breaks; positions where method_8321 finds something are skipped as
                    // well.
                    if (hardness < 0 || hardness > 30) continue;
                    if (level.method_8321(bp) != null) continue;
                    level.method_8651(bp, true, player);
                    broken++;
                }
                // When every position was skipped, the result matches a miss, and the stat records
                // only positions actually passed to method_8651.
                if (broken == 0) return AbilityUtils.fail(player, "message.melretec.no_block");
                data.addOathStat("blocks_broken", broken);
                VFX.impact(level, class_243.method_24953(center), 3);
                VFX.shockwave(level, class_243.method_24953(center), 3.0, 6);
                AbilityUtils.sound(level, class_243.method_24953(center), class_3417.field_15152, 0.5F, 1.6F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("dustbringer_ashen_wave", ORDER, 4, 2, 80, 140, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                class_243 look = player.method_5720();
                float p = potency(data);
                // Wave frontage: everything in a 120-degree cone up to 8 blocks, cracking armour.
                List<class_1309> targets = AbilityUtils.combatTargets(level, player, player.method_19538(), 8);
                int hit = 0;
                for (class_1309 t : targets) {
                    // The normalized direction to each target is compared with the look vector; a
                    // target straight to the side scores 0 and is skipped, one 45 degrees off
                    // scores about 0.71 and is hit, and one at the caster's exact position
                    // normalizes to zero and is skipped.
                    class_243 toT = t.method_19538().method_1020(player.method_19538()).method_1029();
                    if (toT.method_1026(look) < 0.5) continue;
                    t.method_5643(player.method_48923().method_48815(player, player), 6.0F * p);
                    t.method_5639(3);
                    // Every slot where method_46643 holds is checked, and a non-empty stack for
                    // which method_7963 holds gets 8 through method_7956, whose callback reports
                    // that slot.
                    for (class_1304 slot : class_1304.values()) {
                        if (slot.method_46643()) {
                            class_1799 armor = t.method_6118(slot);
                            if (!armor.method_7960() && armor.method_7963()) {
                                armor.method_7956(8, t, en -> en.method_20235(slot));
                            }
                        }
                    }
                    hit++;
                    AbilityUtils.particles(level, class_2398.field_22247, t.method_19538().method_1031(0, 1, 0), 25, 0.5, 0.05);
                }
                // Ash billows forward along the path of the wave.
                for (double d = 1; d <= 8; d += 0.6) {
                    class_243 at = player.method_33571().method_1019(look.method_1021(d));
                    AbilityUtils.particles(level, class_2398.field_11240, at, 10, 0.9 * (d / 8), 0.04);
                    AbilityUtils.particles(level, class_2398.field_22247, at, 8, 0.9 * (d / 8), 0.03);
                    AbilityUtils.mistBurst(level, at, 3, 0.6 * (d / 8));
                }
                VFX.shockwave(level, player.method_19538(), 8.0, 8);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14970, 1.0F, 0.6F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("dustbringer_powder_burst", ORDER, 5, 3, 120, 240, false, 10) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_243 target = AbilityUtils.lookTarget(player, 24);
                class_3218 level = player.method_51469();
                float p = potency(data);
                // Explosion power scales with potency, 3.3 at p of 1.5, while blocks_broken gains
                // a flat 15 whatever the explosion breaks.
                level.method_8437(player, target.field_1352, target.field_1351, target.field_1350, 2.2F * p, class_1937.class_7867.field_40891);
                data.addOathStat("blocks_broken", 15);
                VFX.impact(level, target, 4);
                VFX.shockwave(level, target, 6.0, 8);
                VFX.accent(level, class_2398.field_11239, target, 20, 1.2, 0.1);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("dustbringer_immolation_aura", ORDER, 6, 4, 80, 60, true, 10) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                // The opening effect lasts 100, and onToggleTick keeps renewing it at 40 for as
                // long as the ability stays toggled.
                player.method_6092(new class_1293(class_1294.field_5918, 100, 0, false, false));
                VFX.impact(player.method_51469(), player.method_19538().method_1031(0, 1, 0), 3);
                AbilityUtils.sound(player.method_51469(), player.method_19538(), class_3417.field_14993, 1.0F, 0.8F);
                return true;
            }

            @Override
            public void onToggleTick(class_3222 player, RadiantData data, long tick) {
                class_3218 level = player.method_51469();
                player.method_6092(new class_1293(class_1294.field_5918, 40, 0, false, false));
                // A tick divisible by 20 is also divisible by 5, so the damage pulse always lands
                // on a ring tick; at p of 1 each target within 4 takes 2 per pulse.
                if (tick % 5 == 0) {
                    AbilityUtils.particleRing(level, class_2398.field_11240, player.method_19538().method_1031(0, 0.3, 0), 3.5, 20);
                }
                if (tick % 20 == 0) {
                    float p = potency(data);
                    for (class_1309 t : AbilityUtils.combatTargets(level, player, player.method_19538(), 4)) {
                        t.method_5643(player.method_48923().method_48815(player, player), 2.0F * p);
                        t.method_5639(2);
                    }
                }
            }
        });

        AbilityRegistry.register(new Ability("dustbringer_sunmakers_wrath", ORDER, 7, 5, 260, 1200, false, 18) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                class_243 look = player.method_5720();
                class_243 start = player.method_33571();
                float p = potency(data);
                int broken = 0;
                VFX.impact(level, start.method_1019(look.method_1021(2)), 3);
                // Sample points run every 1 from 2 to 30, 29 steps; a target within 2.5 of several
                // sample points is passed to method_5643 at each of them, 12 * p per step.
                for (double d = 2; d <= 30; d += 1.0) {
                    class_243 at = start.method_1019(look.method_1021(d));
                    AbilityUtils.particles(level, class_2398.field_11240, at, 14, 0.6, 0.08);
                    AbilityUtils.particles(level, class_2398.field_11207, at, 3, 0.3, 0.05);
                    AbilityUtils.wispBurst(level, at, 4, 0.4);
                    for (class_1309 t : AbilityUtils.combatTargets(level, player, at, 2.5)) {
                        t.method_5643(player.method_48923().method_48815(player, player), 12.0F * p);
                        t.method_5639(6);
                    }
                    // An explosion roughly every ten blocks along the beam.
                    if (d % 10 < 1) {
                        level.method_8437(player, at.field_1352, at.field_1351, at.field_1350, 1.6F, class_1937.class_7867.field_40891);
                        broken += 8;
                    }
                }
                data.addOathStat("blocks_broken", broken);
                // The pillar stands at the end of the beam, 30 along the look vector from the eye
                // position.
                VFX.pillar(level, start.method_1019(look.method_1021(30)), 10.0, 30);
                VFX.shockwave(level, player.method_19538(), 6.0, 8);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14981, 0.7F, 1.5F);
                return true;
            }
        });
    }
}
