package com.melretec.oath;

import com.melretec.core.capability.RadiantData;

/**
 * A single Oath target: the stat must reach {@code target}. The key
 * {@code total_mastery} stands for the sum of all mastery levels; any other key
 * is read from the player's Oath stats.
 */
public record OathRequirement(String statKey, int target) {

    public int current(RadiantData d) {
        // Only the exact TOTAL_MASTERY key is redirected. isMet is inclusive, so 60 of 60 passes.
        return OathStats.TOTAL_MASTERY.equals(statKey) ? d.getTotalMasteryLevels() : d.getOathStat(statKey);
    }

    public boolean isMet(RadiantData d) {
        return current(d) >= target;
    }
}
