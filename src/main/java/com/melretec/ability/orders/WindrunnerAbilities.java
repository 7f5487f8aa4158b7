/*
 * Defines seven Windrunner abilities as anonymous Ability subclasses and adds each to
 * AbilityRegistry when register() runs; nothing is registered before that. Each activate call
 * starts from the casting player and its RadiantData, scales its effect by potency(data) where it
 * uses it, applies motion, status effects or damage through AbilityUtils and entity calls, then
 * plays VFX and a sound, and always returns true. Gravity flight is the only ability built with
 * the boolean argument true and the only one overriding onToggleTick and onToggleOff. It hands
 * takeoff, per-tick upkeep and landing to SurgeFlight.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.SurgeFlight;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.registry.ModParticles;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1676;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/** Ability definitions for the Windrunner order. */
public final class WindrunnerAbilities {
    private static final RadiantOrder ORDER = RadiantOrder.WINDRUNNER;

    private WindrunnerAbilities() {
    }

    /**
     * The first integer passed to each Ability runs from 1 to 7 in registration order, and the
     * second never decreases along it (1, 1, 2, 2, 3, 4, 5). Calling register() twice would hand
     * AbilityRegistry the same ids again.
     */
    public static void register() {
        AbilityRegistry.register(new Ability("windrunner_basic_lashing", ORDER, 1, 1, 40, 60, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // Searches up to 20 with a 3.0 margin. When nothing is found, the streak still
                // runs to the lookTarget point at 20, so a miss still shows its effects and still
                // returns true.
                class_1309 target = AbilityUtils.findTarget(player, 20.0, 3.0);
                class_243 look = player.method_5720();
                float p = potency(data);
                class_243 end = target != null ? target.method_19538().method_1031(0, 1.0, 0) : AbilityUtils.lookTarget(player, 20.0);
                if (target != null) {
                    // The push scales with potency. At p = 1 the look vector is multiplied by 1.4
                    // and 0.9 is added upward; at p = 2 these become 2.8 and 1.8.
                    AbilityUtils.launch(target, look.method_1021(1.4 * p).method_1031(0, 0.9 * p, 0));
                }
                VFX.streak(level, player.method_33571(), end);
                VFX.impact(level, end, 2);
                AbilityUtils.sound(level, end, class_3417.field_15238, 1.0f, 1.4f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("windrunner_full_lashing", ORDER, 2, 1, 60, 160, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_243 pos = AbilityUtils.lookTarget(player, 24.0);
                class_3218 level = player.method_51469();
                float p = potency(data);
                // Every combat target within 4.5 of the aimed point, which lies up to 24 away,
                // gets the same treatment. An empty list still leaves the ring, shockwave and
                // sound.
                List<class_1309> hit = AbilityUtils.combatTargets(level, player, pos, 4.5);
                // Effect length follows potency: p = 1 gives 160 ticks, p = 1.5 gives 240 and p =
                // 0.5 gives 80.
                int t = Math.round(160 * p);
                for (class_1309 e : hit) {
                    // Overwrites the target's velocity with a fixed constant before the effects go
                    // on, so its existing momentum is replaced rather than added to.
                    e.method_18799(class_243.field_1353);
                    e.method_6092(new class_1293(class_1294.field_5909, t, 5));
                    e.method_6092(new class_1293(class_1294.field_5911, t, 1));
                    AbilityUtils.mistBurst(level, e.method_19538(), 15, 0.4);
                }
                AbilityUtils.particleRing(level, ModParticles.MELRETEC_WISP.get(), pos, 4.5, 40);
                VFX.shockwave(level, pos, 4.5, 10);
                VFX.impact(level, pos, 2);
                AbilityUtils.sound(level, pos, class_3417.field_14891, 1.0f, 0.8f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("windrunner_sky_leap", ORDER, 3, 2, 30, 40, false, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_243 dir = player.method_5720();
                float p = potency(data);
                // Only the forward part scales with potency: p = 1.5 gives the look vector times
                // 2.85, while the upward 0.5 stays fixed.
                AbilityUtils.launch(player, dir.method_1021(1.9 * p).method_1031(0, 0.5, 0));
                player.method_6092(new class_1293(class_1294.field_5906, 80, 0, false, false));
                class_3218 level = player.method_51469();
                VFX.impact(level, player.method_19538(), 2);
                VFX.groundRays(level, player.method_19538(), 8, 3.5);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14550, 0.8f, 1.5f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("windrunner_reverse_lashing", ORDER, 4, 2, 35, 80, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // The bounding box is grown by 12 on every side, so the search reaches 12 past the
                // player's own box on each axis.
                class_238 box = player.method_5829().method_1014(12.0);
                // The filter skips projectiles whose method_24921 result is the caster, so the
                // caster's own shots are left alone.
                List<class_1676> shots = level.method_8390(class_1676.class, box, p -> p.method_24921() != player);
                for (class_1676 p : shots) {
                    // Multiplying by -0.8 reverses each projectile and keeps 80 percent of its
                    // speed; a velocity of (1, 0, 0) becomes (-0.8, 0, 0).
                    p.method_18799(p.method_18798().method_1021(-0.8));
                    p.field_6007 = true;
                    AbilityUtils.wispBurst(level, p.method_19538(), 5, 0.2);
                }
                // The self effect, visuals and sound run even when no projectile was found.
                player.method_6092(new class_1293(class_1294.field_5907, 100, 0, false, false));
                VFX.dome(level, player.method_19538(), 3.2, 50);
                VFX.shockwave(level, player.method_19538(), 12.0, 10);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14706, 1.0f, 0.8f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("windrunner_gravity_flight", ORDER, 5, 3, 100, 60, true, 10) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                SurgeFlight.takeOff(player);
                class_3218 level = player.method_51469();
                VFX.impact(level, player.method_19538().method_1031(0, 1.0, 0), 3);
                VFX.helix(level, player.method_19538(), 4.0, 1.1, 30);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14869, 1.0f, 1.2f);
                return true;
            }

            @Override
            public void onToggleTick(class_3222 player, RadiantData data, long gameTime) {
                // maintain runs on every toggle tick, whether flying or not. Mist appears only
                // while isFlying holds and on every third game tick (0, 3, 6 and so on), with
                // three particles 0.2 above the feet each time.
                SurgeFlight.maintain(player, gameTime);
                if (SurgeFlight.isFlying(player) && gameTime % 3 == 0) {
                    player.method_51469().method_14199(ModParticles.MELRETEC_MIST.get(),
                            player.method_23317(), player.method_23318() + 0.2, player.method_23321(), 3, 0.3, 0.1, 0.3, 0.02);
                }
            }

            @Override
            public void onToggleOff(class_3222 player, RadiantData data) {
                // Landing is handed to SurgeFlight whenever the toggle ends.
                SurgeFlight.land(player);
            }
        });

        AbilityRegistry.register(new Ability("windrunner_winds_protection", ORDER, 6, 4, 120, 400, false, 12) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                // The caster check below shows this list can include the caster, who is buffed
                // like any ally.
                List<class_1309> allies = AbilityUtils.alliesAround(level, player, 10.0);
                for (class_1309 a : allies) {
                    // The amplifier is potency rounded to the nearest whole number, so p = 1.4
                    // gives 1 and p = 1.6 gives 2. Duration stays 1200 ticks.
                    a.method_6092(new class_1293(class_1294.field_5898, 1200, Math.round(p)));
                    a.method_6092(new class_1293(class_1294.field_5907, 300, 0));
                    AbilityUtils.wispBurst(level, a.method_19538().method_1031(0, 1.0, 0), 15, 0.5);
                    // Counts only entities other than the caster, one per ally per cast, so
                    // casting alone adds nothing.
                    if (a != player) data.addOathStat("allies_aided", 1);
                }
                VFX.shockwave(level, player.method_19538(), 10.0, 14);
                VFX.lightRain(level, player.method_19538(), 8.0, 60);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14703, 1.0f, 1.3f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("windrunner_storms_champion", ORDER, 7, 5, 250, 1200, false, 18) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                // The self-buff length is a fixed 600 ticks, not scaled by potency as full
                // lashing's duration is.
                int t = 600;
                player.method_6092(new class_1293(class_1294.field_5910, t, 1));
                player.method_6092(new class_1293(class_1294.field_5904, t, 1));
                player.method_6092(new class_1293(class_1294.field_5907, t, 0));
                player.method_6092(new class_1293(class_1294.field_5906, t, 0));
                List<class_1309> near = AbilityUtils.combatTargets(level, player, player.method_19538(), 9.0);
                for (class_1309 e : near) {
                    // The direction runs from the caster to each target and is normalized, so
                    // every target gets the same outward 1.8 push plus 0.7 upward whatever its
                    // distance.
                    class_243 dir = e.method_19538().method_1020(player.method_19538()).method_1029();
                    AbilityUtils.launch(e, dir.method_1021(1.8).method_1031(0, 0.7, 0));
                    // Damage scales with potency: p = 1 gives 8.0 and p = 1.5 gives 12.0. The
                    // source is built with the caster passed as both arguments.
                    e.method_5643(player.method_48923().method_48815(player, player), 8.0f * p);
                }
                class_1538 bolt = class_1299.field_6112.method_5883(level);
                // method_5883 may return null; the spawn is then skipped and the rest of the
                // ability still runs.
                if (bolt != null) {
                    bolt.method_24203(player.method_23317(), player.method_23318(), player.method_23321());
                    bolt.method_29498(true);
                    level.method_8649(bolt);
                }
                VFX.impact(level, player.method_19538().method_1031(0, 1.0, 0), 5);
                VFX.pillar(level, player.method_19538(), 14.0, 60);
                VFX.shockwave(level, player.method_19538(), 10.0, 14);
                VFX.groundRays(level, player.method_19538(), 16, 8.0);
                VFX.aura(level, player, 600);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14896, 1.0f, 1.0f);
                return true;
            }
        });
    }
}
