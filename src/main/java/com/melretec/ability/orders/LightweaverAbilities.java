/*
 * Registers seven Lightweaver abilities with AbilityRegistry, each an anonymous Ability whose
 * activate acts on the casting player's level and records progress in their RadiantData. Three of
 * them spawn illusions through the shared spawnIllusion helper, which places, owns and times each
 * illusion before adding it to the level. Most scale a duration by potency(data), then add an oath
 * stat and play visual effects and a sound. An activate that cannot act returns the result of
 * AbilityUtils.fail; otherwise it returns true. Nothing exists in the registry until register()
 * has run.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.TempBlockManager;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.entity.IllusionEntity;
import com.melretec.registry.ModEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/**
 * Lightweaver: illusions and alteration — spawn illusions, blind foes, turn invisible,
 * transform matter, deceive en masse.
 * <p>
 * Illusions are server-side {@link IllusionEntity}s owned by the casting player.
 */
public final class LightweaverAbilities {

    private static final RadiantOrder ORDER = RadiantOrder.LIGHTWEAVER;

    private LightweaverAbilities() {
    }

    /**
     * Builds one illusion at pos for the player and returns it, or null when ModEntities.ILLUSION
     * yields no entity; every caller ignores the result.
     */
    static IllusionEntity spawnIllusion(class_3222 player, class_3218 level, class_243 pos, int lifetime) {
        IllusionEntity illusion = ModEntities.ILLUSION.get().method_5883(level);
        if (illusion == null) {
            return null;
        }
        // The illusion takes the player's method_36454 angle, the one the grand soulcast comment
        // calls yaw, and 0 for the other angle, so it faces the same way its caster does.
        illusion.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, player.method_36454(), 0);
        illusion.setOwner(player);
        illusion.setLifetime(lifetime);
        // Owner and lifetime are set before the entity is added to the level, so it never exists
        // in the level without them.
        level.method_8649(illusion);
        VFX.impact(level, pos.method_1031(0, 1.0, 0), 2);
        VFX.helix(level, pos, 2.4, 0.7, 16);
        return illusion;
    }

    /**
     * Each ability id is registered once per call; the integer and boolean constructor arguments
     * are passed through to Ability unchanged.
     */
    public static void register() {
        AbilityRegistry.register(new Ability("lightweaver_lightweaving", ORDER, 1, 1, 50, 100, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // The illusion appears 1.5 times the player's method_5720 vector in front of the
                // player's position.
                class_243 pos = player.method_19538().method_1019(player.method_5720().method_1021(1.5));
                // Lifetime is 600 × potency, rounded; a potency of 1.5 gives 900.
                spawnIllusion(player, level, pos, Math.round(600f * potency(data)));
                data.addOathStat("illusions", 1);
                AbilityUtils.sound(level, pos, class_3417.field_26980, 1f, 1.2f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("lightweaver_blinding_flash", ORDER, 2, 1, 45, 120, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                // Every combat target within 8 of the player gets a field_5919 effect of round(120
                // × potency) and a fixed 120 field_5909 effect at amplifier 1.
                for (class_1309 hostile : AbilityUtils.combatTargets(level, player, player.method_19538(), 8.0)) {
                    hostile.method_6092(new class_1293(class_1294.field_5919, Math.round(120f * p), 0));
                    hostile.method_6092(new class_1293(class_1294.field_5909, 120, 1));
                    // Clears the target of every mob caught, not only mobs aiming at this player.
                    if (hostile instanceof class_1308 mob) {
                        mob.method_5980(null);
                    }
                }
                data.addOathStat("illusions", 1);
                AbilityUtils.particles(level, class_2398.field_17909, player.method_19538().method_1031(0, 1.5, 0), 3, 0.2, 0);
                VFX.impact(level, player.method_19538().method_1031(0, 1.5, 0), 4);
                VFX.shockwave(level, player.method_19538(), 8.0, 8);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_15081, 1f, 1.8f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("lightweaver_disguise", ORDER, 3, 2, 60, 200, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                float p = potency(data);
                player.method_6092(new class_1293(class_1294.field_5905, Math.round(600f * p), 0)); // invisibility
                class_3218 level = player.method_51469();
                // drop the aggro of mobs targeting the player
                for (class_1309 hostile : AbilityUtils.hostilesAround(level, player.method_19538(), 16.0, player)) {
                    // Only mobs whose current target is this player lose it; mobs chasing anyone
                    // else are left alone.
                    if (hostile instanceof class_1308 mob && mob.method_5968() == player) {
                        mob.method_5980(null);
                    }
                }
                // The stat is counted even when no mob was affected.
                data.addOathStat("illusions", 1);
                VFX.impact(level, player.method_19538().method_1031(0, 1.0, 0), 3);
                VFX.dome(level, player.method_19538(), 1.8, 25);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14941, 0.8f, 1.3f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("lightweaver_minor_soulcast", ORDER, 4, 2, 35, 40, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                // Looks up to 8 blocks for a block; a miss ends the cast through
                // AbilityUtils.fail.
                class_2338 pos = AbilityUtils.lookBlock(player, 8.0);
                if (pos == null) {
                    return AbilityUtils.fail(player, "message.melretec.no_block");
                }
                class_3218 level = player.method_51469();
                class_2680 state = level.method_8320(pos);
                float hardness = state.method_26214(level, pos);
                // Rejects a block whose method_26214 value is negative or above 30, and any
                // position for which method_8321 returns something; a value of exactly 30 still
                // passes.
                if (hardness < 0 || hardness > 30.0f || level.method_8321(pos) != null) {
                    return AbilityUtils.fail(player, "message.melretec.cannot_soulcast");
                }
                // turn the block into air
                level.method_8650(pos, false);
                data.addOathStat("blocks_transformed", 1);
                VFX.impact(level, class_243.method_24953(pos), 2);
                AbilityUtils.sound(level, class_243.method_24953(pos), class_3417.field_26942, 1f, 1.4f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("lightweaver_phantom_army", ORDER, 5, 3, 140, 400, false, 12) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // Four illusions stand at quarter-circle steps around the player at radius 2.5,
                // each with a fixed lifetime of 400 that potency does not change.
                for (int i = 0; i < 4; i++) {
                    double angle = Math.PI * 2 * i / 4.0;
                    // For i = 0..3 the angles are 0, π/2, π and 3π/2, giving offsets of (2.5, 0),
                    // (0, 2.5), (−2.5, 0) and (0, −2.5) on x and z.
                    class_243 pos = player.method_19538().method_1031(Math.cos(angle) * 2.5, 0, Math.sin(angle) * 2.5);
                    spawnIllusion(player, level, pos, 400);
                }
                // Adds four per cast, the number of spawn requests, whatever spawnIllusion
                // returned.
                data.addOathStat("illusions", 4);
                VFX.shockwave(level, player.method_19538(), 3.5, 6);
                VFX.impact(level, player.method_19538().method_1031(0, 1.0, 0), 3);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14738, 1f, 1.1f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("lightweaver_grand_soulcast", ORDER, 6, 4, 130, 300, false, 12) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // The look is taken level, from the yaw alone, so the strip runs level whatever
                // the pitch. Side is flat turned a quarter circle, (-z, 0, x).
                class_243 flat = class_243.method_1030(0, player.method_36454());
                class_243 side = new class_243(-flat.field_1350, 0, flat.field_1352);
                // The strip is laid one method_10074 step from the player's own block position.
                class_2338 base = player.method_24515().method_10074();
                int placed = 0;
                // Walks 12 steps forward and three lanes across (w = −1, 0, 1), so at most 36
                // cells are tried.
                for (int d = 1; d <= 12; d++) {
                    for (int w = -1; w <= 1; w++) {
                        class_243 offset = flat.method_1021(d).method_1019(side.method_1021(w));
                        // Offsets are rounded to whole blocks, so on a diagonal two cells can land
                        // on one block: facing (0.707, 0, 0.707), d = 1 and d = 2 with w = 0 give
                        // (0.707, 0.707) and (1.414, 1.414), and both round to (1, 1).
                        class_2338 pos = base.method_10069((int) Math.round(offset.field_1352), 0, (int) Math.round(offset.field_1350));
                        // A cell counts only when method_26215 holds for its current state and
                        // TempBlockManager.place accepts it with a lifetime of 600; the && skips
                        // place entirely for any other state.
                        if (level.method_8320(pos).method_26215()
                                && TempBlockManager.place(level, pos, class_2246.field_10271.method_9564(), 600)) {
                            placed++;
                        }
                    }
                }
                // If no cell was placed, the cast fails instead of returning true.
                if (placed == 0) {
                    return AbilityUtils.fail(player, "message.melretec.no_block");
                }
                // The stat grows by the number of blocks actually placed, not by the 36 cells
                // tried.
                data.addOathStat("blocks_transformed", placed);
                // The streak runs from half a block above the player to 12 along the flat look,
                // the full length of the strip.
                VFX.streak(level, player.method_19538().method_1031(0, 0.5, 0), player.method_19538().method_1019(flat.method_1021(12.0)).method_1031(0, 0.5, 0));
                VFX.lightRain(level, player.method_19538().method_1019(flat.method_1021(6.0)), 6.0, 40);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_26940, 1f, 1.0f);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("lightweaver_perfect_illusion", ORDER, 7, 5, 250, 1000, false, 18) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // veil allies
                for (class_1309 ally : AbilityUtils.alliesAround(level, player, 10.0)) {
                    ally.method_6092(new class_1293(class_1294.field_5905, 400, 0));
                    if (ally != player) {
                        data.addOathStat("allies_aided", 1);
                    }
                }
                // daze local hostiles
                for (class_1309 hostile : AbilityUtils.hostilesAround(level, player.method_19538(), 14.0, player)) {
                    hostile.method_6092(new class_1293(class_1294.field_5919, 160, 0));
                    // Here only class_1588 hostiles have their target cleared, while the other
                    // abilities test for class_1308.
                    if (hostile instanceof class_1588 monster) {
                        monster.method_5980(null);
                    }
                }
                // form a ring of illusions
                for (int i = 0; i < 6; i++) {
                    double angle = Math.PI * 2 * i / 6.0;
                    class_243 pos = player.method_19538().method_1031(Math.cos(angle) * 3.5, 0, Math.sin(angle) * 3.5);
                    spawnIllusion(player, level, pos, 500);
                }
                data.addOathStat("illusions", 6);
                AbilityUtils.particles(level, class_2398.field_17909, player.method_19538().method_1031(0, 1.5, 0), 2, 0.2, 0);
                VFX.impact(level, player.method_19538().method_1031(0, 1.0, 0), 5);
                VFX.dome(level, player.method_19538(), 6.0, 80);
                VFX.shockwave(level, player.method_19538(), 14.0, 14);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14981, 0.5f, 2.0f);
                return true;
            }
        });
    }
}
