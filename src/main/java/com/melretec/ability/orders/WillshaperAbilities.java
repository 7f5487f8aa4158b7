/*
 * Registers the seven Willshaper abilities, each an anonymous Ability bound to the shared ORDER
 * constant, whose activate runs for the casting player p and scales damage by the potency of its
 * RadiantData. Stone work goes through stoneParticles and TempBlockManager. Teleports reuse
 * ElsecallerAbilities.safeDestination and teleportWithEffects, and the ally cure reuses
 * EdgedancerAbilities.cureNegativeEffects. Cohesive Grip is the only one that acts later: it
 * schedules its burst on ServerScheduler and checks the player again when it fires. Stone Shaping
 * and Freedom's Call record oath stats on RadiantData.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.ServerScheduler;
import com.melretec.ability.TempBlockManager;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/** The Willshapers' tree: shaping stone, short-range teleports, and support for nearby allies. */
public final class WillshaperAbilities {

    /**
     * Every Ability below is registered under this one Order, so changing it moves the whole tree.
     */
    private static final RadiantOrder ORDER = RadiantOrder.WILLSHAPER;

    private WillshaperAbilities() {}

    /** Stone particles — used by every ability that raises or shapes rock. */
    private static void stoneParticles(class_3218 level, class_243 pos, int n) {
        // Builds block-state particles from the default state of one fixed block, spread 0.5
        // horizontally and 0.4 vertically, with n setting the count.
        level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10340.method_9564()),
                pos.field_1352, pos.field_1351, pos.field_1350, n, 0.5, 0.4, 0.5, 0.1);
    }

    public static void register() {
        // 1 — Stone Shaping (the root). Raises a pillar of temporary stone on the targeted block.
        AbilityRegistry.register(new Ability("willshaper_stone_shaping", ORDER, 1, 1, 30, 40, false, 6) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_2338 base = AbilityUtils.lookBlock(p, 12);
                // If no block is found within 12 along the aim, the ability fails with the
                // no_block message.
                if (base == null) return AbilityUtils.fail(p, "message.melretec.no_block");
                class_3218 level = p.method_51469();
                int placed = 0;
                // fill up to three air blocks above the targeted block.
                for (int r = 1; r <= 3; r++) {
                    class_2338 pos = base.method_10086(r);
                    // The loop does not stop at an occupied block: with air at 1 and 3 but not at
                    // 2, stone goes at 1 and 3. Each block is requested with a duration of 1200,
                    // and only placements that TempBlockManager accepts are counted.
                    if (level.method_8320(pos).method_26215()
                            && TempBlockManager.place(level, pos, class_2246.field_10340.method_9564(), 1200)) placed++;
                }
                // If all three spots were occupied or refused, the same message is reused and no
                // stat is added.
                if (placed == 0) return AbilityUtils.fail(p, "message.melretec.no_block");
                // The oath stat grows by the number of blocks actually placed, from 1 to 3.
                d.addOathStat("blocks_transformed", placed);
                stoneParticles(level, class_243.method_24953(base.method_10084()), 40);
                VFX.impact(level, class_243.method_24953(base.method_10086(2)), 2);
                AbilityUtils.sound(level, class_243.method_24953(base), class_3417.field_14574, 1.0f, 0.6f);
                return true;
            }
        });

        // 2 — Flash Step.
        AbilityRegistry.register(new Ability("willshaper_flash_step", ORDER, 2, 1, 25, 30, false, 6) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                // The aimed point within 9 is adjusted by safeDestination before the teleport, and
                // the result is true whatever the teleport did.
                ElsecallerAbilities.teleportWithEffects(p, level, ElsecallerAbilities.safeDestination(level, AbilityUtils.lookTarget(p, 9)));
                return true;
            }
        });

        // 3 — Cohesive Grip. Braces the wearer with effects for a few seconds, then the stone bursts
        //     and flings nearby foes clear.
        AbilityRegistry.register(new Ability("willshaper_cohesive_grip", ORDER, 3, 2, 55, 160, false, 8) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                // All three self effects last 70, the same as the delay below, so the burst lands
                // as they run out; the last two use amplifiers 4 and 2.
                p.method_6092(new class_1293(class_1294.field_5905, 70, 0, false, false));
                p.method_6092(new class_1293(class_1294.field_5907, 70, 4, false, false));
                p.method_6092(new class_1293(class_1294.field_5909, 70, 2, false, false));
                stoneParticles(level, p.method_19538().method_1031(0, 0.5, 0), 40);
                AbilityUtils.sound(level, p.method_19538(), class_3417.field_15026, 1.0f, 0.5f);
                // The task captures p, d and level; potency is read when the task runs, and the
                // burst centres on where the wearer stands at that moment, not where they cast.
                ServerScheduler.schedule(70, () -> {
                    // If the player has been removed by then, the burst is skipped entirely.
                    if (p.method_31481()) return;
                    float power = potency(d);
                    for (class_1309 hostile : AbilityUtils.combatTargets(level, p, p.method_19538(), 3.5)) {
                        hostile.method_5643(p.method_48923().method_48815(p, p), 4.0f * power);
                        // Pushes each foe straight away from the wearer at speed 1.0, with 0.5
                        // added upward.
                        class_243 away = hostile.method_19538().method_1020(p.method_19538()).method_1029();
                        AbilityUtils.launch(hostile, away.method_1021(1.0).method_1031(0, 0.5, 0));
                    }
                    stoneParticles(level, p.method_19538().method_1031(0, 0.5, 0), 70);
                    VFX.impact(level, p.method_19538().method_1031(0, 1, 0), 3);
                    VFX.shockwave(level, p.method_19538(), 3.5, 6);
                    AbilityUtils.sound(level, p.method_19538(), class_3417.field_15152, 0.5f, 1.5f);
                });
                return true;
            }
        });

        // 4 — Rockfall. A wall of stone cascades away from the wearer along their aim.
        AbilityRegistry.register(new Ability("willshaper_rockfall", ORDER, 4, 2, 70, 140, false, 8) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                // The aim is taken level, from the yaw alone, so the cascade runs along the ground
                // regardless of pitch.
                class_243 flat = class_243.method_1030(0, p.method_36454());
                float power = potency(d);
                boolean hitAny = false;
                // Steps 2 to 10 give nine points one block apart, starting two blocks out so the
                // wearer's own spot is skipped.
                for (int step = 2; step <= 10; step++) {
                    class_243 pos = p.method_19538().method_1019(flat.method_1021(step));
                    stoneParticles(level, pos.method_1031(0, 0.5, 0), 15);
                    AbilityUtils.mistBurst(level, pos.method_1031(0, 0.5, 0), 4, 0.4);
                    // With a 1.8 radius around points one block apart, a foe can fall within
                    // several consecutive points and is damaged and lifted once for each of them.
                    for (class_1309 hostile : AbilityUtils.combatTargets(level, p, pos, 1.8)) {
                        hostile.method_5643(p.method_48923().method_48815(p, p), 5.0f * power);
                        AbilityUtils.launch(hostile, new class_243(0, 0.7, 0));
                        hitAny = true;
                    }
                }
                VFX.impact(level, p.method_19538().method_1019(flat.method_1021(10)), 3);
                AbilityUtils.sound(level, p.method_19538(), class_3417.field_21867, 1.0f, 0.5f);
                // The expression is true whether or not hitAny was set, so the cast succeeds even
                // against empty ground.
                return hitAny || true;
            }
        });

        // 5 — Freedom's Call. Allies nearby are cured of negative effects and given a buff,
        //     and flagged mobs in range are reset.
        AbilityRegistry.register(new Ability("willshaper_freedoms_call", ORDER, 5, 3, 90, 300, false, 10) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                // The wearer may be among the allies; it is cured and buffed like the rest but
                // adds no allies_aided stat.
                for (class_1309 ally : AbilityUtils.alliesAround(level, p, 10)) {
                    EdgedancerAbilities.cureNegativeEffects(ally);
                    ally.method_6092(new class_1293(class_1294.field_5904, 200, 1));
                    if (ally != p) d.addOathStat("allies_aided", 1);
                    AbilityUtils.wispBurst(level, ally.method_19538().method_1031(0, 1, 0), 12, 0.4);
                }
                // Uses a wider radius of 12 with an accept-all predicate; only class_1308
                // instances that pass method_5934 get method_5932(true, true).
                for (class_1309 e : AbilityUtils.livingAround(level, p.method_19538(), 12, null, x -> true)) {
                    if (e instanceof class_1308 mob && mob.method_5934()) mob.method_5932(true, true);
                }
                VFX.shockwave(level, p.method_19538(), 10, 10);
                VFX.groundRays(level, p.method_19538(), 12, 6);
                AbilityUtils.sound(level, p.method_19538(), class_3417.field_14703, 1.0f, 1.8f);
                return true;
            }
        });

        // 6 — Stone Tide.
        AbilityRegistry.register(new Ability("willshaper_stone_tide", ORDER, 6, 4, 150, 400, false, 12) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                float power = potency(d);
                // Radius 6 around the wearer; each foe takes 8 × potency (12 at potency 1.5), is
                // lifted 0.9 straight up and gets a 120-long effect at amplifier 1.
                List<class_1309> hostiles = AbilityUtils.combatTargets(level, p, p.method_19538(), 6);
                for (class_1309 hostile : hostiles) {
                    hostile.method_5643(p.method_48923().method_48815(p, p), 8.0f * power);
                    AbilityUtils.launch(hostile, new class_243(0, 0.9, 0));
                    hostile.method_6092(new class_1293(class_1294.field_5909, 120, 1));
                    stoneParticles(level, hostile.method_19538(), 20);
                }
                VFX.shockwave(level, p.method_19538(), 6, 8);
                VFX.impact(level, p.method_19538().method_1031(0, 0.5, 0), 3);
                VFX.groundRays(level, p.method_19538(), 10, 6);
                AbilityUtils.sound(level, p.method_19538(), class_3417.field_15152, 0.7f, 0.8f);
                return true;
            }
        });

        // 7 — Lightspren Surge. Teleport behind up to five nearby foes in turn and strike each.
        //     Falls back to a short teleport along the aim when no foe is near.
        AbilityRegistry.register(new Ability("willshaper_lightspren_surge", ORDER, 7, 5, 260, 1100, false, 18) {
            @Override public boolean activate(class_3222 p, RadiantData d) {
                class_3218 level = p.method_51469();
                float power = potency(d);
                List<class_1309> hostiles = AbilityUtils.combatTargets(level, p, p.method_19538(), 16);
                // With no combat target within 16, the ability becomes a 12-block aimed teleport
                // with a shockwave at the landing point, and it still returns true.
                if (hostiles.isEmpty()) {
                    class_243 dest = ElsecallerAbilities.safeDestination(level, AbilityUtils.lookTarget(p, 12));
                    ElsecallerAbilities.teleportWithEffects(p, level, dest);
                    VFX.shockwave(level, dest, 6, 8);
                    p.method_6092(new class_1293(class_1294.field_5907, 100, 2));
                    return true;
                }
                int strikes = 0;
                for (class_1309 hostile : hostiles) {
                    // The post-increment lets strikes reach 5 on the fifth foe and breaks on the
                    // sixth, so at most five are struck, in list order.
                    if (strikes++ >= 5) break;
                    // Stepping 1.2 against the foe's own facing puts the wearer at its back,
                    // whichever way it is looking.
                    class_243 dest = hostile.method_19538().method_1019(hostile.method_5720().method_1021(-1.2));
                    // from is taken before the move, so the streak runs from the previous spot to
                    // the foe just struck.
                    class_243 from = p.method_19538().method_1031(0, 1, 0);
                    p.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
                    p.method_38785();
                    hostile.method_5643(p.method_48923().method_48815(p, p), 7.0f * power);
                    VFX.streak(level, from, hostile.method_19538().method_1031(0, 1, 0));
                    VFX.impact(level, hostile.method_19538().method_1031(0, 1, 0), 3);
                    AbilityUtils.sound(level, dest, class_3417.field_14879, 0.6f, 1.8f);
                }
                // The closing shockwave and effect use the wearer's final position after the last
                // strike.
                VFX.shockwave(level, p.method_19538(), 6, 8);
                p.method_6092(new class_1293(class_1294.field_5907, 100, 2));
                return true;
            }
        });
    }
}
