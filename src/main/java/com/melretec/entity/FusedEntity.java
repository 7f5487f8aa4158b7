/*
 * Defines a hovering hostile mob whose per-call method_6007 drives its combat on the server side:
 * it counts down two cooldowns, damps vertical speed so it floats, and attacks only when it has a
 * live target. It has two attacks, each with its own cooldown: a beam that draws a particle line
 * to the target and deals 6 damage, and a lash that launches the target toward the mob through
 * AbilityUtils.launch. On death it adds a particle burst, and its drops are Voidlight scaled by
 * looting plus an even chance of an infused Mark sphere.
 */
package com.melretec.entity;

import com.melretec.ability.AbilityUtils;
import com.melretec.registry.ModItems;
import com.melretec.registry.ModParticles;

import javax.annotation.Nullable;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1395;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

/**
 * Voidlight Fused — a hostile flying mob. Hovers, fires Voidlight beams at its target and
 * lashes the target toward itself. Drop: {@code 1–2 Voidlight} (more with looting, reuses
 * {@link ModItems#VOIDLIGHT}) and sometimes an infused Mark sphere.
 */
public class FusedEntity extends class_1314 implements class_1569 {

    /**
     * Ticks left before the next beam, counted down in method_6007 and reset to 60 to 99 after
     * each beam; it starts at 0, so a new mob can fire at once.
     */
    private int beamCooldown;
    /**
     * Ticks left before the next lash, reset to 100 to 159 after each lash; it also starts at 0.
     */
    private int lashCooldown;

