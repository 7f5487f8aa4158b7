/*
 * Builds the list of requirements a Radiant must meet before speaking each Ideal from the Second
 * to the Fifth. requirementsFor maps the Ideal to a tier from 0 to 3. It returns four
 * OathRequirement records: ability uses, total mastery, a stat chosen by order, and a deed chosen
 * by order and Ideal. Targets come from per-tier tables. Some are multiplied by SCALE through
 * scale, pick and sp, while others are used as written. OathManager passes the current Ideal plus
 * one and requires every returned requirement to be met.
 */
package com.melretec.oath;

import com.melretec.core.RadiantOrder;

import java.util.List;

/**
 * What a Radiant must achieve before speaking each Ideal.
 */
public final class Oaths {
    private Oaths() {}

    /** Multiplier per Ideal tier, Second through Fifth Ideal. */
    private static final double[] SCALE = {2.0, 2.5, 3.0, 4.0};

    /** Abilities that must be used since the previous Oath before speaking the next Ideal. */
    public static final int FRESH_DEED_ABILITIES = 15;

    /**
     * Requirements to speak the given Ideal: ability uses, total mastery, an
     * Order-specific stat and an Order-themed deed. Empty outside Ideals 2 to 5.
     */
    public static List<OathRequirement> requirementsFor(RadiantOrder order, int idealToReach) {
        // An empty list makes an allMatch check pass with nothing to check, so callers must bound
        // the Ideal themselves.
        if (idealToReach < 2 || idealToReach > 5) return List.of();
        int tier = idealToReach - 2; // 0..3 for Ideals 2..5

        // Generic requirements scale with Ideal reached.
        OathRequirement uses = new OathRequirement(OathStats.ABILITIES_USED, scale(tier, new int[]{30, 100, 250, 500}[tier]));
        OathRequirement mastery = new OathRequirement(OathStats.TOTAL_MASTERY, new int[]{8, 24, 45, 64}[tier]);

        // A switch expression over the enum has no default, so it must cover every RadiantOrder
        // constant to compile. A new order needs a case here and in deedFor.
        OathRequirement special = switch (order) {
            // sp picks the base and then scales it: Ideal 3 is tier 1, and 15 × 2.5 = 37.5 rounds
            // to 38 protect kills.
            case WINDRUNNER -> new OathRequirement(OathStats.PROTECT_KILLS, sp(tier, 5, 15, 35, 60));
            case SKYBREAKER -> new OathRequirement(OathStats.MOBS_KILLED, sp(tier, 20, 60, 150, 300));
            case DUSTBRINGER -> new OathRequirement(OathStats.BLOCKS_BROKEN, sp(tier, 50, 200, 500, 1000));
            case EDGEDANCER -> new OathRequirement(OathStats.HEALED, sp(tier, 40, 120, 300, 600));
            case TRUTHWATCHER -> new OathRequirement(OathStats.REVEALS, sp(tier, 10, 30, 75, 150));
            case LIGHTWEAVER -> new OathRequirement(OathStats.ILLUSIONS, sp(tier, 10, 30, 75, 150));
            case ELSECALLER -> new OathRequirement(OathStats.BLOCKS_TRANSFORMED, sp(tier, 20, 80, 200, 400));
            // Only pick is used here, so the biome targets stay 8, 16, 28 and 44 without scaling.
            case WILLSHAPER -> new OathRequirement(OathStats.BIOMES_VISITED, pick(tier, 8, 16, 28, 44));
            case STONEWARD -> new OathRequirement(OathStats.DAMAGE_TAKEN, sp(tier, 100, 300, 700, 1200));
            case BONDSMITH -> new OathRequirement(OathStats.ALLIES_AIDED, sp(tier, 15, 50, 120, 250));
        };

        OathRequirement deed = deedFor(order, idealToReach);
        return List.of(uses, mastery, special, deed);
    }

