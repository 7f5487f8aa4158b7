/*
 * Holds one player's Radiant progression and runtime state in memory and converts it to and from
 * an NBT compound. setIdeal, setMelretec and setSkillPoints clamp their input, and setMelretec
 * clamps to getMaxMelretec, which is recomputed from the unlocked skills and the current Ideal, so
 * raising either widens the room for melretec. Mastery XP feeds skill points through addMasteryXp,
 * and oath progress is measured against a baseline taken from the abilities_used stat. The map and
 * set getters hand back the live collections, so callers that change them change this object
 * directly. resetForNewOrder clears nearly everything but melretec, and serializeNBT and
 * deserializeNBT round-trip the saved fields.
 */
package com.melretec.core.capability;

import com.melretec.core.RadiantOrder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * All persistent Radiant data for one player, attached through
 * {@link RadiantDataHolder} and saved as NBT.
 */
public class RadiantData {

    /**
     * Fixed length of abilitySlots; getSlot, setSlot and the slot loops in resetForNewOrder,
     * serializeNBT and deserializeNBT all use it as their bound.
     */
    public static final int SLOT_COUNT = 5;
    /**
     * Starting maximum before the skill and Ideal bonuses are added in getMaxMelretec.
     */
    public static final int BASE_MAX_MELRETEC = 400;

    @Nullable
    private RadiantOrder order;
    private int ideal;
    private int melretec;
    private int skillPoints;

    /** Mastery XP keyed by ability id. */
    private final Map<String, Integer> masteryXp = new HashMap<>();
    /** Unlocked skill-tree node ids. */
    private final Set<String> unlockedSkills = new HashSet<>();
    /** Oath progress counters keyed by stat name. */
    private final Map<String, Integer> oathStats = new HashMap<>();
    /** Gametime cooldowns: ability id -> gametime when ready. */
    private final Map<String, Long> cooldowns = new HashMap<>();
    /** Currently toggled-on abilities. */
    private final Set<String> activeToggles = new HashSet<>();
    /** Ability slots; ability ids, or null. */
    private final String[] abilitySlots = new String[SLOT_COUNT];

    private boolean bladeSummoned;
    private boolean plateSummoned;
    private int bladeSummonProgress;
    private boolean breathing;
    /** Snapshot of the {@code abilities_used} oath stat at the last oath. */
    private int oathBaselineUses;
    private boolean corrupted;
    @Nullable
    private class_2338 anchorPos;
    @Nullable
    private String anchorDim;

    @Nullable
    public RadiantOrder getOrder() {
        return order;
    }

    public void setOrder(@Nullable RadiantOrder order) {
        this.order = order;
    }

    public boolean hasOrder() {
        return order != null;
    }

    public int getIdeal() {
        return ideal;
    }

    public void setIdeal(int ideal) {
        // Clamped to 0 through 5, matching the range getIdealWords handles; e.g. 8 becomes 5 and
        // -1 becomes 0.
        this.ideal = Math.max(0, Math.min(5, ideal));
    }

    public int getMelretec() {
        return melretec;
    }

    /** Capacity and path-depth skill nodes raise the base maximum; each Ideal adds 100. */
    public int getMaxMelretec() {
        // Each unlocked node is checked by suffix only, so the same bonus applies whatever prefix
        // precedes the colon. Example: skills ending in :capacity_1, :capacity_4 and :path_depth
        // at Ideal 2 give 400 + 200 + 300 + 500 + 200 = 1600.
        int max = BASE_MAX_MELRETEC;
        for (String s : unlockedSkills) {
            if (s.endsWith(":capacity_1") || s.endsWith(":capacity_2") || s.endsWith(":capacity_3")) {
                max += 200;
            } else if (s.endsWith(":capacity_4")) {
                max += 300;
            } else if (s.endsWith(":path_depth")) {
                max += 500;
            }
        }
        return max + ideal * 100;
    }

    public void setMelretec(int amount) {
        // Clamps to 0 through the current maximum; because the maximum is recomputed on every
        // call, the same amount can be accepted or cut depending on the skills and Ideal at that
        // moment.
        melretec = Math.max(0, Math.min(getMaxMelretec(), amount));
    }

    public void addMelretec(int amount) {
        // Negative amounts drain through the same clamp and stop at 0 rather than going below.
        setMelretec(melretec + amount);
    }

