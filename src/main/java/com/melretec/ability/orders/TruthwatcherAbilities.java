/*
 * Registers seven Truthwatcher abilities with AbilityRegistry as anonymous Ability subclasses
 * created inside register(). Each activate works from the player's server level. It picks targets
 * through AbilityUtils queries: a look ray, a looked-at block, living, allied or hostile entities
 * around the player, or blocks in a box. It then applies healing, status effects, growth, food or
 * a temporary light block, records oath stats on RadiantData and plays visuals and a sound.
 * Healing and cleansing are delegated to static helpers on EdgedancerAbilities, so changes there
 * change these abilities too. Only Illumine can fail; every other activate returns true.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.TempBlockManager;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_6089;

/**
 * Truthwatcher radiant set: revelation, light, healing and growth
 * — an order built around seeing clearly and showing others the way.
 */
public final class TruthwatcherAbilities {

    /**
     * Shared by every registration below, so all seven abilities report the same order.
     */
    private static final RadiantOrder ORDER = RadiantOrder.TRUTHWATCHER;

    /**
     * Private constructor: the class only holds static registration code.
     */
    private TruthwatcherAbilities() {}

    /**
     * Each call hands the registry all seven ids again, so it is meant to run once during setup.
     */
    public static void register() {

        // 1. Truth's Light — heal a target (self or a looked-at non-hostile).
        AbilityRegistry.register(new Ability("truthwatcher_healing_light", ORDER, 1, 1, 40, 60, false, 6) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                float p = potency(data);
                // Looks up to 12 blocks for a living target. A miss or a hostile target falls back
                // to the caster, so the heal always lands on someone.
                class_1309 target = AbilityUtils.rayTraceLiving(player, 12.0);
                if (target == null || AbilityUtils.isHostile(target)) target = player;
                // Heals 5.0 * p, so 7.5 at p = 1.5.
                EdgedancerAbilities.healTarget(player, data, target, 5.0f * p);
                class_3218 level = player.method_51469();
                // The visuals follow the chosen target, which may be the caster.
                VFX.helix(level, target.method_19538(), 2.8, 0.8, 24);
                AbilityUtils.wispBurst(level, target.method_19538().method_1031(0, 1, 0), 20, 0.5);
                AbilityUtils.sound(level, target.method_19538(), class_3417.field_26980, 1.0f, 1.5f);
                return true;
            }
        });

        // 2. Reveal the Truth — make every living entity in an area glow
        //    and grant yourself Night Vision.
        AbilityRegistry.register(new Ability("truthwatcher_reveal_truth", ORDER, 2, 1, 30, 100, false, 6) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                int revealed = 0;
                // The predicate passed accepts every entity, so which entities within 24 blocks
                // get the 300-tick effect depends only on livingAround and its player argument.
                for (class_1309 entity : AbilityUtils.livingAround(level, player.method_19538(), 24.0,
                        player, e -> true)) {
                    // "Revealing" = a Glowing outline.
                    entity.method_6092(new class_1293(class_1294.field_5912, 300, 0));
                    revealed++;
                }
                // Grant self Night Vision.
                player.method_6092(new class_1293(class_1294.field_5925, 600, 0, false, false));
                // Records one reveal per cast, however many entities were affected.
                data.addOathStat("reveals", 1);
                VFX.shockwave(level, player.method_19538(), 24.0, 22);
                VFX.impact(level, player.method_19538().method_1031(0, 1.5, 0), 2);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_19167, 0.8f, 1.4f);
                return true;
            }
        });

        // 3. Growth Surge — accelerate crop and plant growth around you
        //    (bonemeal-like), and feed nearby allied players.
        AbilityRegistry.register(new Ability("truthwatcher_growth_surge", ORDER, 3, 2, 60, 120, false, 8) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                class_2338 centre = player.method_24515();
                // Scans an 11x5x11 box around the feet block, 605 positions.
                for (class_2338 pos : class_2338.method_10097(centre.method_10069(-5, -2, -5), centre.method_10069(5, 2, 5))) {
                    class_2680 state = level.method_8320(pos);
                    // Only blocks whose class is class_2256 are considered. Each one whose check
                    // passes with the false flag gets a 60% chance, drawn from the level's random,
                    // of one grow call.
                    if (state.method_26204() instanceof class_2256 growable) {
                        if (growable.method_9651(level, pos, state, false)
                                && level.field_9229.method_43057() < 0.6f) {
                            growable.method_9652(level, level.field_9229, pos, state);
                        }
                    }
                }
                // Only allies that are players are fed: 4 food and a 0.6 saturation modifier. The
                // caster may be fed too, but only other players count toward allies_aided.
                for (class_1309 ally : AbilityUtils.alliesAround(level, player, 8.0)) {
                    if (ally instanceof class_3222 p) {
                        p.method_7344().method_7585(4, 0.6f);
                        if (p != player) data.addOathStat("allies_aided", 1);
                    }
                }
                AbilityUtils.particles(level, class_2398.field_11211,
                        player.method_19538().method_1031(0, 1, 0), 100, 5.5, 0.06);
                VFX.lightRain(level, player.method_19538(), 5.0, 50);
                VFX.shockwave(level, player.method_19538(), 5.0, 8);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_33433, 1.0f, 0.8f);
                return true;
            }
        });

        // 4. Illumine — place a temporary light block next to the
        //    looked-at block.
        AbilityRegistry.register(new Ability("truthwatcher_illumine", ORDER, 4, 2, 20, 30, false, 6) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                // Reach is 24 blocks.
                class_2338 hit = AbilityUtils.lookBlock(player, 24.0);
                class_3218 level = player.method_51469();
                class_2338 target = null;
                if (hit != null) {
                    // Prefer an air block adjacent to the hit (place light IN the air).
                    for (class_2338 n : new class_2338[]{hit.method_10084(), hit.method_10095(), hit.method_10072(),
                            hit.method_10078(), hit.method_10067()}) {
                        if (level.method_8320(n).method_26215()) { target = n; break; }
                    }
                }
                // Fails when nothing was hit or none of the five neighbours is air.
                if (target == null) return AbilityUtils.fail(player, "message.melretec.no_block");
                // Places a light block with its level property set to 15. 1200 is the duration
                // argument.
                TempBlockManager.place(level, target,
                        class_2246.field_31037.method_9564().method_11657(class_6089.field_31187, 15), 1200);
                // The pillar starts half a block below the block centre, at its bottom face.
                VFX.pillar(level, class_243.method_24953(target).method_1031(0, -0.5, 0), 4.0, 25);
                VFX.impact(level, class_243.method_24953(target), 2);
                AbilityUtils.sound(level, class_243.method_24953(target), class_3417.field_26980, 1.0f, 2.0f);
                return true;
            }
        });

        // 5. Foresight (R1) — Resistance + Speed for yourself; nearby
        //    hostiles glow and are slowed.
        AbilityRegistry.register(new Ability("truthwatcher_foresight", ORDER, 5, 3, 90, 300, false, 10) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // Self effects last 300 ticks. Hostiles within 16 blocks get one effect for 300
                // ticks and another for only 100.
                int length = 300;
                player.method_6092(new class_1293(class_1294.field_5907, length, 1));
                player.method_6092(new class_1293(class_1294.field_5904, length, 0));
                for (class_1309 e : AbilityUtils.hostilesAround(level, player.method_19538(), 16.0, player)) {
                    e.method_6092(new class_1293(class_1294.field_5912, length, 0));
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 0));
                }
                // Records one reveal per cast, independent of how many hostiles were found.
                data.addOathStat("reveals", 1);
                VFX.impact(level, player.method_19538().method_1031(0, 1.6, 0), 3);
                VFX.aura(level, player, 300);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_15193, 0.6f, 1.6f);
                return true;
            }
        });

        // 6. Spren's Sight (R2) — grant nearby allies Night Vision and
        //    Regeneration; make nearby hostiles glow.
        AbilityRegistry.register(new Ability("truthwatcher_sprens_sight", ORDER, 6, 4, 120, 400, false, 12) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // Allies within 10 blocks get 1200-tick and 200-tick effects. The caster counts
                // toward allies_aided only when the ally is someone else.
                for (class_1309 ally : AbilityUtils.alliesAround(level, player, 10.0)) {
                    ally.method_6092(new class_1293(class_1294.field_5925, 1200, 0));
                    ally.method_6092(new class_1293(class_1294.field_5924, 200, 0));
                    if (ally != player) data.addOathStat("allies_aided", 1);
                    AbilityUtils.wispBurst(level, ally.method_19538().method_1031(0, 1.6, 0), 10, 0.3);
                }
                // Hostiles within 20 blocks get a 600-tick effect, matching the 20.0 shockwave
                // radius below.
                for (class_1309 e : AbilityUtils.hostilesAround(level, player.method_19538(), 20.0, player)) {
                    e.method_6092(new class_1293(class_1294.field_5912, 600, 0));
                }
                data.addOathStat("reveals", 1);
                VFX.shockwave(level, player.method_19538(), 20.0, 18);
                VFX.lightRain(level, player.method_19538(), 10.0, 60);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14891, 1.0f, 1.2f);
                return true;
            }
        });

        // 7. Vision of the Future (R3) — heal, cleanse and shield the party,
        //    plus a prediction that punishes foes (Glowing + Weakness).
        AbilityRegistry.register(new Ability("truthwatcher_vision_of_the_future", ORDER, 7, 5, 260, 1200, false, 18) {
            @Override public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                // Sanctuary for the party.
                for (class_1309 ally : AbilityUtils.alliesAround(level, player, 10.0)) {
                    EdgedancerAbilities.healTarget(player, data, ally, 20.0f * p);
                    EdgedancerAbilities.cureNegativeEffects(ally);
                    ally.method_6092(new class_1293(class_1294.field_5898, 600, 2));
                    ally.method_6092(new class_1293(class_1294.field_5907, 240, 2));
                }
                // Punish the wicked.
                for (class_1309 e : AbilityUtils.hostilesAround(level, player.method_19538(), 12.0, player)) {
                    e.method_6092(new class_1293(class_1294.field_5912, 600, 0));
                    e.method_6092(new class_1293(class_1294.field_5911, 300, 1));
                }
                data.addOathStat("reveals", 1);
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 5);
                VFX.pillar(level, player.method_19538(), 12.0, 50);
                VFX.lightRain(level, player.method_19538(), 10.0, 100);
                VFX.shockwave(level, player.method_19538(), 12.0, 14);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14981, 0.6f, 1.8f);
                return true;
            }
        });
    }
}
