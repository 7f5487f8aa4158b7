/*
 * Runs abilities on the server in two ways: a one-shot request that either fires an ability or
 * turns its toggle off, and a per-tick pass that charges toggle upkeep and runs their tick
 * effects. Both paths read and change the player's RadiantData and call RadiantPlayer.sync when
 * something changed. Costs, cooldowns and upkeep come from the Ability methods, and abilities are
 * looked up through AbilityRegistry.
 */
package com.melretec.ability;

import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;

import java.util.HashSet;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Server-side activation gate: validates unlock, ideal, cooldown, cost and
 * corruption state, then delegates to the ability's activate() implementation.
 */
public final class AbilityHandler {
    private AbilityHandler() {}

    /**
     * An unknown id, or an ability that does not match the player's bond, returns without any
     * message. The checks that fail visibly each send a short message and stop.
     */
    public static void tryActivate(class_3222 player, String abilityId) {
        Ability ability = AbilityRegistry.get(abilityId);
        if (ability == null) return;
        RadiantData data = RadiantPlayer.get(player);

        // Void abilities need a corrupted bond; order abilities need the matching, uncorrupted order.
        if (ability instanceof VoidAbility) {
            if (!data.hasOrder() || !data.isCorrupted()) return;
        } else if (data.getOrder() != ability.getOrder() || data.isCorrupted()) {
            return;
        }

        if (!ability.isUnlocked(data)) {
            player.method_7353(class_2561.method_43471("message.melretec.ability_locked")
                    .method_27692(class_124.field_1061), true);
            return;
        }

        long gameTime = player.method_51469().method_8510();

        // Toggle off if already active.
        if (ability.isToggle() && data.isToggled(abilityId)) {
            data.setToggled(abilityId, false);
            ability.onToggleOff(player, data);
            RadiantPlayer.sync(player);
            return;
        }

        if (data.isOnCooldown(abilityId, gameTime)) {
            player.method_7353(class_2561.method_43471("message.melretec.on_cooldown")
                    .method_27692(class_124.field_1080), true);
            return;
        }

        // The cost is worked out once. The same value is checked here and then consumed after a
        // successful activation.
        int cost = ability.cost(data);
        // When free, melretec is neither checked nor consumed, but cooldown, toggle state and
        // mastery still apply.
        boolean free = player.method_7337();
        if (!free && data.getMelretec() < cost) {
            player.method_7353(class_2561.method_43471("message.melretec.not_enough_light")
                    .method_27692(class_124.field_1075), true);
            return;
        }

        // A false result leaves melretec, cooldown, toggle state and mastery unchanged.
        boolean success = ability.activate(player, data);
        if (!success) return;

        if (!free) {
            data.consumeMelretec(cost);
        }
        // The cooldown is stored as an absolute game time: a cooldown of 60 at time 1000 expires
        // at 1060.
        data.setCooldown(abilityId, gameTime + ability.cooldown(data));
        if (ability.isToggle()) {
            data.setToggled(abilityId, true);
        }

        // Mastery growth, boosted by the order's mastery skill nodes.
        float xpMult = 1f;
        // Void abilities have no order, so they never get a mastery boost.
        if (ability.getOrder() != null) {
            String orderId = ability.getOrder().getId();
            // Example: with both nodes the multiplier is 2.5, so a mastery gain of 4 per use
            // becomes 10.
            if (data.hasSkill(orderId + ":mastery_1")) xpMult += 0.5f;
            if (data.hasSkill(orderId + ":mastery_2")) xpMult += 1f;
        }
        int levelsGained = data.addMasteryXp(abilityId, Math.round(ability.getMasteryPerUse() * xpMult));
        data.addOathStat("abilities_used", 1);
        if (levelsGained > 0) {
            player.method_7353(class_2561.method_43469("message.melretec.mastery_up",
                    ability.getDisplayName(), data.getMasteryLevel(abilityId))
                    .method_27692(class_124.field_1065), false);
        }
        RadiantPlayer.sync(player);
    }

    /** Drains per-second upkeep for active toggles and runs their tick effects. */
    public static void tickToggles(class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        // Players without an order, or with no active toggles, are skipped before any game-time
        // lookup.
        if (!data.hasOrder() || data.getActiveToggles().isEmpty()) return;
        long gameTime = player.method_51469().method_8510();
        boolean dirty = false;
        // Iterates a copy because setToggled changes the active set inside the loop.
        for (String abilityId : new HashSet<>(data.getActiveToggles())) {
            Ability ability = AbilityRegistry.get(abilityId);
            // Ids that no longer resolve to a toggle ability are switched off without calling
            // their off hook.
            if (ability == null || !ability.isToggle()) {
                data.setToggled(abilityId, false);
                dirty = true;
                continue;
            }
            // Upkeep is charged once every 20 ticks, and players passing the method_7337 check are
            // never charged. A toggle that cannot pay is switched off, and its tick hook is
            // skipped for that tick.
            if (gameTime % 20 == 0 && !player.method_7337()) {
                int drain = ability.toggleCostPerSecond(data);
                if (!data.consumeMelretec(drain)) {
                    // Out of light: toggle collapses.
                    data.setToggled(abilityId, false);
                    ability.onToggleOff(player, data);
                    player.method_7353(class_2561.method_43471("message.melretec.light_exhausted")
                            .method_27692(class_124.field_1075), true);
                    dirty = true;
                    continue;
                }
                dirty = true;
            }
            // Runs on every tick for each toggle still active, including the tick on which upkeep
            // was charged.
            ability.onToggleTick(player, data, gameTime);
        }
        if (dirty) {
            RadiantPlayer.sync(player);
        }
    }
}