    public boolean consumeMelretec(int amount) {
        // Fails without changing anything when the pool is short, so callers can test and spend in
        // one call; e.g. with 50 stored, asking for 60 returns false and leaves 50.
        if (melretec < amount) {
            return false;
        }
        melretec -= amount;
        return true;
    }

    public int getMasteryXp(String abilityId) {
        return masteryXp.getOrDefault(abilityId, 0);
    }

    /** @return the number of mastery levels gained; each one also grants a skill point */
    public int addMasteryXp(String abilityId, int amount) {
        // Levels are measured before and after the merge, so one large grant can cross several
        // levels at once: going from 150 XP (level 1) to 400 XP (level 3) returns 2 and adds 2
        // skill points.
        int before = getMasteryLevel(abilityId);
        masteryXp.merge(abilityId, amount, Integer::sum);
        int after = getMasteryLevel(abilityId);
        int gained = after - before;
        // A negative amount can lower the level; the negative difference is returned, but skill
        // points are never taken away.
        if (gained > 0) {
            skillPoints += gained;
        }
        return gained;
    }

    public int getMasteryLevel(String abilityId) {
        return masteryLevelForXp(getMasteryXp(abilityId));
    }

    /** Levels are earned quadratically (level n at xp 40 * n^2), up to level 10. */
    public static int masteryLevelForXp(int xp) {
        int level = 0;
        // Example: 100 XP passes the 40 threshold but not 160, so it gives level 1; level 10 is
        // first reached at 4000 XP, and more XP adds nothing.
        while (level < 10 && xp >= xpForMasteryLevel(level + 1)) {
            level++;
        }
        return level;
    }

    public static int xpForMasteryLevel(int level) {
        return 40 * level * level;
    }

    public int getTotalMasteryXp() {
        return masteryXp.values().stream().mapToInt(Integer::intValue).sum();
    }

    public int getTotalMasteryLevels() {
        // Sums levels only over abilities that have an XP entry; abilities never granted XP add
        // nothing.
        return masteryXp.keySet().stream().mapToInt(this::getMasteryLevel).sum();
    }

    public int getSkillPoints() {
        return skillPoints;
    }

    public void setSkillPoints(int points) {
        // Floored at 0 with no upper bound, so addSkillPoints with a large negative value leaves
        // 0.
        skillPoints = Math.max(0, points);
    }

    public void addSkillPoints(int points) {
        setSkillPoints(skillPoints + points);
    }

    public boolean hasSkill(String nodeId) {
        return unlockedSkills.contains(nodeId);
    }

    public void unlockSkill(String nodeId) {
        unlockedSkills.add(nodeId);
    }

    public Set<String> getUnlockedSkills() {
        return unlockedSkills;
    }

    public void resetSkills() {
        // Only the node set is cleared; skill points are not touched here.
        unlockedSkills.clear();
    }

    public int getOathStat(String key) {
        return oathStats.getOrDefault(key, 0);
    }

    public void addOathStat(String key, int amount) {
        // Missing keys start from 0 through merge, so the first add of 3 stores 3.
        oathStats.merge(key, amount, Integer::sum);
    }

    public void setOathStat(String key, int amount) {
        oathStats.put(key, amount);
    }

    public Map<String, Integer> getOathStats() {
        return oathStats;
    }

    public boolean isOnCooldown(String abilityId, long gameTime) {
        // An ability with no entry reads as ready time 0, and the check is strictly greater, so
        // the ability is usable again on the exact tick equal to its ready time.
        return cooldowns.getOrDefault(abilityId, 0L) > gameTime;
    }

    public long getCooldownReadyTime(String abilityId) {
        return cooldowns.getOrDefault(abilityId, 0L);
    }

    public void setCooldown(String abilityId, long readyTime) {
        cooldowns.put(abilityId, readyTime);
    }

    public Map<String, Long> getCooldowns() {
        return cooldowns;
    }

    public boolean isToggled(String abilityId) {
        return activeToggles.contains(abilityId);
    }

    public void setToggled(String abilityId, boolean on) {
        if (on) {
            activeToggles.add(abilityId);
        } else {
            activeToggles.remove(abilityId);
        }
    }

    public Set<String> getActiveToggles() {
        return activeToggles;
    }

