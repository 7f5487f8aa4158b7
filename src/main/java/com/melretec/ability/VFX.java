/*
 * Spawns particle patterns for abilities in a server level. impact, streak and accent emit at
 * once, and groundRays queues one delayed single-run task per ray. shockwave, pillar, helix,
 * lightRain, aura and dome each register a per-tick callback with ServerScheduler.repeatUntil.
 * Each of these callbacks keeps its own tick counter and returns true when the counter reaches
 * durationTicks, the same limit passed as maxTicks. Animated effects therefore advance only while
 * ServerScheduler.tick() is being called.
 */
package com.melretec.ability;

import com.melretec.registry.ModParticles;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Server-side composed particle effects for abilities. Builds on top of {@link ServerScheduler}
 * to spawn moving, growing particle patterns (shockwaves, pillars, helixes).
 */
public final class VFX {

    private VFX() {}

    /** Burst impact scaled by power; a power of 3 or more adds a flash. */
    public static void impact(class_3218 level, class_243 pos, int power) {
        // Every count and the spread scale linearly with power. Power 2 gives 60 mist, 36 wisp, 16
        // glow and 8 of the vanilla particle, with spread 0.5 + 0.7 = 1.2. Power 0 gives zero
        // counts.
        int mist = 30 * power;
        int wisp = 18 * power;
        double spread = 0.5 + 0.35 * power;
        level.method_14199(ModParticles.MELRETEC_MIST.get(), pos.field_1352, pos.field_1351, pos.field_1350,
                mist, spread, spread * 0.7, spread, 0.05);
        level.method_14199(ModParticles.MELRETEC_WISP.get(), pos.field_1352, pos.field_1351, pos.field_1350,
                wisp, spread * 0.7, spread * 0.5, spread * 0.7, 0.12);
        level.method_14199(ModParticles.RADIANT_GLOW.get(), pos.field_1352, pos.field_1351, pos.field_1350,
                8 * power, spread * 0.5, spread * 0.4, spread * 0.5, 0.2);
        level.method_14199(class_2398.field_11207, pos.field_1352, pos.field_1351, pos.field_1350,
                4 * power, spread * 0.5, spread * 0.4, spread * 0.5, 0.1);
        // At power 3 the spread is 1.55, and one extra particle is added half a block above pos.
        if (power >= 3) {
            level.method_14199(class_2398.field_17909, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 1, 0, 0, 0, 0);
        }
    }

    /** A ring of particles that expands outward over several ticks. */
    public static void shockwave(class_3218 level, class_243 center, double maxRadius, int durationTicks) {
        ServerScheduler.repeatUntil(0, durationTicks, new BooleanSupplier() {
            int tick = 0;
            public boolean getAsBoolean() {
                tick++;
                // The radius grows linearly, from maxRadius/durationTicks on the first run to
                // maxRadius on the last.
                double t = (double) tick / durationTicks;
                double radius = maxRadius * t;
                // The point count follows the circumference, with a floor of 12 for small rings.
                // Radius 3 gives 42 points, and every third one (14 in all) also gets a wisp.
                int count = (int) Math.max(12, radius * 14);
                for (int i = 0; i < count; i++) {
                    double angle = 2 * Math.PI * i / count;
                    double x = center.field_1352 + Math.cos(angle) * radius;
                    double z = center.field_1350 + Math.sin(angle) * radius;
                    level.method_14199(ModParticles.MELRETEC_MIST.get(), x, center.field_1351 + 0.15, z,
                            1, 0.05, 0.08, 0.05, 0.01);
                    if (i % 3 == 0) {
                        level.method_14199(ModParticles.MELRETEC_WISP.get(), x, center.field_1351 + 0.3, z,
                                1, 0.03, 0.15, 0.03, 0.05);
                    }
                }
                return tick >= durationTicks;
            }
        });
    }

    /** A vertical pillar of dense mist + glow that grows upward. */
    public static void pillar(class_3218 level, class_243 base, double height, int durationTicks) {
        ServerScheduler.repeatUntil(0, durationTicks, new BooleanSupplier() {
            int tick = 0;
            public boolean getAsBoolean() {
                tick++;
                // The column reaches full height after 40% of the duration. With 20 ticks it is
                // full from tick 8, and at tick 4 it is half height.
                double reached = Math.min(height, height * (tick / (durationTicks * 0.4)));
                for (double h = 0; h <= reached; h += 0.8) {
                    // Layers sit every 0.8 blocks. Their horizontal spread tapers from 0.9 at the
                    // base to 0.9 × (1 − 1/1.6) ≈ 0.34 at full height, so the top never narrows to
                    // zero.
                    double r = 0.9 * (1 - h / (height * 1.6));
                    level.method_14199(ModParticles.MELRETEC_MIST.get(), base.field_1352, base.field_1351 + h, base.field_1350,
                            2, r, 0.2, r, 0.02);
                    if (tick % 2 == 0) {
                        level.method_14199(ModParticles.MELRETEC_WISP.get(), base.field_1352, base.field_1351 + h, base.field_1350,
                                1, r * 0.6, 0.3, r * 0.6, 0.06);
                    }
                }
                // Every fourth tick, a small burst marks the current top of the column.
                if (tick % 4 == 0) {
                    level.method_14199(class_2398.field_11207, base.field_1352, base.field_1351 + reached, base.field_1350,
                            3, 0.4, 0.3, 0.4, 0.08);
                }
                return tick >= durationTicks;
            }
        });
    }

