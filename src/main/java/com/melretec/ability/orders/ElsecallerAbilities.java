/*
 * Registers seven Elsecaller abilities: a ranged strike, short and anchored teleports, a temporary
 * block wall, pulling the nearest ally, and an area attack that leaves a cloud. The teleports
 * share safeDestination, which raises a look target to a cell with two clear blocks, and
 * teleportWithEffects, which moves the player and draws effects at both ends. The gate and
 * perpendicularity step both read an anchor from RadiantData. In this file, only the gate's
 * method_5715 branch writes that anchor, so they depend on it having run first.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.TempBlockManager;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.registry.ModParticles;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Elsecallers teleport short distances, or farther to a previously set anchor.
 */
public final class ElsecallerAbilities {

    private static final RadiantOrder ORDER = RadiantOrder.ELSECALLER;

    private ElsecallerAbilities() {}

    static void teleportWithEffects(class_3222 player, class_3218 level, class_243 dest) {
        // from must be read before method_5859 so the first impact and the streak start at the old
        // position.
        class_243 from = player.method_19538();
        VFX.impact(level, from.method_1031(0, 1, 0), 2);
        player.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
        // method_38785 follows the move, as in the gate's cross-dimension teleport.
        player.method_38785();
        VFX.streak(level, from.method_1031(0, 1, 0), dest.method_1031(0, 1, 0));
        VFX.impact(level, dest.method_1031(0, 1, 0), 2);
        AbilityUtils.sound(level, dest, class_3417.field_14879, 0.7F, 1.5F);
    }

    /** Moves up from {@code target} (at most four blocks) to the first spot with two free blocks. */
    static class_243 safeDestination(class_3218 level, class_243 target) {
        class_2338 pos = class_2338.method_49638(target);
        // Tests the target's cell and the three above it. Each test needs the cell and the one
        // above it to have an empty collision shape. Example: target y 64.7 starts at cell 64. If
        // 64 is solid but 65 and 66 are empty, the result has y 65.
        for (int i = 0; i < 4; i++) {
            if (level.method_8320(pos).method_26220(level, pos).method_1110()
                    && level.method_8320(pos.method_10084()).method_26220(level, pos.method_10084()).method_1110()) {
                // Only y snaps to a whole block. x and z keep the target's exact values.
                return new class_243(target.field_1352, pos.method_10264(), target.field_1350);
            }
            pos = pos.method_10084();
        }
        // If none of the four cells qualifies, the cell four above the target is returned without
        // being tested.
        return new class_243(target.field_1352, pos.method_10264(), target.field_1350);
    }