    public FusedEntity(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        this.field_6207 = new class_1331(this, 20, true);
        this.field_6194 = 20;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 60.0D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23720, 0.6D)
                .method_26868(class_5134.field_23721, 7.0D)
                .method_26868(class_5134.field_23717, 40.0D)
                .method_26868(class_5134.field_23718, 0.6D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1395(this, 1.0D));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 24.0F));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    protected class_1408 method_5965(class_1937 level) {
        class_1407 nav = new class_1407(this, level);
        nav.method_6332(false);
        nav.method_6354(true);
        return nav;
    }

    @Override
    public boolean method_5747(float distance, float multiplier, class_1282 source) { return false; }

    @Override
    public class_1310 method_6046() { return class_1310.field_6289; }

    @Override
    public void method_6007() {
        super.method_6007();
        // While field_9236 is set the method only emits particles and returns, so cooldowns,
        // hovering and attacks run only when it is clear; the first particle appears on one call
        // in three and the second on one in twelve (1/3 × 1/4).
        if (method_37908().field_9236) {
            if (field_5974.method_43048(3) == 0) {
                method_37908().method_8406(class_2398.field_11251, method_23322(0.7), method_23319(),
                        method_23325(0.7), 0, 0.01, 0);
                if (field_5974.method_43048(4) == 0) {
                    method_37908().method_8406(class_2398.field_22246, method_23322(0.5), method_23319(),
                            method_23325(0.5), 0, 0.0, 0.0);
                }
            }
            return;
        }
        if (beamCooldown > 0) beamCooldown--;
        if (lashCooldown > 0) lashCooldown--;

        // hover: damp vertical motion and drift upward while airborne
        class_243 mv = method_18798();
        // Vertical speed v becomes 0.6v + 0.02 while method_24828 is false, which settles at 0.05
        // upward (0.05 × 0.6 + 0.02 = 0.05), so a falling mob slows and then rises gently.
        if (!method_24828()) method_18800(mv.field_1352, mv.field_1351 * 0.6 + 0.02, mv.field_1350);

        class_1309 t = method_5968();
        // The beam and lash checks below are independent, so both can trigger on the same call.
        if (t != null && t.method_5805()) {
            double dist = method_5739(t);
            boolean clear = method_5985().method_6369(t);

            // The beam needs the method_6369 check on method_5985 to pass and a distance under 22.
            if (clear && dist < 22 && beamCooldown <= 0) {
                fireVoidBeam(t);
                beamCooldown = 60 + field_5974.method_43048(40);
            }
            // The lash has no line-of-sight condition but a shorter range and a one-in-three roll
            // per call once its cooldown reaches 0, so it usually fires a few calls after the
            // cooldown ends.
            if (dist < 16 && lashCooldown <= 0 && field_5974.method_43048(3) == 0) {
                lash(t);
                lashCooldown = 100 + field_5974.method_43048(60);
            }
        }
    }

    private void fireVoidBeam(class_1309 t) {
        // Returns without effect unless the world is a class_3218, which the method_14199 particle
        // calls below need.
        if (!(method_37908() instanceof class_3218 sl)) return;
        class_243 from = method_33571();
        class_243 to = t.method_33571();
        class_243 dir = to.method_1020(from);
        double len = dir.method_1033();
        dir = dir.method_1029();
        // Steps 0.4 along the unit direction up to the full length: a length of 5 gives points at
        // 0, 0.4, … 4.8, thirteen in all, and a second particle is added where i % 1.2 is below
        // 0.4, roughly every third step.
        for (double i = 0; i < len; i += 0.4) {
            class_243 p = from.method_1019(dir.method_1021(i));
            sl.method_14199(class_2398.field_22246, p.field_1352, p.field_1351, p.field_1350, 1, 0.03, 0.03, 0.03, 0);
            if (i % 1.2 < 0.4) sl.method_14199(class_2398.field_11216, p.field_1352, p.field_1351, p.field_1350, 1, 0.02, 0.02, 0.02, 0);
        }
        t.method_5643(method_48923().method_48815(this, this), 6.0F);
        t.method_5639(3);
        method_37908().method_8396(null, method_24515(), class_3417.field_14970, class_3419.field_15251, 1F, 0.6F);
    }

    private void lash(class_1309 t) {
        if (!(method_37908() instanceof class_3218 sl)) return;
        // Unit vector from the target toward this mob scaled to 1.2, so the pull strength does not
        // depend on distance.
        class_243 pull = method_19538().method_1020(t.method_19538()).method_1029().method_1021(1.2);
        // The vertical part is raised to at least 0.35, so a target level with or above the mob is
        // still lifted, while a target directly below keeps its 1.2 upward pull.
        AbilityUtils.launch(t, new class_243(pull.field_1352, Math.max(0.35, pull.field_1351), pull.field_1350));
        sl.method_14199(ModParticles.MELRETEC_MIST.get(),
                t.method_23317(), t.method_23318() + 1, t.method_23321(), 20, 0.4, 0.4, 0.4, 0.05);
        method_37908().method_8396(null, method_24515(), class_3417.field_14858, class_3419.field_15251, 1F, 0.7F);
    }

    // -------- drops --------

    @Override
    protected void method_6099(class_1282 source, int looting, boolean recentlyHit) {
        super.method_6099(source, looting, recentlyHit);
        // The Voidlight count is 1 plus method_43048(2 + looting): 1 to 2 with no looting, 1 to 5
        // with looting 3.
        method_5775(new class_1799(ModItems.VOIDLIGHT.get(), 1 + field_5974.method_43048(2 + looting)));
        // Drops the sphere when method_43057 falls below 0.5, independent of the Voidlight roll.
        if (field_5974.method_43057() < 0.5F) method_5706(ModItems.INFUSED_SPHERE_MARK.get());
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        // A burst of 40 particles one unit above the position, spawned only when the world is a
        // class_3218.
        if (method_37908() instanceof class_3218 level) {
            level.method_14199(class_2398.field_22246, method_23317(), method_23318() + 1, method_23321(), 40, 0.5, 0.7, 0.5, 0.08);
        }
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14813; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15149; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_14974; }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 spawnData, @Nullable class_2487 tag) {
        return super.method_5943(level, difficulty, reason, spawnData, tag);
    }

    /** Places no restrictions on spawning. */
    public static boolean checkSpawnRules(class_1299<FusedEntity> type, class_4538 level,
                                          class_3730 reason, class_2338 pos, class_5819 random) {
        return true;
    }
}
