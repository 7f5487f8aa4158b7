/*
 * Registers seven Edgedancer abilities with AbilityRegistry. Each is an anonymous Ability whose
 * activate method heals, applies effects, grows blocks or deals damage around the caster, then
 * spawns VFX and a sound. healTarget and cureNegativeEffects are shared by the healing abilities,
 * and healTarget also records oath stats in the caster's RadiantData, so stats only grow for heals
 * routed through it. Heal and damage amounts are a fixed base multiplied by potency(data), which
 * comes from Ability. Nothing here reaches the registry until register runs.
 */
package com.melretec.ability.orders;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.AbilityUtils;
import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.registry.ModParticles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/**
 * Edgedancers heal, protect, and strengthen those around them, and
 * encourage growth.
 */
public final class EdgedancerAbilities {

    private static final RadiantOrder ORDER = RadiantOrder.EDGEDANCER;

    private EdgedancerAbilities() {}

    static void healTarget(class_3222 healer, RadiantData data, class_1309 target, float amount) {
        float before = target.method_6032();
        // critical is judged on the value before healing. A target at 4 of 20 is below 5 and
        // counts as a critical heal. A target at 0 never counts.
        boolean critical = before > 0 && before < target.method_6063() * 0.25F;
        target.method_6025(amount);
        // Stats follow the actual change rather than amount, so overheal is not counted. With 18
        // of 20 and amount 6, healed is 2 and "healed" grows by 2. Math.round turns a change of
        // 5.6 into 6.
        float healed = target.method_6032() - before;
        // Self-heals and heals that change nothing add no stats at all, not even allies_aided.
        if (target != healer && healed > 0) {
            data.addOathStat("healed", Math.round(healed));
            data.addOathStat("allies_aided", 1);
            if (critical) data.addOathStat("critical_heals", 1);
        }
    }

    /**
     * Removes every effect whose type's method_5573 returns false and keeps the rest.
     */
    static void cureNegativeEffects(class_1309 entity) {
        List<class_1291> toRemove = new ArrayList<>();
        // Types are only collected during the forEach, so the collection being iterated is not
        // changed while it is walked.
        entity.method_6026().forEach(instance -> {
            if (!instance.method_5579().method_5573()) toRemove.add(instance.method_5579());
        });
        // Removal happens in a second pass over the private list, after iteration of the entity's
        // collection has finished.
        toRemove.forEach(entity::method_6016);
    }

