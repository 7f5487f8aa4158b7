package com.melretec.skill;

import com.melretec.core.capability.RadiantData;

import javax.annotation.Nullable;

/**
 * A single node in an Order's skill tree. Nodes are authored as code data;
 * their {@code id} is always prefixed with the owning Order
 * ({@code "<order>:<key>"}).
 *
 * @param id              Full skill id, {@code "<order>:<key>"}.
 * @param typeKey         Node key without the Order prefix.
 * @param cost            Skill points consumed on purchase.
 * @param requiredIdeal   Ideal gate.
 * @param requiredMastery Total mastery-level gate.
 * @param prerequisite    Skill id that must already be owned, or null.
 * @param exclusiveWith   Skill id that must NOT be owned to buy this, or null.
 * @param x               Layout column for the GUI.
 * @param y               Layout row for the GUI.
 */
public record SkillNode(String id,
                        String typeKey,
                        int cost,
                        int requiredIdeal,
                        int requiredMastery,
                        @Nullable String prerequisite,
                        @Nullable String exclusiveWith,
                        int x,
                        int y) {

    /** True if every purchase gate passes: not owned, points, ideal, mastery, prereq, exclusive. */
    public boolean canPurchase(RadiantData data) {
        // Ownership is checked first, so an owned node never reads as purchasable, even with spare
        // points.
        if (data.hasSkill(id)) return false;
        if (data.getSkillPoints() < cost) return false;
        if (data.getIdeal() < requiredIdeal) return false;
        if (data.getTotalMasteryLevels() < requiredMastery) return false;
        // This is the same test as isLockedByExclusive. Owning either half of an exclusive pair
        // blocks buying the other.
        if (exclusiveWith != null && data.hasSkill(exclusiveWith)) return false;
        return prerequisite == null || data.hasSkill(prerequisite);
    }

    /** True if this node is reachable by progression alone, ignoring skill points and ownership. */
    public boolean meetsProgressGates(RadiantData data) {
        // Cost and ownership are not checked here, so an owned node whose gates still pass also
        // returns true.
        return data.getIdeal() >= requiredIdeal
                && data.getTotalMasteryLevels() >= requiredMastery
                && (prerequisite == null || data.hasSkill(prerequisite))
                && !isLockedByExclusive(data);
    }

    /** True if this node is locked because its exclusive partner is owned. */
    public boolean isLockedByExclusive(RadiantData data) {
        return exclusiveWith != null && data.hasSkill(exclusiveWith);
    }
}
