/*
 * Defines the fixed set of Radiant orders, each a constant carrying a lowercase id, display name,
 * spren, gemstone, colour, two Surges, a description and four order-specific Ideal texts. The
 * Surges link the orders in a ring: each order's second Surge is the next constant's first, and
 * BONDSMITH's second wraps round to WINDRUNNER's first, so every Surge is shared by exactly two
 * orders. Lookups go through byId, which scans the constants for a matching id, and method_15434
 * returns that same id. getIdealWords merges the shared FIRST_IDEAL with the per-order texts so
 * callers can ask for any Ideal number.
 */
package com.melretec.core;

import javax.annotation.Nullable;

import net.minecraft.class_3542;

/** The ten orders of the Knights Radiant. */
public enum RadiantOrder implements class_3542 {

    /**
     * Arguments follow the constructor order: id, display name, spren, gemstone, colour, first
     * Surge, second Surge, description, then the words of Ideals 2 to 5; every constant passes
     * exactly four Ideal strings, which getIdealWords relies on.
     */
    WINDRUNNER("windrunner", "Windrunner", "Honorspren", "Sapphire", 0x8AD8FF,
            Surge.ADHESION, Surge.GRAVITATION,
            "Leaders and protectors who ride the winds. Masters of gravity and binding.",
            new String[]{"I will shield those who cannot shield themselves.",
                    "I will shield even those I despise, so long as it is right.",
                    "I accept that I cannot protect everyone, and I will fight on.",
                    "I will protect myself, so that I may keep protecting others."}),

    SKYBREAKER("skybreaker", "Skybreaker", "Highspren", "Smokestone", 0x5A7DDF,
            Surge.GRAVITATION, Surge.DIVISION,
            "Relentless arbiters of justice. Masters of gravity and destruction.",
            new String[]{"I will seek justice wherever it hides.",
                    "I dedicate myself to a greater law.",
                    "I will right the wrong I have chosen; my crusade is my law.",
                    "I am the law; justice lives in me."}),

    DUSTBRINGER("dustbringer", "Dustbringer", "Ashspren", "Ruby", 0xE0523C,
            Surge.DIVISION, Surge.ABRASION,
            "Wielders of ruin who must first master themselves. Masters of decay and friction.",
            new String[]{"I will master the fire within me.",
                    "I will break only what must be broken.",
                    "I control my power; it does not control me.",
                    "I am destruction tamed; ruin serves my will."}),

    EDGEDANCER("edgedancer", "Edgedancer", "Cultivationspren", "Emerald", 0x9FE2BF,
            Surge.ABRASION, Surge.PROGRESSION,
            "Graceful healers who remember the forgotten. Masters of friction and growth.",
            new String[]{"I will remember the forgotten.",
                    "I will hear the voices others ignore.",
                    "I will reach those the world has abandoned.",
                    "I am grace for all who go unseen."}),

    TRUTHWATCHER("truthwatcher", "Truthwatcher", "Mistspren", "Heliodor", 0x66D9C2,
            Surge.PROGRESSION, Surge.ILLUMINATION,
            "Quiet seers of what is and what may be. Masters of growth and light.",
            new String[]{"I will seek the truth, wherever it leads.",
                    "I will speak truth even when it costs me.",
                    "I will not hide truth from those who need it.",
                    "I am a keeper of what is real; no lie shall stand before me."}),

    LIGHTWEAVER("lightweaver", "Lightweaver", "Cryptic", "Garnet", 0xF2C94C,
            Surge.ILLUMINATION, Surge.TRANSFORMATION,
            "Artists of illusion and soul. Masters of light and transformation. Lightweavers speak Truths rather than Ideals.",
            new String[]{"Speak a truth you have hidden from yourself.",
                    "Speak a deeper truth, one that frightens you.",
                    "Speak a truth that changes who you are.",
                    "Speak your final truth, and be whole."}),

    ELSECALLER("elsecaller", "Elsecaller", "Inkspren", "Zircon", 0x9B6FD0,
            Surge.TRANSFORMATION, Surge.TRANSPORTATION,
            "Scholars who transform matter and cross distances. Masters of soulcasting and motion.",
            new String[]{"I will strive to become better than I was.",
                    "I will face what I fear in myself.",
                    "I will accept my own worth.",
                    "I am my own greatest work, ever improving."}),

