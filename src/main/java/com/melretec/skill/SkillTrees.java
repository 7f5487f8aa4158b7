/*
 * Builds one fixed skill tree per RadiantOrder and indexes its nodes two ways: by Order, as an
 * ordered list for layout, and by full id, for lookups of a single node. Both maps are filled
 * lazily by bootstrap, which forOrder and getNode call before every read, so callers never need to
 * initialise anything first. Each Order gets the same node keys and gates, and only the id prefix
 * differs. Prerequisite and exclusive links are stored as id strings, so a node can name another
 * one that is added later in the same loop.
 */
package com.melretec.skill;

import com.melretec.core.RadiantOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Skill trees for every Order, authored in code. Each tree is laid out in columns:
 * <ul>
 *   <li>{@code x=0}: ability spine (rows 1-6) — abilities 3→4→5→6→7→True Radiant.</li>
 *   <li>{@code x=-1..-3}: potency, swiftness and mastery branches (left).</li>
 *   <li>{@code x=+1..+3}: capacity, efficiency and resilience branches (right).</li>
 * </ul>
 * Ideal gates and mastery gates keep nodes locked regardless of available points.
 */
public final class SkillTrees {

    /**
     * Per-Order node lists, kept in the order the nodes were added; each stored list is wrapped as
     * unmodifiable.
     */
    private static final Map<RadiantOrder, List<SkillNode>> TREES = new EnumMap<>(RadiantOrder.class);
    /**
     * Flat index across all Orders; keys cannot collide between Orders because every id carries
     * its Order prefix.
     */
    private static final Map<String, SkillNode> BY_ID = new HashMap<>();

    private SkillTrees() {}

    /** Builds all trees. Idempotent. */
    public static void bootstrap() {
        // A non-empty TREES means the build already ran, so repeated calls do nothing.
        if (!TREES.isEmpty()) return;

        for (RadiantOrder order : RadiantOrder.values()) {
            String o = order.getId();
            List<SkillNode> nodes = new ArrayList<>();

            // Ability spine (x = 0)
            nodes.add(node(o, "ability_3", 2, 2, 2, null, null, 0, 1));
            nodes.add(node(o, "ability_4", 2, 2, 6, o + ":ability_3", null, 0, 2));
            nodes.add(node(o, "ability_5", 3, 3, 12, o + ":ability_4", null, 0, 3));
            nodes.add(node(o, "ability_6", 3, 4, 20, o + ":ability_5", null, 0, 4));
            nodes.add(node(o, "ability_7", 4, 5, 30, o + ":ability_6", null, 0, 5));
            nodes.add(node(o, "true_radiant", 8, 5, 45, o + ":ability_7", null, 0, 6));

            // Potency branch (x = -1)
            nodes.add(node(o, "potency_1", 2, 2, 4, null, null, -1, 1));
            nodes.add(node(o, "potency_2", 3, 3, 15, o + ":potency_1", null, -1, 2));
            nodes.add(node(o, "potency_3", 4, 4, 28, o + ":potency_2", null, -1, 3));
            // path_storm and path_shelter name each other as exclusive, so SkillNode's
            // exclusiveWith check blocks either one once the other is owned. path_radiance and
            // path_depth are paired the same way.
            nodes.add(node(o, "path_storm", 5, 4, 30, o + ":potency_3", o + ":path_shelter", -1, 5));

            // Swiftness branch (x = -2)
            nodes.add(node(o, "swiftness_1", 2, 1, 2, null, null, -2, 1));
            nodes.add(node(o, "swiftness_2", 3, 3, 12, o + ":swiftness_1", null, -2, 2));
            nodes.add(node(o, "swiftness_3", 4, 4, 24, o + ":swiftness_2", null, -2, 3));
            nodes.add(node(o, "path_radiance", 5, 4, 32, o + ":swiftness_3", o + ":path_depth", -2, 5));

            // Mastery branch (x = -3)
            nodes.add(node(o, "mastery_1", 2, 1, 0, null, null, -3, 1));
            nodes.add(node(o, "mastery_2", 3, 2, 10, o + ":mastery_1", null, -3, 2));
            // shard_bond sits at row 4 with no row-3 node in this column, so its prerequisite is
            // mastery_2 directly.
            nodes.add(node(o, "shard_bond", 3, 3, 15, o + ":mastery_2", null, -3, 4));

            // Capacity branch (x = +1)
            nodes.add(node(o, "capacity_1", 1, 1, 0, null, null, 1, 1));
            nodes.add(node(o, "capacity_2", 2, 2, 5, o + ":capacity_1", null, 1, 2));
            nodes.add(node(o, "capacity_3", 3, 3, 14, o + ":capacity_2", null, 1, 3));
            nodes.add(node(o, "capacity_4", 4, 4, 26, o + ":capacity_3", null, 1, 4));
            // Mutually exclusive with path_storm
            nodes.add(node(o, "path_shelter", 5, 4, 30, o + ":capacity_3", o + ":path_storm", 1, 5));

            // Efficiency branch (x = +2)
            nodes.add(node(o, "efficiency_1", 2, 1, 3, null, null, 2, 1));
            nodes.add(node(o, "efficiency_2", 3, 3, 12, o + ":efficiency_1", null, 2, 2));
            nodes.add(node(o, "efficiency_3", 4, 4, 24, o + ":efficiency_2", null, 2, 3));
            nodes.add(node(o, "path_depth", 5, 4, 32, o + ":efficiency_3", o + ":path_radiance", 2, 5));

            // Resilience branch (x = +3): retention, healing, plate ward
            nodes.add(node(o, "retention_1", 2, 2, 8, null, null, 3, 1));
            nodes.add(node(o, "retention_2", 3, 3, 16, o + ":retention_1", null, 3, 2));
            nodes.add(node(o, "healing_1", 2, 2, 6, null, null, 3, 3));
            nodes.add(node(o, "healing_2", 3, 3, 18, o + ":healing_1", null, 3, 4));
            nodes.add(node(o, "plate_ward", 3, 4, 20, o + ":retention_2", null, 3, 5));

            // Lists are published and then indexed per Order, so BY_ID holds every node of every
            // Order once the loop finishes.
            TREES.put(order, Collections.unmodifiableList(nodes));
            for (SkillNode n : nodes) {
                BY_ID.put(n.id(), n);
            }
        }
    }

    private static SkillNode node(String order, String key, int cost, int ideal, int mastery,
                                  @Nullable String prereq, @Nullable String exclusive, int x, int y) {
        // Builds the full id from the prefix, e.g. key "ability_4" becomes id o + ":ability_4"
        // with typeKey "ability_4"; prerequisite and exclusive ids are passed already prefixed.
        return new SkillNode(order + ":" + key, key, cost, ideal, mastery, prereq, exclusive, x, y);
    }

    public static List<SkillNode> forOrder(RadiantOrder order) {
        bootstrap();
        // Falls back to an empty immutable list for an Order with no stored tree.
        return TREES.getOrDefault(order, List.of());
    }

    @Nullable
    public static SkillNode getNode(String id) {
        bootstrap();
        // Returns null for any id not produced by bootstrap, including ids for keys that were
        // never defined.
        return BY_ID.get(id);
    }
}