    /** A swirling two-strand helix of wisps rising around the base. */
    public static void helix(class_3218 level, class_243 base, double height, double radius, int durationTicks) {
        ServerScheduler.repeatUntil(0, durationTicks, new BooleanSupplier() {
            int tick = 0;
            public boolean getAsBoolean() {
                tick++;
                // Each run turns the angle by 0.5 rad and raises the height linearly, reaching the
                // full height on the final tick.
                double angle = tick * 0.5;
                double h = height * ((double) tick / durationTicks);
                for (int strand = 0; strand < 2; strand++) {
                    // The strands are offset by π, so the two points always sit on opposite sides
                    // of the base.
                    double a = angle + strand * Math.PI;
                    double x = base.field_1352 + Math.cos(a) * radius;
                    double z = base.field_1350 + Math.sin(a) * radius;
                    level.method_14199(ModParticles.MELRETEC_WISP.get(), x, base.field_1351 + h, z,
                            2, 0.06, 0.06, 0.06, 0.02);
                    level.method_14199(ModParticles.MELRETEC_MIST.get(), x, base.field_1351 + h, z,
                            1, 0.12, 0.12, 0.12, 0.01);
                }
                return tick >= durationTicks;
            }
        });
    }

    /** Multi-directional rays shooting outward from a central point. */
    public static void groundRays(class_3218 level, class_243 center, int rays, double length) {
        for (int i = 0; i < rays; i++) {
            // Rays are spaced evenly around the circle, and their delay cycles through 0 to 3.
            // With 8 rays, rays 0 and 4 appear on the first tick, rays 1 and 5 one tick later, and
            // so on.
            double angle = 2 * Math.PI * i / rays;
            class_243 dir = new class_243(Math.cos(angle), 0, Math.sin(angle));
            int delay = i % 4;
            ServerScheduler.schedule(delay, () -> {
                // Each ray is drawn whole in a single run, with points every 0.6 from 0.5 up to
                // length. A length of 3 gives points at 0.5, 1.1, 1.7, 2.3 and 2.9.
                for (double d = 0.5; d <= length; d += 0.6) {
                    class_243 p = center.method_1019(dir.method_1021(d));
                    level.method_14199(ModParticles.MELRETEC_WISP.get(), p.field_1352, p.field_1351 + 0.15, p.field_1350,
                            1, 0.05, 0.1, 0.05, 0.03);
                }
            });
        }
    }

    /** Falling light scattered around a center. */
    public static void lightRain(class_3218 level, class_243 center, double radius, int durationTicks) {
        ServerScheduler.repeatUntil(0, durationTicks, new BooleanSupplier() {
            int tick = 0;
            public boolean getAsBoolean() {
                tick++;
                // Particles spawn only on even ticks, six columns each time.
                if (tick % 2 == 0) {
                    for (int i = 0; i < 6; i++) {
                        // An offset of (value − 0.5) × 2 × radius spans ±radius for a value in [0,
                        // 1). The columns therefore fill a square of side 2 × radius around the
                        // center, not a circle.
                        double x = center.field_1352 + (level.field_9229.method_43058() - 0.5) * radius * 2;
                        double z = center.field_1350 + (level.field_9229.method_43058() - 0.5) * radius * 2;
                        // The wisp starts 6 to 9 blocks above the center. The second particle sits
                        // 5 blocks up and is given a negative vertical spread argument.
                        level.method_14199(ModParticles.MELRETEC_WISP.get(), x,
                                center.field_1351 + 6 + level.field_9229.method_43058() * 3, z,
                                1, 0.02, 0, 0.02, 0);
                        level.method_14199(class_2398.field_11207, x, center.field_1351 + 5, z,
                                1, 0.02, -0.2, 0.02, 0.05);
                    }
                }
                return tick >= durationTicks;
            }
        });
    }

