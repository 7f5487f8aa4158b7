/*
 * Base type for a Radiant ability: it holds the fixed tuning for one ability and derives the
 * player-specific values from the caller's RadiantData. Unlock checks, potency, cost, cooldown and
 * toggle upkeep each combine the ability's mastery level with skill-node ids built as "<order
 * id>:<node>". Subclasses supply activate() and, for toggles, the tick and off hooks, while a
 * separate handler decides when each is called.
 */
package com.melretec.ability;

import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * A single Radiant ability, identified by its order and index.
 * Indices 0-2 unlock with the required ideal alone; higher indices also require the matching skill node.
 */
public abstract class Ability {
    private final String id;
    private final RadiantOrder order;
    private final int index;
    private final int requiredIdeal;
    private final int baseCost;
    private final int baseCooldown;
    private final boolean toggle;
    private final int masteryPerUse;

    protected Ability(String id, RadiantOrder order, int index, int requiredIdeal,
                      int baseCost, int baseCooldown, boolean toggle, int masteryPerUse) {
        this.id = id;
        this.order = order;
        this.index = index;
        this.requiredIdeal = requiredIdeal;
        this.baseCost = baseCost;
        this.baseCooldown = baseCooldown;
        this.toggle = toggle;
        this.masteryPerUse = masteryPerUse;
    }

    public String getId() { return id; }
    public RadiantOrder getOrder() { return order; }
    public int getIndex() { return index; }
    public int getRequiredIdeal() { return requiredIdeal; }
    public boolean isToggle() { return toggle; }
    public int getMasteryPerUse() { return masteryPerUse; }
    public int getBaseCost() { return baseCost; }
    public int getBaseCooldown() { return baseCooldown; }

    /** Skill-tree node id that unlocks this ability (needed for indices above 2). */
    public String getSkillNodeId() {
        // Example: index 4 in an order whose id is "x" needs the node "x:ability_4".
        return order.getId() + ":ability_" + index;
    }

    /**
     * Checks run in order: the bonded order must match, then the ideal must be high enough, and
     * only then does the index decide whether a skill node is also needed.
     */
    public boolean isUnlocked(RadiantData data) {
        if (data.getOrder() != order) return false;
        if (data.getIdeal() < requiredIdeal) return false;
        if (index <= 2) return true;
        return data.hasSkill(getSkillNodeId());
    }

    /** Potency multiplier from mastery + specialization + true-radiant bonuses. */
    public float potency(RadiantData data) {
        String o = order.getId();
        // Each mastery level adds 8%, and the skill bonuses add on top. Example: mastery 5 with
        // potency_1 and potency_2 gives 1 + 0.40 + 0.15 + 0.25 = 1.80.
        float p = 1f + 0.08f * data.getMasteryLevel(id);
        if (data.hasSkill(o + ":potency_1")) p += 0.15f;
        if (data.hasSkill(o + ":potency_2")) p += 0.25f;
        if (data.hasSkill(o + ":potency_3")) p += 0.35f;
        if (data.hasSkill(o + ":path_storm")) p += 0.25f;
        if (data.hasSkill(o + ":true_radiant")) p += 0.10f;
        return p;
    }

    public int cost(RadiantData data) {
        String o = order.getId();
        // path_storm raises this multiplier while it also raises potency. Example: mastery 5 with
        // efficiency_1 gives 1 - 0.15 - 0.10 = 0.75, so a base cost of 40 becomes 30.
        float mult = 1f - 0.03f * data.getMasteryLevel(id);
        if (data.hasSkill(o + ":efficiency_1")) mult -= 0.10f;
        if (data.hasSkill(o + ":efficiency_2")) mult -= 0.15f;
        if (data.hasSkill(o + ":efficiency_3")) mult -= 0.20f;
        if (data.hasSkill(o + ":path_shelter")) mult -= 0.20f;
        if (data.hasSkill(o + ":path_storm")) mult += 0.10f;
        if (data.hasSkill(o + ":true_radiant")) mult -= 0.10f;
        // The multiplier never drops below 0.2 and the result is at least 1, so a base cost of 40
        // can never fall below 8.
        return Math.max(1, Math.round(baseCost * Math.max(0.2f, mult)));
    }

    public int cooldown(RadiantData data) {
        String o = order.getId();
        // Each mastery level takes 4% off. Example: mastery 10 gives 0.60, so a base cooldown of
        // 100 becomes 60 game-time units.
        float mult = 1f - 0.04f * data.getMasteryLevel(id);
        if (data.hasSkill(o + ":swiftness_1")) mult -= 0.10f;
        if (data.hasSkill(o + ":swiftness_2")) mult -= 0.15f;
        if (data.hasSkill(o + ":swiftness_3")) mult -= 0.20f;
        if (data.hasSkill(o + ":path_radiance")) mult -= 0.15f;
        if (data.hasSkill(o + ":true_radiant")) mult -= 0.10f;
        // The multiplier is floored at 0.15 and the result at 5, so even at full reduction the
        // cooldown is never shorter than 5.
        return Math.max(5, Math.round(baseCooldown * Math.max(0.15f, mult)));
    }

    public class_2561 getDisplayName() {
        return class_2561.method_43471("ability.melretec." + id);
    }

    public class_2561 getDescription() {
        return class_2561.method_43471("ability.melretec." + id + ".desc");
    }

    /** Perform the ability. Called only once unlocked, on melretec/cooldown budget already validated. */
    public abstract boolean activate(class_3222 player, RadiantData data);

    /** Called every tick for active toggles. Override for toggle abilities. */
    public void onToggleTick(class_3222 player, RadiantData data, long gameTime) {}

    public void onToggleOff(class_3222 player, RadiantData data) {}

    /** Upkeep cost per second for toggle abilities. */
    public int toggleCostPerSecond(RadiantData data) {
        String o = order.getId();
        float mult = 1f - 0.03f * data.getMasteryLevel(id);
        if (data.hasSkill(o + ":efficiency_1")) mult -= 0.10f;
        if (data.hasSkill(o + ":efficiency_2")) mult -= 0.15f;
        if (data.hasSkill(o + ":efficiency_3")) mult -= 0.20f;
        if (data.hasSkill(o + ":path_shelter")) mult -= 0.20f;
        // Upkeep starts from a tenth of the base cost. Unlike cost(), only mastery, efficiency and
        // path_shelter lower it. Example: base cost 40 with mastery 0 and efficiency_1 gives 4 ×
        // 0.9 = 3.6, which rounds to 4 per second.
        return Math.max(1, Math.round(baseCost / 10f * Math.max(0.2f, mult)));
    }
}
