/*
 * Registers seven Skybreaker abilities with AbilityRegistry, each an anonymous Ability whose
 * activate moves, damages or marks entities around the casting player. Most scale damage or
 * duration by potency(data) and credit hits to the player through a damage source built from
 * player.method_48923(). Targets come from AbilityUtils: findTarget for a single entity, or
 * combatTargets around a point for groups. Skyfall is the only one that acts later, handing a
 * callback to ServerScheduler that polls until the player lands. Judgment brand writes owner and
 * expiry tags through EntityTags for other code to read.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.EntityTags;
import com.melretec.ability.ServerScheduler;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/**
 * Skybreaker: gravitation and division — gravitation lashes, division touches, crushing
 * gravity, judgment brands, a skyfall strike, an executioner's verdict, and a storm of
 * lightning.
 */
public final class SkybreakerAbilities {

    private static final RadiantOrder ORDER = RadiantOrder.SKYBREAKER;

    private SkybreakerAbilities() {
    }

    public static void register() {
        AbilityRegistry.register(new Ability("skybreaker_gravitation_lash", ORDER, 1, 1, 30, 40, false, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                // The lash pushes the player along method_5720 scaled by 2.1 × potency, so a
                // potency of 1 gives a factor of 2.1.
                class_243 look = player.method_5720();
                AbilityUtils.launch(player, look.method_1021(2.1 * potency(data)));
                // Applies a 60-long field_5906 effect at amplifier 0 with both boolean flags
                // false.
                player.method_6092(new class_1293(class_1294.field_5906, 60, 0, false, false));
                class_3218 level = player.method_51469();
                VFX.impact(level, player.method_19538(), 2);
                VFX.groundRays(level, player.method_19538(), 6, 3.0);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_15238, 0.9f, 0.9f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("skybreaker_division_touch", ORDER, 2, 1, 45, 60, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // Searches 14 ahead with a spread of 3; when nothing is found the visuals aim at
                // the look point instead and no damage is dealt.
                class_1309 target = AbilityUtils.findTarget(player, 14.0, 3.0);
                float p = potency(data);
                class_243 aim = target != null ? target.method_19538().method_1031(0, 1.0, 0)
                        : AbilityUtils.lookTarget(player, 14.0);
                if (target != null) {
                    // Damage is 4 × potency, credited to the player as both source arguments.
                    target.method_5643(player.method_48923().method_48815(player, player), 4f * p);
                    target.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                    target.method_5639(4); // set on fire
                }
                VFX.streak(level, player.method_33571(), aim);
                VFX.accent(level, class_2398.field_11251, aim, 25, 0.5, 0.04);
                AbilityUtils.sound(level, aim, class_3417.field_14970, 0.8f, 0.7f);
                // Returns true whether or not a target was hit.
                return true;
            }
        });

        AbilityRegistry.register(new Ability("skybreaker_crushing_gravity", ORDER, 3, 2, 70, 160, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                // Every combat target within 5 of the look point, up to 24 away, is affected; an
                // empty area still plays the effects and returns true.
                class_243 target = AbilityUtils.lookTarget(player, 24.0);
                class_3218 level = player.method_51469();
                float p = potency(data);
                for (class_1309 hostile : AbilityUtils.combatTargets(level, player, target, 5.0)) {
                    AbilityUtils.launch(hostile, new class_243(0, -2.5, 0)); // gravity drives them down
                    hostile.method_5643(player.method_48923().method_48815(player, player), 4f * p);
                    // The field_5909 effect uses amplifier 2 and a fixed 140, unlike the
                    // potency-scaled damage before it.
                    hostile.method_6092(new class_1293(class_1294.field_5909, 140, 2));
                    AbilityUtils.mistBurst(level, hostile.method_19538(), 12, 0.4);
                }
                VFX.shockwave(level, target, 5.0, 8);
                VFX.impact(level, target, 3);
                AbilityUtils.sound(level, target, class_3417.field_14833, 0.7f, 0.6f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("skybreaker_judgment_brand", ORDER, 4, 2, 40, 100, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // With no target within 28, only a pillar and sound play at the look point, and
                // the cast still returns true.
                class_1309 target = AbilityUtils.findTarget(player, 28.0, 4.0);
                if (target == null) {
                    class_243 aim = AbilityUtils.lookTarget(player, 28.0);
                    VFX.pillar(level, aim, 7.0, 25);
                    AbilityUtils.sound(level, aim, class_3417.field_19167, 1f, 0.7f);
                    return true;
                }
                // Duration is 600 × potency, rounded; a potency of 1 gives 600.
                int duration = Math.round(600f * potency(data));
                target.method_6092(new class_1293(class_1294.field_5912, duration, 0)); // glowing as the "brand"
                // Stores the caster's method_5667 value under the owner key so other code can tell
                // whose brand this is.
                EntityTags.of(target).method_25927("melretec_mark_owner", player.method_5667());
                // Expiry is the level's method_8510 time plus the same duration as the effect, so
                // both end together; at time 1000 with a duration of 600 it is 1600.
                EntityTags.of(target).method_10544("melretec_mark_expiry",
                        level.method_8510() + duration);
                VFX.pillar(level, target.method_19538(), 7.0, 25);
                VFX.impact(level, target.method_19538().method_1031(0, 2.2, 0), 2);
                AbilityUtils.sound(level, target.method_19538(), class_3417.field_19167, 1f, 0.7f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("skybreaker_skyfall", ORDER, 5, 3, 90, 200, false, 10) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                float p = potency(data);
                class_243 look = player.method_5720();
                // The launch keeps the look's horizontal direction at 1.2 times and sets a fixed
                // upward 1.6, so pitch does not change the height.
                AbilityUtils.launch(player, new class_243(look.field_1352 * 1.2, 1.6, look.field_1350 * 1.2));
                class_3218 level = player.method_51469();
                AbilityUtils.mistBurst(level, player.method_19538(), 30, 0.7);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_15238, 1f, 0.7f);
                // strike once the player lands
                ServerScheduler.repeatUntil(12, 100, () -> {
                    // Stops at once if the player has been removed, and no strike happens.
                    if (player.method_31481()) {
                        return true;
                    }
                    if (!player.method_24828()) {
                        // Each airborne run adds -0.15 to Y velocity, and field_6037 is set on
                        // every change. The fall is reset so the landing does not hurt the caster.
                        player.method_18799(player.method_18798().method_1031(0, -0.15, 0)); // speed up the descent
                        player.field_6037 = true;
                        player.method_38785();
                        return false;
                    }
                    class_243 pos = player.method_19538();
                    // On landing, each combat target within 5.5 takes 9 × potency damage and is
                    // thrown away from the landing point.
                    for (class_1309 hostile : AbilityUtils.combatTargets(level, player, pos, 5.5)) {
                        hostile.method_5643(player.method_48923().method_48815(player, player), 9f * p);
                        // Away is the unit vector from the landing point; a hostile offset by (3,
                        // 0, 4) gives (0.6, 0, 0.8), and the launch becomes (0.72, 0.6, 0.96).
                        class_243 away = hostile.method_19538().method_1020(pos).method_1029();
                        AbilityUtils.launch(hostile, away.method_1021(1.2).method_1031(0, 0.6, 0));
                    }
                    player.method_38785(); // reset fall
                    VFX.impact(level, pos, 4);
                    VFX.shockwave(level, pos, 7.0, 10);
                    VFX.groundRays(level, pos, 12, 6.0);
                    AbilityUtils.sound(level, pos, class_3417.field_15152, 0.8f, 1.3f);
                    return true;
                });
                return true;
            }
        });

        AbilityRegistry.register(new Ability("skybreaker_executioners_verdict", ORDER, 6, 4, 80, 160, false, 12) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // Short reach: only 8 ahead with a spread of 2.5.
                class_1309 target = AbilityUtils.findTarget(player, 8.0, 2.5);
                float p = potency(data);
                class_243 aim = target != null ? target.method_19538().method_1031(0, 1.0, 0)
                        : AbilityUtils.lookTarget(player, 8.0);
                if (target != null) {
                    float damage = 10f * p;
                    // The threshold is strict: with method_6063 of 20 it is 6, so a method_6032 of
                    // 5 takes 30 × potency, while exactly 6 takes only 10 × potency.
                    if (target.method_6032() < target.method_6063() * 0.3f) {
                        damage *= 3.0f; // the verdict finishes the broken
                    }
                    target.method_5643(player.method_48923().method_48815(player, player), damage);
                }
                VFX.impact(level, aim, 3);
                VFX.streak(level, player.method_33571(), aim);
                AbilityUtils.sound(level, aim, class_3417.field_15016, 1f, 0.6f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("skybreaker_highstorms_judgment", ORDER, 7, 5, 220, 900, false, 18) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                int struck = 0;
                // The check comes before the increment, so the first eight hostiles each get a
                // bolt; the ninth sees 8, breaks and leaves struck at 9, which only matters as
                // nonzero.
                for (class_1309 hostile : AbilityUtils.combatTargets(level, player, player.method_19538(), 18.0)) {
                    if (struck++ >= 8) {
                        break;
                    }
                    class_1538 bolt = class_1299.field_6112.method_5883(level);
                    // A null from method_5883 skips the bolt but still plays the pillar and
                    // impact.
                    if (bolt != null) {
                        bolt.method_24203(hostile.method_23317(), hostile.method_23318(), hostile.method_23321());
                        bolt.method_6961(player);
                        level.method_8649(bolt);
                    }
                    VFX.pillar(level, hostile.method_19538(), 9.0, 20);
                    VFX.impact(level, hostile.method_19538().method_1031(0, 1.0, 0), 3);
                }
                if (struck == 0) {
                    // no foes: call down a line of bolts ahead
                    for (int i = 0; i < 5; i++) {
                        // The five fallback bolts fall at 6, 9, 12, 15 and 18 along the look, each
                        // shifted on x and z by a random draw times 6 minus 3, so a draw in [0, 1)
                        // lands in [−3, 3).
                        class_243 pos = player.method_19538().method_1019(
                                player.method_5720().method_1021(6 + i * 3)).method_1031(
                                level.field_9229.method_43058() * 6 - 3, 0, level.field_9229.method_43058() * 6 - 3);
                        class_1538 bolt = class_1299.field_6112.method_5883(level);
                        if (bolt != null) {
                            bolt.method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
                            // The player is passed to method_6961 on every bolt, in both the
                            // targeted and fallback paths.
                            bolt.method_6961(player);
                            level.method_8649(bolt);
                        }
                        VFX.impact(level, pos, 3);
                    }
                }
                VFX.shockwave(level, player.method_19538(), 16.0, 16);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14896, 1f, 0.8f);
                return true;
            }
        });
    }
}
