/*
 * Gives void abilities their unlock rule and mastery scaling. Each mastery level raises potency
 * and lowers cost and cooldown, with floors on both the multipliers and the results.
 */
package com.melretec.ability;

import com.melretec.core.capability.RadiantData;

/**
 * Base class for void abilities. These are unlocked only for corrupted players who hold an Order
 * at the required Ideal level.
 */
public abstract class VoidAbility extends Ability {

    protected VoidAbility(String id, int index, int requiredIdeal, int baseCost, int baseCooldown,
                          boolean toggle, int masteryPerUse) {
        super(id, null, index, requiredIdeal, baseCost, baseCooldown, toggle, masteryPerUse);
    }

    @Override
    public boolean isUnlocked(RadiantData data) {
        return data.hasOrder() && data.isCorrupted() && data.getIdeal() >= getRequiredIdeal();
    }

    @Override
    public String getSkillNodeId() {
        return "void:" + getId();
    }

    @Override
    public float potency(RadiantData data) {
        return 1.0f + 0.10f * data.getMasteryLevel(getId());
    }

    @Override
    public int cost(RadiantData data) {
        float mult = 1.0f - 0.03f * data.getMasteryLevel(getId());
        // The multiplier stops falling at 0.4, from about mastery 20. A base of 10 at mastery 5
        // gives 10 × 0.85 = 8.5, which rounds to 9, and the result is never below 1.
        return Math.max(1, Math.round(getBaseCost() * Math.max(0.4f, mult)));
    }

    @Override
    public int cooldown(RadiantData data) {
        float mult = 1.0f - 0.04f * data.getMasteryLevel(getId());
        // The multiplier is clamped at 0.3 once mastery passes 17.5. A base of 100 at mastery 10
        // gives 60, and the result is never below 5.
        return Math.max(5, Math.round(getBaseCooldown() * Math.max(0.3f, mult)));
    }

    @Override
    public int toggleCostPerSecond(RadiantData data) {
        float mult = 1.0f - 0.03f * data.getMasteryLevel(getId());
        // The rate is a tenth of the base cost with the same multiplier, so a base of 30 at
        // mastery 0 costs 3.
        return Math.max(1, Math.round(getBaseCost() / 10f * Math.max(0.4f, mult)));
    }
}
