package com.melretec.oath;

/** Stat keys shared by abilities, events and the Oath system. */
public final class OathStats {
    private OathStats() {}

    /**
     * Also the baseline for reflection, read in advanceIdeal. New keys must not start with
     * "visited_", because OathEvents writes per-biome and per-dimension markers into the same
     * stats.
     */
    public static final String ABILITIES_USED = "abilities_used";

    // Combat.
    public static final String MOBS_KILLED = "mobs_killed";
    public static final String PROTECT_KILLS = "protect_kills";
    public static final String DAMAGE_TAKEN = "damage_taken";

    // Abilities.
    public static final String HEALED = "healed";
    public static final String BLOCKS_TRANSFORMED = "blocks_transformed";

    public static final String BLOCKS_BROKEN = "blocks_broken";
    public static final String REVEALS = "reveals";
    public static final String ILLUSIONS = "illusions";
    public static final String BIOMES_VISITED = "biomes_visited";
    public static final String ALLIES_AIDED = "allies_aided";
    /**
     * No code here adds to this key. OathRequirement computes it from the total of mastery levels
     * instead.
     */
    public static final String TOTAL_MASTERY = "total_mastery";

    // Deeds.
    /** Fused slain. */
    public static final String FUSED_SLAIN = "fused_slain";
    /** Thunderclasts slain. */
    public static final String THUNDERCLASTS_SLAIN = "thunderclasts_slain";
    public static final String STORM_SECONDS = "storm_seconds";
    public static final String CRITICAL_HEALS = "critical_heals";
    /** Falls of 20+ blocks survived while holding Melretec. */
    public static final String LONG_FALLS = "long_falls";
    /** Hostile foes slain during the night. */
    public static final String NIGHT_SLAYINGS = "night_slayings";
    /** Animals tamed. */
    public static final String ANIMALS_TAMED = "animals_tamed";
    /** Trades made. */
    public static final String TRADES_MADE = "trades_made";
    /** Distinct dimensions visited. */
    public static final String DIMENSIONS_VISITED = "dimensions_visited";
}