    /** Instant streak of particles between two points, ending in an impact. */
    public static void streak(class_3218 level, class_243 from, class_243 to) {
        class_243 diff = to.method_1020(from);
        double length = diff.method_1033();
        // Points closer together than 0.1 draw nothing, not even the closing impact.
        if (length < 0.1) return;
        class_243 dir = diff.method_1029();
        // Samples fall every 0.35 along the normalized direction. A length of 1 gives points at 0,
        // 0.35 and 0.7, and the end point itself is covered by the power-2 impact.
        for (double d = 0; d <= length; d += 0.35) {
            class_243 p = from.method_1019(dir.method_1021(d));
            level.method_14199(ModParticles.RADIANT_GLOW.get(), p.field_1352, p.field_1351, p.field_1350, 2, 0.08, 0.08, 0.08, 0.02);
            level.method_14199(ModParticles.MELRETEC_MIST.get(), p.field_1352, p.field_1351, p.field_1350, 1, 0.15, 0.15, 0.15, 0.01);
        }
        impact(level, to, 2);
    }

    /** Aura glow that wraps around an entity while it is alive, for up to the given duration. */
    public static void aura(class_3218 level, class_1309 entity, int durationTicks) {
        ServerScheduler.repeatUntil(0, durationTicks, new BooleanSupplier() {
            int tick = 0;
            public boolean getAsBoolean() {
                tick++;
                // Returning true here removes the task before durationTicks whenever method_31481
                // is true or method_5805 is false.
                if (entity.method_31481() || !entity.method_5805()) return true;
                // invisible entities keep the task running but show nothing
                if (entity.method_5767()) return false;
                // Hidden ticks still advance tick and count toward maxTicks, so time spent
                // invisible shortens the visible part of the aura. The strands are drawn on even
                // ticks only.
                if (tick % 2 == 0) {
                    double angle = tick * 0.4;
                    for (int strand = 0; strand < 3; strand++) {
                        // Three strands, 120° apart, orbit at radius 1.1 and turn 0.4 rad per
                        // tick.
                        double a = angle + strand * (2 * Math.PI / 3);
                        double x = entity.method_23317() + Math.cos(a) * 1.1;
                        double z = entity.method_23321() + Math.sin(a) * 1.1;
                        // The modulo makes each strand climb from 0.4 to 2.2 above the entity and
                        // then wrap. The + strand term staggers the strands: at tick 10 their
                        // offsets are about 0.8, 0 and 1.0.
                        double y = entity.method_23318() + 0.4 + ((tick * 0.08 + strand) % 1.8);
                        level.method_14199(ModParticles.MELRETEC_WISP.get(), x, y, z,
                                1, 0.04, 0.04, 0.04, 0.01);
                    }
                }
                // Every fifth tick adds a wider mist cloud one block above the entity.
                if (tick % 5 == 0) {
                    level.method_14199(ModParticles.MELRETEC_MIST.get(), entity.method_23317(), entity.method_23318() + 1, entity.method_23321(),
                            3, 0.5, 0.6, 0.5, 0.02);
                }
                return tick >= durationTicks;
            }
        });
    }

    /** Thin dome outline. */
    public static void dome(class_3218 level, class_243 center, double radius, int durationTicks) {
        ServerScheduler.repeatUntil(0, durationTicks, new BooleanSupplier() {
            int tick = 0;
            public boolean getAsBoolean() {
                tick++;
                if (tick % 3 == 0) {
                    for (int i = 0; i < 14; i++) {
                        // random points on a hemisphere (positive Y).
                        double theta = level.field_9229.method_43058() * Math.PI * 2;
                        // phi is an elevation in [0, π/2), so y never drops below the center.
                        // Scaling x and z by cos(phi) keeps every point at distance radius, so
                        // points land on the shell, not inside it.
                        double phi = level.field_9229.method_43058() * Math.PI * 0.5;
                        double x = center.field_1352 + Math.cos(theta) * Math.cos(phi) * radius;
                        double y = center.field_1351 + Math.sin(phi) * radius;
                        double z = center.field_1350 + Math.sin(theta) * Math.cos(phi) * radius;
                        level.method_14199(ModParticles.MELRETEC_MIST.get(), x, y, z,
                                1, 0.05, 0.05, 0.05, 0);
                    }
                }
                return tick >= durationTicks;
            }
        });
    }

    /** Generic ability accent with the chosen particle. */
    public static void accent(class_3218 level, class_2394 particle, class_243 pos, int count, double spread, double speed) {
        // The vertical spread is 70% of the horizontal spread, the same ratio as impact's mist
        // burst.
        level.method_14199(particle, pos.field_1352, pos.field_1351, pos.field_1350, count, spread, spread * 0.7, spread, speed);
    }
}