    @Nullable
    public String getSlot(int slot) {
        // Out-of-range indices read as null, the same as an empty slot, instead of throwing.
        return slot >= 0 && slot < SLOT_COUNT ? abilitySlots[slot] : null;
    }

    public void setSlot(int slot, @Nullable String abilityId) {
        // Writes to an out-of-range index are ignored without any error.
        if (slot >= 0 && slot < SLOT_COUNT) {
            abilitySlots[slot] = abilityId;
        }
    }

    public boolean isBladeSummoned() {
        return bladeSummoned;
    }

    public void setBladeSummoned(boolean summoned) {
        this.bladeSummoned = summoned;
    }

    public boolean isPlateSummoned() {
        return plateSummoned;
    }

    public void setPlateSummoned(boolean summoned) {
        this.plateSummoned = summoned;
    }

    public int getBladeSummonProgress() {
        return bladeSummonProgress;
    }

    public void setBladeSummonProgress(int ticks) {
        this.bladeSummonProgress = ticks;
    }

    public boolean isBreathing() {
        return breathing;
    }

    public void setBreathing(boolean breathing) {
        this.breathing = breathing;
    }

    public boolean isCorrupted() {
        return corrupted;
    }

    public void setCorrupted(boolean corrupted) {
        this.corrupted = corrupted;
    }

    public int getOathBaselineUses() {
        return oathBaselineUses;
    }

    public void setOathBaselineUses(int uses) {
        this.oathBaselineUses = uses;
    }

    /** Abilities used since the baseline taken at the last oath. */
    public int getUsesSinceLastOath() {
        // Floored at 0 so that a baseline above the current counter, for example after the oath
        // stats are cleared or overwritten, reports no uses rather than a negative count.
        return Math.max(0, getOathStat("abilities_used") - oathBaselineUses);
    }

    @Nullable
    public class_2338 getAnchorPos() {
        return anchorPos;
    }

    @Nullable
    public String getAnchorDim() {
        return anchorDim;
    }

    public void setAnchor(@Nullable class_2338 pos, @Nullable class_5321<class_1937> dim) {
        this.anchorPos = pos;
        // The dimension is kept only as the string form of its method_29177 value, which
        // serializeNBT saves and getAnchorDimLocation parses back with class_2960.method_12829.
        this.anchorDim = dim == null ? null : dim.method_29177().toString();
    }

    /**
     * Wipes order-specific progression state for a new order: mastery XP, skills,
     * oath stats, cooldowns, toggles, summons, anchor and slots. Melretec is kept.
     */
    public void resetForNewOrder(@Nullable RadiantOrder newOrder) {
        this.order = newOrder;
        // A real order starts at Ideal 1, the shared First Ideal; clearing the order returns to
        // Ideal 0.
        this.ideal = newOrder == null ? 0 : 1;
        this.masteryXp.clear();
        this.unlockedSkills.clear();
        this.oathStats.clear();
        this.cooldowns.clear();
        this.activeToggles.clear();
        this.skillPoints = 0;
        this.bladeSummoned = false;
        this.plateSummoned = false;
        this.bladeSummonProgress = 0;
        this.oathBaselineUses = 0;
        this.corrupted = false;
        this.anchorPos = null;
        this.anchorDim = null;
        for (int i = 0; i < SLOT_COUNT; i++) {
            abilitySlots[i] = null;
        }
    }