    public static void register() {
        // This is the only registration in this file that passes true, and the only one that
        // overrides onToggleTick. activate just plays a sound and reports success.
        AbilityRegistry.register(new Ability("edgedancer_slick_step", ORDER, 1, 1, 40, 40, true, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                AbilityUtils.sound(player.method_51469(), player.method_19538(), class_3417.field_27852, 1F, 1.5F);
                return true;
            }

            @Override
            public void onToggleTick(class_3222 player, RadiantData data, long gameTime) {
                // Both effects are reapplied with a length of 40 on every call, so they stay
                // active as long as calls keep arriving sooner than that.
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false));
                player.method_6092(new class_1293(class_1294.field_5913, 40, 0, false, false));
                // Particles are throttled to game times that are multiples of 4, and appear only
                // when method_18798().method_37268() exceeds 0.01.
                if (gameTime % 4 == 0 && player.method_18798().method_37268() > 0.01) {
                    player.method_51469().method_14199(ModParticles.MELRETEC_MIST.get(),
                            player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 2, 0.2, 0.05, 0.2, 0.01);
                }
            }
        });

        AbilityRegistry.register(new Ability("edgedancer_growth_touch", ORDER, 2, 1, 30, 40, false, 6) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_2338 center = AbilityUtils.lookBlock(player, 10.0);
                // A missing look block within 10 fails with a message before anything else
                // happens.
                if (center == null) return AbilityUtils.fail(player, "message.melretec.no_block");
                class_3218 level = player.method_51469();
                int grown = 0;
                // The box spans center ±2 on x and z and ±1 on y, giving 5 × 3 × 5 = 75 positions
                // checked.
                for (class_2338 pos : class_2338.method_10097(center.method_10069(-2, -1, -2), center.method_10069(2, 1, 2))) {
                    class_2680 state = level.method_8320(pos);
                    // A block grows only if it is a class_2256 whose method_9651 accepts it, and
                    // then only on a random roll under 0.8. About four in five eligible blocks are
                    // advanced by one method_9652 call.
                    if (state.method_26204() instanceof class_2256 grow
                            && grow.method_9651(level, pos, state, false)
                            && level.field_9229.method_43057() < 0.8F) {
                        grow.method_9652(level, level.field_9229, pos, state);
                        grown++;
                    }
                }
                // Effects play and true is returned even when nothing grew.
                AbilityUtils.particles(level, class_2398.field_11211, class_243.method_24953(center), 60, 2.5, 0.04);
                VFX.lightRain(level, class_243.method_24953(center), 3.0, 30);
                VFX.impact(level, class_243.method_24953(center), 2);
                AbilityUtils.sound(level, class_243.method_24953(center), class_3417.field_33433, 1F, 1.0F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("edgedancer_mending_hands", ORDER, 3, 2, 60, 80, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                float p = potency(data);
                class_1309 target = AbilityUtils.rayTraceLiving(player, 10.0);
                // A miss or a hostile hit falls back to the caster, so the ability always heals
                // someone.
                if (target == null || AbilityUtils.isHostile(target)) target = player;
                // With potency 1.5 this heals up to 9. Stats are added only when the target is not
                // the caster.
                healTarget(player, data, target, 6.0F * p);
                // Curing runs after the heal on the same target, whether or not the heal changed
                // anything.
                cureNegativeEffects(target);
                class_3218 level = player.method_51469();
                VFX.helix(level, target.method_19538(), 2.8, 0.8, 24);
                AbilityUtils.wispBurst(level, target.method_19538().method_1031(0, 1, 0), 25, 0.5);
                AbilityUtils.particles(level, class_2398.field_11201, target.method_19538().method_1031(0, 1.5, 0), 6, 0.5, 0.02);
                AbilityUtils.sound(level, target.method_19538(), class_3417.field_26980, 1F, 1.3F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("edgedancer_graceful_evasion", ORDER, 4, 2, 45, 120, false, 8) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                player.method_6092(new class_1293(class_1294.field_5907, 60, 3, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 60, 2, false, false));
                class_3218 level = player.method_51469();
                for (class_1309 hostile : AbilityUtils.hostilesAround(level, player.method_19538(), 10.0, player)) {
                    // Only class_1308 mobs whose current target is this player have their target
                    // cleared. Mobs chasing someone else keep theirs.
                    if (hostile instanceof class_1308 mob && mob.method_5968() == player) mob.method_5980(null);
                }
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 3);
                VFX.aura(level, player, 60);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_27852, 1F, 1.8F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("edgedancer_regrowth", ORDER, 5, 3, 110, 240, false, 10) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                for (class_1309 ally : AbilityUtils.alliesAround(level, player, 8.0)) {
                    // The caster may be in this list. Healing them works, but healTarget adds no
                    // stats for it.
                    healTarget(player, data, ally, 8.0F * p);
                    cureNegativeEffects(ally);
                    AbilityUtils.wispBurst(level, ally.method_19538().method_1031(0, 1, 0), 15, 0.5);
                }
                VFX.shockwave(level, player.method_19538(), 8.0, 10);
                VFX.lightRain(level, player.method_19538(), 8.0, 40);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14891, 1F, 1.4F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("edgedancer_lifes_bloom", ORDER, 6, 4, 150, 400, false, 12) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                float p = potency(data);
                for (class_1309 ally : AbilityUtils.alliesAround(level, player, 8.0)) {
                    // This ability applies effects rather than healing directly, so only
                    // allies_aided is recorded, never "healed".
                    ally.method_6092(new class_1293(class_1294.field_5924, 300, 1));
                    ally.method_6092(new class_1293(class_1294.field_5898, 600, 1));
                    if (ally != player) data.addOathStat("allies_aided", 1);
                }
                for (class_1309 hostile : AbilityUtils.combatTargets(level, player, player.method_19538(), 8.0)) {
                    // Only targets passing method_5999 take the 8 × potency damage and the burst.
                    // Others in range are left alone.
                    if (hostile.method_5999()) {
                        hostile.method_5643(player.method_48923().method_48815(player, player), 8.0F * p);
                        AbilityUtils.wispBurst(level, hostile.method_19538().method_1031(0, 1, 0), 15, 0.4);
                    }
                }
                AbilityUtils.particles(level, class_2398.field_11211, player.method_19538().method_1031(0, 1, 0), 100, 5.0, 0.06);
                VFX.dome(level, player.method_19538(), 8.0, 100);
                VFX.lightRain(level, player.method_19538(), 8.0, 100);
                VFX.shockwave(level, player.method_19538(), 8.0, 12);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_28563, 1F, 0.8F);
                return true;
            }
        });

        AbilityRegistry.register(new Ability("edgedancer_perfect_grace", ORDER, 7, 5, 240, 1000, false, 18) {
            @Override
            public boolean activate(class_3222 player, RadiantData data) {
                class_3218 level = player.method_51469();
                // 20 × 20 = 400, shared by every effect here and by the aura.
                int duration = 20 * 20;
                player.method_6092(new class_1293(class_1294.field_5904, duration, 3));
                player.method_6092(new class_1293(class_1294.field_5907, duration, 2));
                player.method_6092(new class_1293(class_1294.field_5913, duration, 1));
                for (class_1309 ally : AbilityUtils.alliesAround(level, player, 10.0)) {
                    // Allies get the caster's first effect type at amplifier 1 instead of 3, plus
                    // two other effects.
                    ally.method_6092(new class_1293(class_1294.field_5904, duration, 1));
                    ally.method_6092(new class_1293(class_1294.field_5924, duration, 1));
                    ally.method_6092(new class_1293(class_1294.field_5898, duration, 1));
                    // The caster is skipped for the stat but still receives the ally effects if
                    // listed.
                    if (ally != player) data.addOathStat("allies_aided", 1);
                }
                for (class_1309 hostile : AbilityUtils.hostilesAround(level, player.method_19538(), 10.0, player)) {
                    // Unlike graceful evasion, every class_1588 within 10 drops its target,
                    // whoever it was.
                    if (hostile instanceof class_1588 monster) monster.method_5980(null);
                }
                VFX.impact(level, player.method_19538().method_1031(0, 1, 0), 4);
                VFX.aura(level, player, duration);
                VFX.helix(level, player.method_19538(), 6.0, 1.4, 40);
                VFX.shockwave(level, player.method_19538(), 10.0, 12);
                AbilityUtils.sound(level, player.method_19538(), class_3417.field_14703, 1F, 1.6F);
                return true;
            }
        });
    }
}