    /** The Order-themed deed required for an Ideal. */
    private static OathRequirement deedFor(RadiantOrder order, int ideal) {
        // The inner default stands for Ideal 5. requirementsFor passes only 2 to 5, so it never
        // sees other values.
        return switch (order) {
            case WINDRUNNER -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.NIGHT_SLAYINGS, 8);
                case 3 -> new OathRequirement(OathStats.LONG_FALLS, 1);
                case 4 -> new OathRequirement(OathStats.FUSED_SLAIN, 5);
                default -> new OathRequirement(OathStats.STORM_SECONDS, 120);
            };
            case SKYBREAKER -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.NIGHT_SLAYINGS, 12);
                case 3 -> new OathRequirement(OathStats.FUSED_SLAIN, 3);
                case 4 -> new OathRequirement(OathStats.THUNDERCLASTS_SLAIN, 1);
                default -> new OathRequirement(OathStats.FUSED_SLAIN, 15);
            };
            case DUSTBRINGER -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.FUSED_SLAIN, 2);
                case 3 -> new OathRequirement(OathStats.STORM_SECONDS, 60);
                case 4 -> new OathRequirement(OathStats.THUNDERCLASTS_SLAIN, 1);
                default -> new OathRequirement(OathStats.FUSED_SLAIN, 12);
            };
            case EDGEDANCER -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.CRITICAL_HEALS, 3);
                case 3 -> new OathRequirement(OathStats.ANIMALS_TAMED, 3);
                case 4 -> new OathRequirement(OathStats.CRITICAL_HEALS, 10);
                default -> new OathRequirement(OathStats.THUNDERCLASTS_SLAIN, 1);
            };
            case TRUTHWATCHER -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.TRADES_MADE, 3);
                case 3 -> new OathRequirement(OathStats.CRITICAL_HEALS, 5);
                case 4 -> new OathRequirement(OathStats.FUSED_SLAIN, 5);
                default -> new OathRequirement(OathStats.STORM_SECONDS, 120);
            };
            case LIGHTWEAVER -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.TRADES_MADE, 3);
                case 3 -> new OathRequirement(OathStats.NIGHT_SLAYINGS, 10);
                case 4 -> new OathRequirement(OathStats.STORM_SECONDS, 90);
                default -> new OathRequirement(OathStats.THUNDERCLASTS_SLAIN, 1);
            };
            case ELSECALLER -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.DIMENSIONS_VISITED, 1);
                case 3 -> new OathRequirement(OathStats.FUSED_SLAIN, 3);
                case 4 -> new OathRequirement(OathStats.DIMENSIONS_VISITED, 2);
                default -> new OathRequirement(OathStats.THUNDERCLASTS_SLAIN, 1);
            };
            case WILLSHAPER -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.DIMENSIONS_VISITED, 1);
                case 3 -> new OathRequirement(OathStats.LONG_FALLS, 1);
                case 4 -> new OathRequirement(OathStats.FUSED_SLAIN, 5);
                default -> new OathRequirement(OathStats.DIMENSIONS_VISITED, 2);
            };
            case STONEWARD -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.STORM_SECONDS, 45);
                case 3 -> new OathRequirement(OathStats.FUSED_SLAIN, 3);
                case 4 -> new OathRequirement(OathStats.STORM_SECONDS, 120);
                default -> new OathRequirement(OathStats.THUNDERCLASTS_SLAIN, 2);
            };
            case BONDSMITH -> switch (ideal) {
                case 2 -> new OathRequirement(OathStats.ANIMALS_TAMED, 2);
                case 3 -> new OathRequirement(OathStats.TRADES_MADE, 8);
                case 4 -> new OathRequirement(OathStats.CRITICAL_HEALS, 8);
                default -> new OathRequirement(OathStats.THUNDERCLASTS_SLAIN, 1);
            };
        };
    }

    private static int scale(int tier, int base) {
        // Math.round on a double gives a long, which is then cast to int. Halves round up, so 37.5
        // becomes 38. requirementsFor keeps the tier from 0 to 3, which stays inside the four
        // SCALE entries.
        return (int) Math.round(base * SCALE[tier]);
    }

    /**
     * Any tier other than 0, 1 or 2 returns the fourth value.
     */
    private static int pick(int tier, int a, int b, int c, int d) {
        return switch (tier) {
            case 0 -> a;
            case 1 -> b;
            case 2 -> c;
            default -> d;
        };
    }

    private static int sp(int tier, int a, int b, int c, int d) {
        return scale(tier, pick(tier, a, b, c, d));
    }
}