    public class_2487 serializeNBT() {
        class_2487 tag = new class_2487();
        // The order key is omitted entirely when there is no order, which deserializeNBT reads
        // back as null.
        if (order != null) {
            tag.method_10582("order", order.getId());
        }
        tag.method_10569("ideal", ideal);
        tag.method_10569("melretec", melretec);
        tag.method_10569("skillPoints", skillPoints);
        // bladeSummonProgress and breathing are not written here, and deserializeNBT does not
        // assign them, so they keep whatever value the object already had.
        tag.method_10556("blade", bladeSummoned);
        tag.method_10556("plate", plateSummoned);
        tag.method_10569("oathBaselineUses", oathBaselineUses);
        tag.method_10556("corrupted", corrupted);

        class_2487 mastery = new class_2487();
        masteryXp.forEach(mastery::method_10569);
        tag.method_10566("mastery", mastery);

        class_2499 skills = new class_2499();
        for (String s : unlockedSkills) {
            skills.add(class_2519.method_23256(s));
        }
        tag.method_10566("skills", skills);

        class_2487 stats = new class_2487();
        oathStats.forEach(stats::method_10569);
        tag.method_10566("oathStats", stats);

        class_2487 cds = new class_2487();
        // Cooldowns hold absolute game times as longs and go through method_10544, the same call
        // used for the packed anchor position.
        cooldowns.forEach(cds::method_10544);
        tag.method_10566("cooldowns", cds);

        class_2499 toggles = new class_2499();
        for (String s : activeToggles) {
            toggles.add(class_2519.method_23256(s));
        }
        tag.method_10566("toggles", toggles);

        class_2487 slots = new class_2487();
        // Only filled slots get a key, named slot0 to slot4 by index, so empty slots are skipped
        // and come back as null on load.
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (abilitySlots[i] != null) {
                slots.method_10582("slot" + i, abilitySlots[i]);
            }
        }
        tag.method_10566("slots", slots);

        // The anchor is saved only when both position and dimension are set, so a half-set anchor
        // is dropped on save.
        if (anchorPos != null && anchorDim != null) {
            tag.method_10544("anchorPos", anchorPos.method_10063());
            tag.method_10582("anchorDim", anchorDim);
        }
        return tag;
    }

    public void deserializeNBT(class_2487 tag) {
        // An order id that byId does not recognise loads as no order, the same as a missing key.
        this.order = tag.method_10545("order") ? RadiantOrder.byId(tag.method_10558("order")) : null;
        // These values are assigned directly, so the clamps in setIdeal and setMelretec are not
        // applied on load.
        this.ideal = tag.method_10550("ideal");
        this.melretec = tag.method_10550("melretec");
        this.skillPoints = tag.method_10550("skillPoints");
        this.bladeSummoned = tag.method_10577("blade");
        this.plateSummoned = tag.method_10577("plate");
        this.oathBaselineUses = tag.method_10550("oathBaselineUses");
        this.corrupted = tag.method_10577("corrupted");

        // Every collection is cleared before refilling, so loading into an object that already
        // holds data replaces it rather than merging.
        this.masteryXp.clear();
        class_2487 mastery = tag.method_10562("mastery");
        for (String key : mastery.method_10541()) {
            masteryXp.put(key, mastery.method_10550(key));
        }

        // 8 is the NBT string tag type
        this.unlockedSkills.clear();
        class_2499 skills = tag.method_10554("skills", 8);
        for (int i = 0; i < skills.size(); i++) {
            unlockedSkills.add(skills.method_10608(i));
        }

        this.oathStats.clear();
        class_2487 stats = tag.method_10562("oathStats");
        for (String key : stats.method_10541()) {
            oathStats.put(key, stats.method_10550(key));
        }

        this.cooldowns.clear();
        class_2487 cds = tag.method_10562("cooldowns");
        for (String key : cds.method_10541()) {
            cooldowns.put(key, cds.method_10537(key));
        }

        this.activeToggles.clear();
        class_2499 toggles = tag.method_10554("toggles", 8);
        for (int i = 0; i < toggles.size(); i++) {
            activeToggles.add(toggles.method_10608(i));
        }

        // Slots are reset to null first because the loop below only fills indices whose key
        // exists.
        for (int i = 0; i < SLOT_COUNT; i++) {
            abilitySlots[i] = null;
        }
        class_2487 slots = tag.method_10562("slots");
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (slots.method_10545("slot" + i)) {
                abilitySlots[i] = slots.method_10558("slot" + i);
            }
        }

        // The presence of anchorPos alone decides the branch; the dimension string is read
        // alongside it, matching how serializeNBT writes the two together.
        if (tag.method_10545("anchorPos")) {
            this.anchorPos = class_2338.method_10092(tag.method_10537("anchorPos"));
            this.anchorDim = tag.method_10558("anchorDim");
        } else {
            this.anchorPos = null;
            this.anchorDim = null;
        }
    }

    @Nullable
    public class_2960 getAnchorDimLocation() {
        // Returns null when no anchor dimension is stored, otherwise the parsed form of the saved
        // string.
        return anchorDim == null ? null : class_2960.method_12829(anchorDim);
    }
}