    WILLSHAPER("willshaper", "Willshaper", "Lightspren", "Amethyst", 0xC77B4F,
            Surge.TRANSPORTATION, Surge.COHESION,
            "Free spirits who shape stone and break chains. Masters of motion and cohesion.",
            new String[]{"I will seek freedom for myself.",
                    "I will break the chains that bind others.",
                    "I will build a world where none are caged.",
                    "I am freedom's hammer; no cage shall hold while I stand."}),

    STONEWARD("stoneward", "Stoneward", "Peakspren", "Topaz", 0xB08D57,
            Surge.COHESION, Surge.TENSION,
            "Unbreakable wardens who never abandon their own. Masters of stone and tension.",
            new String[]{"I will be there when I am needed.",
                    "I will stand when all others fall.",
                    "I will bear the burdens others cannot carry.",
                    "I am the mountain; those behind me shall not break."}),

    BONDSMITH("bondsmith", "Bondsmith", "Stormfather", "Pure Gemstone", 0xF5EFD8,
            Surge.TENSION, Surge.ADHESION,
            "Rarest of the Radiants, uniters of people and powers. Masters of binding and connection.",
            new String[]{"I will bring together instead of divide.",
                    "I will own my past and its wounds.",
                    "I will accept responsibility for those I lead.",
                    "I am unity; through me the broken are made whole."});

    /** First Ideal of every order: shared by all Radiants. */
    public static final String FIRST_IDEAL =
            "Life before death. Strength before weakness. Journey before destination.";

    /**
     * The id is the lowercase key that byId matches and method_15434 returns; RadiantData writes
     * it when saving and resolves it through byId when loading.
     */
    private final String id;
    private final String displayName;
    private final String sprenName;
    private final String gemstone;
    private final int color;
    private final Surge firstSurge;
    private final Surge secondSurge;
    private final String description;
    /**
     * Holds the words of Ideals 2 to 5 at indices 0 to 3; the First Ideal is not stored here but
     * in FIRST_IDEAL.
     */
    private final String[] ideals;

    RadiantOrder(String id, String displayName, String sprenName, String gemstone, int color,
                 Surge firstSurge, Surge secondSurge, String description, String[] ideals) {
        this.id = id;
        this.displayName = displayName;
        this.sprenName = sprenName;
        this.gemstone = gemstone;
        this.color = color;
        this.firstSurge = firstSurge;
        this.secondSurge = secondSurge;
        this.description = description;
        this.ideals = ideals;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSprenName() {
        return sprenName;
    }

    public String getGemstone() {
        return gemstone;
    }

    /**
     * The colour is a single packed int written as six hex digits in each constant, e.g. 0x8AD8FF
     * for WINDRUNNER.
     */
    public int getColor() {
        return color;
    }

    public Surge getFirstSurge() {
        return firstSurge;
    }

    public Surge getSecondSurge() {
        return secondSurge;
    }

    public String getDescription() {
        return description;
    }

    /** The Words of Ideal {@code n} (1-5). Ideal 1 is the shared First Ideal; 2-5 are order-specific. */
    public String getIdealWords(int ideal) {
        // Any value of 1 or below, including 0 and negatives, yields the shared First Ideal, so no
        // array index is computed for it.
        if (ideal <= 1) {
            return FIRST_IDEAL;
        }
        // Values above 5 are capped to 5 before shifting, so the index stays within 0 to 3: ideal
        // 3 gives index 1, the second stored text, and ideal 7 is treated as 5 and gives index 3,
        // the last.
        int idx = Math.min(ideal, 5) - 2;
        return ideals[idx];
    }

    /** Lightweavers swear Truths; everyone else swears Ideals. */
    public String getOathNoun() {
        // Identity comparison is enough for enum constants; every order other than LIGHTWEAVER
        // gets "Ideal".
        return this == LIGHTWEAVER ? "Truth" : "Ideal";
    }

    @Nullable
    public static RadiantOrder byId(String id) {
        // Linear scan over all ten constants; the comparison is exact and case-sensitive, and a
        // null or unknown id matches nothing and falls through to the null return, which callers
        // such as RadiantData.deserializeNBT must accept.
        for (RadiantOrder order : values()) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Returns the same lowercase id as getId, so both paths yield one identical string for each
     * order.
     */
    @Override
    public String method_15434() {
        return id;
    }
}