    public static void register() {
        AbilityRegistry.register(new Ability("elsecaller_soulcast_spark", ORDER, 1, 1, 40, 50, false, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                class_1309 target = AbilityUtils.findTarget(player, 18.0, 3.0);
                float p = potency(data);
                // On a miss, the visuals aim at the look point within 18, so effects still play
                // and the method returns true.
                class_243 aim = target != null ? target.method_19538().method_1031(0, 1, 0) : AbilityUtils.lookTarget(player, 18.0);
                if (target != null) {
                    // Damage is 6 × potency, followed by a 100-length effect on the same target.
                    target.method_5643(player.method_48923().method_48815(player, player), 6.0F * p);
                    target.method_6092(new class_1293(class_1294.field_5912, 100, 0));
                }
                VFX.streak(level, player.method_33571(), aim);
                VFX.impact(level, aim, 3);
                AbilityUtils.sound(level, aim, class_3417.field_26942, 1F, 0.9F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("elsecaller_blink_step", ORDER, 2, 1, 35, 60, false, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                class_243 target = AbilityUtils.lookTarget(player, 14.0);
                // There is no failure path: the player always moves to the lifted look point
                // within 14.
                teleportWithEffects(player, level, safeDestination(level, target));
                return true;
            }
        });

        AbilityRegistry.register(new Ability("elsecaller_soulcast_barrier", ORDER, 3, 2, 70, 160, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // The look is taken level, from the yaw alone, so the wall stands upright whatever
                // the pitch. side is flat turned a quarter turn in the horizontal plane.
                class_243 flat = class_243.method_1030(0, player.method_36454());
                class_243 side = new class_243(-flat.field_1350, 0, flat.field_1352);
                // center is three blocks along flat from the player's feet. If flat is (0,0,1),
                // side is (-1,0,0), and the five columns run from x−2 to x+2 at z+3.
                class_243 center = player.method_19538().method_1019(flat.method_1021(3.0));
                int placed = 0;
                // Five columns by three rows gives at most 15 blocks. Rows start at the player's
                // own y.
                for (int w = -2; w <= 2; w++) {
                    for (int h = 0; h <= 2; h++) {
                        class_243 offset = center.method_1019(side.method_1021(w));
                        class_2338 pos = class_2338.method_49637(offset.field_1352, player.method_23318() + h, offset.field_1350);
                        // A cell is filled only if it passes method_26215 and
                        // TempBlockManager.place accepts it with 400. Occupied or refused cells
                        // are skipped, so placed ranges from 0 to 15.
                        if (level.method_8320(pos).method_26215()
                                && TempBlockManager.place(level, pos, class_2246.field_27114.method_9564(), 400)) {
                            placed++;
                        }
                    }
                }
                // Stats and effects apply only once at least one block was placed. The stat grows
                // by the exact count.
                if (placed == 0) return AbilityUtils.fail(player, "message.melretec.no_block");
                data.addOathStat("blocks_transformed", placed);
                VFX.impact(level, center.method_1031(0, 1, 0), 3);
                VFX.accent(level, class_2398.field_11204, center.method_1031(0, 1.5, 0), 30, 1.8, 0.03);
                AbilityUtils.sound(level, center, class_3417.field_14574, 1F, 0.7F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("elsecaller_transport_ally", ORDER, 4, 2, 60, 120, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // The predicate excludes the caster, so only other allies within 24 are
                // candidates.
                List<class_1309> allies = AbilityUtils.livingAround(level, player.method_19538(), 24.0, player,
                        e -> AbilityUtils.isAlly(player, e) && e != player);
                if (allies.isEmpty()) return AbilityUtils.fail(player, "message.melretec.no_target");
                // allies is non-empty here, so orElse(null) is never taken and nearest is set.
                class_1309 nearest = allies.stream()
                        .min((a, b) -> Double.compare(a.method_5858(player), b.method_5858(player)))
                        .orElse(null);
                // dest is 1.5 along the method_5720 vector from the player's position. Unlike
                // blink, it is not passed through safeDestination.
                class_243 dest = player.method_19538().method_1019(player.method_5720().method_1021(1.5));
                // The start point is captured before the move so the streak joins the old and new
                // positions.
                class_243 fromPos = nearest.method_19538().method_1031(0, 1, 0);
                nearest.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
                // field_6017 is zeroed after the move, as it is for allies moved by the
                // perpendicularity step.
                nearest.field_6017 = 0.0F;
                VFX.streak(level, fromPos, dest.method_1031(0, 1, 0));
                VFX.impact(level, dest.method_1031(0, 1, 0), 2);
                AbilityUtils.sound(level, dest, class_3417.field_14879, 0.7F, 1.2F);
                data.addOathStat("allies_aided", 1);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("elsecaller_elsecall_gate", ORDER, 5, 3, 100, 200, false, 10) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // When method_5715 is true, the current block and dimension are stored as the
                // anchor and the method returns without teleporting.
                if (player.method_5715()) {
                    data.setAnchor(player.method_24515(), level.method_27983());
                    player.method_7353(class_2561.method_43471("message.melretec.anchor_set")
                            .method_27692(class_124.field_1075), true);
                    AbilityUtils.particleRing(level, ModParticles.MELRETEC_WISP.get(), player.method_19538(), 1.5, 20);
                    return true;
                }
                class_2338 anchor = data.getAnchorPos();
                class_2960 dimLoc = data.getAnchorDimLocation();
                // Both halves of the anchor are required, and either being null fails with the
                // same message.
                if (anchor == null || dimLoc == null) {
                    return AbilityUtils.fail(player, "message.melretec.no_anchor");
                }
                // The stored location is turned back into a dimension key and looked up on the
                // server. A level that does not exist also fails as no_anchor.
                class_5321<class_1937> dim = class_5321.method_29179(class_7924.field_41223, dimLoc);
                class_3218 targetLevel = level.method_8503().method_3847(dim);
                if (targetLevel == null) return AbilityUtils.fail(player, "message.melretec.no_anchor");
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 3);
                // The player lands at the block's centre one block above the anchor, keeping yaw
                // and pitch. This can change dimension.
                player.method_14251(targetLevel, anchor.method_10263() + 0.5, anchor.method_10264() + 1, anchor.method_10260() + 0.5,
                        player.method_36454(), player.method_36455());
                player.method_38785();
                // The arrival effects use targetLevel and the player's new position, read after
                // the move.
                VFX.impact(targetLevel, player.method_19538().method_1031(0, 1, 0), 3);
                VFX.pillar(targetLevel, player.method_19538(), 6.0, 25);
                AbilityUtils.sound(targetLevel, player.method_19538(), class_3417.field_14879, 1F, 0.9F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("elsecaller_essence_storm", ORDER, 6, 4, 140, 400, false, 12) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                class_243 target = AbilityUtils.lookTarget(player, 20.0);
                float p = potency(data);
                // Hostiles are gathered within 6 of the look point, not of the player.
                List<class_1309> hostiles = AbilityUtils.combatTargets(level, player, target, 6.0);
                for (class_1309 hostile : hostiles) {
                    // Each takes 6 × potency damage and two 160-length effects at amplifier 1.
                    hostile.method_5643(player.method_48923().method_48815(player, player), 6.0F * p);
                    hostile.method_6092(new class_1293(class_1294.field_5899, 160, 1));
                    hostile.method_6092(new class_1293(class_1294.field_5909, 160, 1));
                }
                // The cloud is placed at the look point, configured with 4.0F, 160, -0.02F, a
                // single effect of length 1 and amplifier 0, and the player as owner. It is
                // spawned after the direct damage is dealt.
                class_1295 cloud = new class_1295(level, target.field_1352, target.field_1351, target.field_1350);
                cloud.method_5603(4.0F);
                cloud.method_5604(160);
                cloud.method_5596(-0.02F);
                cloud.method_5610(new class_1293(class_1294.field_5921, 1, 0));
                cloud.method_5607(player);
                level.method_8649(cloud);
                VFX.impact(level, target, 4);
                VFX.shockwave(level, target, 6.0, 10);
                VFX.accent(level, class_2398.field_11249, target.method_1031(0, 1, 0), 50, 2.0, 0.06);
                AbilityUtils.sound(level, target, class_3417.field_14858, 1F, 0.8F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("elsecaller_perpendicularity_step", ORDER, 7, 5, 240, 1200, false, 18) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                class_243 dest;
                class_2338 anchor = data.getAnchorPos();
                // The anchor is used only when both halves are set and it lies in the current
                // dimension. Otherwise, including an anchor in another dimension, the lifted look
                // point within 48 is used instead.
                if (anchor != null && data.getAnchorDimLocation() != null
                        && level.method_27983().method_29177().equals(data.getAnchorDimLocation())) {
                    // The anchor destination is used as is, without the safeDestination check.
                    dest = new class_243(anchor.method_10263() + 0.5, anchor.method_10264() + 1, anchor.method_10260() + 0.5);
                } else {
                    dest = safeDestination(level, AbilityUtils.lookTarget(player, 48.0));
                }
                // Nearby allies are moved to the destination before the caster.
                List<class_1309> allies = AbilityUtils.alliesAround(level, player, 6.0);
                for (class_1309 ally : allies) {
                    // alliesAround can return the caster, who is moved afterward by
                    // teleportWithEffects instead.
                    if (ally == player) continue;
                    AbilityUtils.mistBurst(level, ally.method_19538().method_1031(0, 1, 0), 20, 0.5);
                    ally.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
                    ally.field_6017 = 0.0F;
                    // Each moved ally gets the same 100-length, amplifier 4 effect that the caster
                    // receives after arriving.
                    ally.method_6092(new class_1293(class_1294.field_5907, 100, 4));
                    // allies_aided grows by one for each ally moved.
                    data.addOathStat("allies_aided", 1);
                }
                teleportWithEffects(player, level, dest);
                player.method_6092(new class_1293(class_1294.field_5907, 100, 4));
                VFX.impact(level, dest.method_1031(0, 1, 0), 5);
                VFX.pillar(level, dest, 14.0, 50);
                VFX.shockwave(level, dest, 8.0, 10);
                VFX.helix(level, dest, 8.0, 1.5, 50);
                AbilityUtils.sound(level, dest, class_3417.field_14981, 0.6F, 1.4F);
                return true;
            }
        });
    }
}
