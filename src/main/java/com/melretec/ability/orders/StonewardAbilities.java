/*
 * Registers seven Stoneward abilities with AbilityRegistry, each an anonymous Ability subclass
 * created inside register(), so none exist in the registry until register() runs. Each activate
 * takes the player's server level and acts on the player, entities near them or blocks in front of
 * or around them. Block changes are counted into RadiantData.addOathStat. Placed walls and shells
 * go through TempBlockManager with a duration argument. Each success ends with particles, VFX and
 * a sound and returns true; Stone Shaping and Stone Sanctuary return AbilityUtils.fail when there
 * is nothing to act on.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.EntityTags;
import com.melretec.ability.TempBlockManager;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3481;

/**
 * Stoneward radiant set: stone skin, stone shaping and temporary stone
 * defenses — an order built around endurance and solidity.
 */
public final class StonewardAbilities {

    /**
     * Shared by every registration below, so all seven abilities report the same order.
     */
    private static final RadiantOrder ORDER = RadiantOrder.STONEWARD;

    /**
     * Private constructor: the class only holds static registration code and is never
     * instantiated.
     */
    private StonewardAbilities() {}

    /** Scatter stone block particles around a position. */
    private static void stoneParticles(class_3218 level, class_243 at, int count) {
        // Spawns count particles made from the default state of the given block, spread 0.5, 0.4
        // and 0.5 around the point on x, y and z, with speed 0.1. Several callers add 1 to y first
        // so the burst sits at body height rather than at the feet.
        level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10340.method_9564()),
                at.field_1352, at.field_1351, at.field_1350, count, 0.5, 0.4, 0.5, 0.1);
    }

    /**
     * Each call hands the registry all seven ids again, so it is meant to run once during setup
     * before abilities are looked up.
     */
    public static void register() {

        // 1. Stone Skin Infusion — toggle: Resistance + Slowness I.
        AbilityRegistry.register(new Ability("stoneward_stoneskin", ORDER, 1, 1, 40, 40, true, 6) {
            // Only plays the activation effects. The buffs themselves are applied solely by
            // onToggleTick below. This is the only entry built with true in that constructor slot
            // and the only one overriding onToggleTick.
            @Override public boolean activate(class_3222 player, RadiantData data) {
                stoneParticles(player.method_51469(), player.method_19538().method_1031(0, 1, 0), 50);
                VFX.impact(player.method_51469(), player.method_19538().method_1031(0, 1, 0), 2);
                AbilityUtils.sound(player.method_51469(), player.method_19538(), class_3417.field_14574, 1.0f, 0.5f);
                return true;
            }
            @Override public void onToggleTick(class_3222 player, RadiantData data, long time) {
                // Reapplied on every toggle tick with a 40-tick duration, amplifier 0 (level I)
                // and both trailing flags false, so particles are hidden. The effects keep
                // refreshing while ticks arrive and lapse about two seconds after they stop.
                player.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false));
                player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false));
            }
        });

        // 2. Stone Shaping — break the stone-type blocks around the
        //    looked-at block, dropping them.
        AbilityRegistry.register(new Ability("stoneward_shape_stone", ORDER, 2, 1, 40, 60, false, 6) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                // Reach is 6 blocks. A null result means the look hit no block in range, and the
                // ability fails with the no_block message.
                class_2338 focus = AbilityUtils.lookBlock(player, 6.0);
                if (focus == null) return AbilityUtils.fail(player, "message.melretec.no_block");
                class_3218 level = player.method_51469();
                int changed = 0;
                // Walks the 3x3x3 cube centred on the focus block, 27 positions including the
                // focus itself.
                for (class_2338 pos : class_2338.method_10097(focus.method_10069(-1, -1, -1), focus.method_10069(1, 1, 1))) {
                    class_2680 state = level.method_8320(pos);
                    // A block qualifies if it carries either of two block tags or is one of two
                    // specific blocks. Anything else in the cube is left untouched.
                    if (state.method_26164(class_3481.field_25806) || state.method_26164(class_3481.field_25807)
                            || state.method_27852(class_2246.field_10445) || state.method_27852(class_2246.field_28888)) {
                        // Breaks the block with drops enabled and the player as breaker, so items
                        // fall as if mined.
                        level.method_8651(pos, true, player);
                        changed++;
                    }
                }
                // Reuses the no-target message when nothing in the cube qualified, and in that
                // case no stat is recorded.
                if (changed == 0) return AbilityUtils.fail(player, "message.melretec.no_block");
                // Adds the actual count: if 5 of the 27 positions matched, blocks_transformed
                // grows by 5.
                data.addOathStat("blocks_transformed", changed);
                stoneParticles(level, class_243.method_24953(focus), 50);
                VFX.impact(level, class_243.method_24953(focus), 2);
                AbilityUtils.sound(level, class_243.method_24953(focus), class_3417.field_15026, 1.0f, 0.7f);
                return true;
            }
        });

        // 3. Ground Slam — shockwave launching and slowing foes nearby.
        AbilityRegistry.register(new Ability("stoneward_ground_slam", ORDER, 3, 2, 70, 140, false, 8) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                // Targets within 6 blocks of the player's feet. Damage scales linearly with
                // potency, so p = 1.5 gives 5.0 * 1.5 = 7.5 per target.
                List<class_1309> foes = AbilityUtils.combatTargets(level, player, player.method_19538(), 6.0);
                for (class_1309 foe : foes) {
                    foe.method_5643(player.method_48923().method_48815(player, player), 5.0f * p);
                    // The launch is straight up at 0.9 wherever the target stands. It is followed
                    // by a 140-tick effect at amplifier 1 (level II).
                    AbilityUtils.launch(foe, new class_243(0.0, 0.9, 0.0));
                    foe.method_6092(new class_1293(class_1294.field_5909, 140, 1));
                }
                // The shockwave and ray radii of 6.0 match the hit radius.
                VFX.shockwave(level, player.method_19538(), 6.0, 8);
                VFX.groundRays(level, player.method_19538(), 10, 6.0);
                stoneParticles(level, player.method_19538(), 60);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_15152, 0.6f, 0.7f);
                return true;
            }
        });

        // 4. Rigid Bulwark — a temporary 3x2 wall in front of you; destroys
        //    nearby projectiles not fired by you.
        AbilityRegistry.register(new Ability("stoneward_rigid_bulwark", ORDER, 4, 2, 60, 160, false, 8) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // The look is taken level, from the yaw alone, so the wall stands upright and 2.5
                // blocks out however far up or down the player looks, straight up or down included.
                class_243 facing = class_243.method_1030(0, player.method_36454());
                // Rotates the level facing a quarter turn in the horizontal plane, (x, z) to (-z,
                // x). Facing (0, 0, 1) gives (-1, 0, 0), so the wall runs along the x axis.
                class_243 perpendicular = new class_243(-facing.field_1350, 0, facing.field_1352);
                // The wall centre is 2.5 blocks ahead of the feet, found by scaling the unit
                // facing.
                class_243 centre = player.method_19538().method_1019(facing.method_1021(2.5));
                int built = 0;
                // Three columns at -1, 0 and +1 times the perpendicular, each two blocks tall from
                // feet height, for at most six blocks.
                for (int side = -1; side <= 1; side++) {
                    for (int h = 0; h <= 1; h++) {
                        class_243 offset = centre.method_1019(perpendicular.method_1021(side));
                        // The player's exact y plus h is floored, so the lowest row is the block
                        // the feet are in.
                        class_2338 pos = class_2338.method_49637(offset.field_1352, player.method_23318() + h, offset.field_1350);
                        // Only air is filled. Solid blocks in the way leave gaps in the wall
                        // instead of being replaced.
                        if (level.method_8320(pos).method_26215()) {
                            // built counts only placements TempBlockManager reports as successful.
                            // 300 is the duration argument for each block.
                            if (TempBlockManager.place(level, pos, class_2246.field_10360.method_9564(), 300)) built++;
                        }
                    }
                }
                // Absorb nearby projectiles.
                class_238 area = player.method_5829().method_1014(6.0);
                for (class_1676 p : level.method_8390(class_1676.class, area,
                        proj -> proj.method_24921() != player)) {
                    AbilityUtils.wispBurst(level, p.method_19538(), 8, 0.2);
                    // Each projectile is discarded right after a burst at its position, so it
                    // never hits.
                    p.method_31472();
                }
                // Still returns true when no block was built. The stat is only added when
                // something was placed.
                if (built > 0) data.addOathStat("blocks_transformed", built);
                stoneParticles(level, centre.method_1031(0, 1, 0), 40);
                VFX.impact(level, centre.method_1031(0, 1, 0), 2);
                AbilityUtils.sound(level, centre, class_3417.field_14574, 1.0f, 0.5f);
                return true;
            }
        });

        // 5. Unmovable Stance (R1) — strong Resistance, Slowness and
        //    Absorption; nearby hostile mobs are taunted onto you.
        AbilityRegistry.register(new Ability("stoneward_unmovable", ORDER, 5, 3, 100, 400, false, 10) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // All three self effects share this 200-tick duration at amplifier 2 (level III).
                int length = 200;
                player.method_6092(new class_1293(class_1294.field_5907, length, 2));
                player.method_6092(new class_1293(class_1294.field_5909, length, 2));
                player.method_6092(new class_1293(class_1294.field_5898, length, 2));
                // Nearby hostile mobs switch their target to the player.
                for (class_1309 e : AbilityUtils.hostilesAround(level, player.method_19538(), 12.0, player)) {
                    // Only entities that match class_1308 have their target set. Any other living
                    // result is skipped by the pattern match.
                    if (e instanceof class_1308 mob) mob.method_5980(player);
                }
                stoneParticles(level, player.method_19538().method_1031(0, 1, 0), 60);
                VFX.pillar(level, player.method_19538(), 5.0, 30);
                VFX.shockwave(level, player.method_19538(), 12.0, 12);
                // The aura length matches the 200-tick buff length.
                VFX.aura(level, player, 200);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_21077, 1.0f, 0.7f);
                return true;
            }
        });

        // 6. Stone Sanctuary (R2) — raise a temporary stone shell around you.
        AbilityRegistry.register(new Ability("stoneward_stone_sanctuary", ORDER, 6, 4, 150, 500, false, 12) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                class_2338 centre = player.method_24515();
                int built = 0;
                int radius = 3;
                // Scans x and z from -3 to 3 and y from 0 to 4 around the feet block: 7 * 7 * 5 =
                // 245 positions.
                for (class_2338 pos : class_2338.method_10097(centre.method_10069(-radius, 0, -radius),
                        centre.method_10069(radius, radius + 1, radius))) {
                    double dx = pos.method_10263() - centre.method_10263();
                    double dy = pos.method_10264() - centre.method_10264();
                    double dz = pos.method_10260() - centre.method_10260();
                    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // Keeps distances from the feet block between 2.5 and 3.5. For example, (3, 0,
                    // 0) at 3.0 is kept, (2, 1, 0) at about 2.24 is skipped, and (3, 2, 0) at
                    // about 3.61 is skipped.
                    if (dist < radius - 0.5 || dist > radius + 0.5) continue; // shell only
                    if (dy < 0.0) continue;
                    if (!level.method_8320(pos).method_26215()) continue;
                    // The iterated position is made immutable before handing it on, since it
                    // changes as iteration continues. 600 is the duration argument.
                    if (TempBlockManager.place(level, pos.method_10062(), class_2246.field_10340.method_9564(), 600)) built++;
                }
                // Fails when no shell position could be filled, for example when every one is
                // already solid.
                if (built == 0) return AbilityUtils.fail(player, "message.melretec.no_block");
                data.addOathStat("blocks_transformed", built);
                stoneParticles(level, player.method_19538().method_1031(0, 1, 0), 80);
                VFX.dome(level, player.method_19538(), 3.2, 60);
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 3);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_21869, 1.0f, 0.5f);
                return true;
            }
        });

        // 7. Heart of the Mountain (R3) — timed tank mode: thorns damage,
        //    Resistance, Absorption and Strength.
        AbilityRegistry.register(new Ability("stoneward_mountains_heart", ORDER, 7, 5, 250, 1200, false, 18) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                // This 400-tick length is shared by the three effects, the thorns expiry tag and
                // the aura.
                int length = 400;
                player.method_6092(new class_1293(class_1294.field_5907, length, 3));
                player.method_6092(new class_1293(class_1294.field_5898, length, 3));
                player.method_6092(new class_1293(class_1294.field_5910, length, 1));
                // Stores an absolute game time, the current time plus 400, rather than a
                // countdown. The damage tag beside it holds 4.0 * p, so 6.0 at p = 1.5.
                EntityTags.of(player).method_10544("melretec_thorns_expiry", level.method_8510() + length);
                EntityTags.of(player).method_10548("melretec_thorns_damage", 4.0f * p);
                // Entry pulse: slam nearby foes.
                for (class_1309 foe : AbilityUtils.combatTargets(level, player, player.method_19538(), 8.0)) {
                    // The entry pulse hits foes within 8 blocks for 8.0 * p, so 12.0 at p = 1.5.
                    foe.method_5643(player.method_48923().method_48815(player, player), 8.0f * p);
                    // The push is the unit vector from player to foe, scaled to 1.5, plus 0.6
                    // upward. A foe 4 blocks due east at the same height goes from (4, 0, 0) to
                    // (1, 0, 0) to (1.5, 0, 0), and finally to (1.5, 0.6, 0).
                    class_243 push = foe.method_19538().method_1020(player.method_19538()).method_1029().method_1021(1.5).method_1031(0, 0.6, 0);
                    AbilityUtils.launch(foe, push);
                }
                stoneParticles(level, player.method_19538().method_1031(0, 1, 0), 100);
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 5);
                VFX.pillar(level, player.method_19538(), 10.0, 50);
                VFX.shockwave(level, player.method_19538(), 8.0, 10);
                VFX.aura(level, player, 400);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14981, 0.5f, 0.7f);
                return true;
            }
        });
    }
}
