/*
 * Registers the "radiant" command tree with Brigadier and carries out each subcommand against a
 * player's RadiantData. Every executor reads the data through RadiantPlayer.get, changes it
 * directly or through OathManager, HighstormManager or AbilityRegistry, and calls
 * RadiantPlayer.sync when it has edited the data itself. Each executor returns 1 after reporting
 * success through method_9226, or 0 after reporting a problem through method_9213. Apart from the
 * bare "info" form, every branch is gated by a requires check of method_9259(2).
 */
package com.melretec.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.network.ModNetwork;
import com.melretec.network.packets.OpenOrderSelectionPacket;
import com.melretec.oath.OathManager;
import com.melretec.oath.OathRequirement;
import com.melretec.oath.Oaths;
import com.melretec.storm.HighstormManager;

import java.util.Arrays;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * A static holder that is never instantiated; its only entry point is register, which wires each
 * literal and argument node to one of the private executors below.
 */
public final class RadiantCommand {
    private RadiantCommand() {
    }

    /**
     * Suggests the id of each RadiantOrder constant while the "order" argument is being typed.
     * Input that is not one of these ids is still accepted by the parser and is only rejected
     * later in setOrder.
     */
    private static final SuggestionProvider<class_2168> ORDER_SUGGESTIONS = (ctx, builder) -> class_2172.method_9264(
            Arrays.stream(RadiantOrder.values()).map(RadiantOrder::getId), builder);

    /**
     * Builds one literal tree, so every path starts with "radiant". The "info" and "trigger fused"
     * branches can run with no player argument, and then act on the source's own player from
     * method_9207. Adding a player argument to "info" adds a second method_9259(2) check. Numeric
     * arguments are range-checked by Brigadier before any executor runs: ideal is 1 to 5, a
     * melretec amount is 0 or more, and xp and skill points are 1 or more.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.<class_2168>method_9247("radiant")
                .then(class_2170.<class_2168>method_9247("info")
                        .executes(ctx -> info(ctx.getSource(), ctx.getSource().method_9207()))
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .requires(src -> src.method_9259(2))
                                .executes(ctx -> info(ctx.getSource(), class_2186.method_9315(ctx, "player")))))
                .then(class_2170.<class_2168>method_9247("order")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.<class_2168>method_9247("set")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("order", StringArgumentType.word())
                                                .suggests(ORDER_SUGGESTIONS)
                                                .executes(ctx -> setOrder(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "player"),
                                                        StringArgumentType.getString(ctx, "order"))))))
                        .then(class_2170.<class_2168>method_9247("clear")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(ctx -> clearOrder(ctx.getSource(),
                                                class_2186.method_9315(ctx, "player"))))))
                .then(class_2170.<class_2168>method_9247("ideal")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.<class_2168>method_9247("set")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("ideal", IntegerArgumentType.integer(1, 5))
                                                .executes(ctx -> setIdeal(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "player"),
                                                        IntegerArgumentType.getInteger(ctx, "ideal")))))))
                .then(class_2170.<class_2168>method_9247("melretec")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.<class_2168>method_9247("fill")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(ctx -> fillMelretec(ctx.getSource(),
                                                class_2186.method_9315(ctx, "player")))))
                        .then(class_2170.<class_2168>method_9247("set")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                .executes(ctx -> setMelretec(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "player"),
                                                        IntegerArgumentType.getInteger(ctx, "amount")))))))
                .then(class_2170.<class_2168>method_9247("mastery")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.<class_2168>method_9247("addall")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("xp", IntegerArgumentType.integer(1))
                                                .executes(ctx -> addMastery(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "player"),
                                                        IntegerArgumentType.getInteger(ctx, "xp"))))))
                        .then(class_2170.<class_2168>method_9247("max")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(ctx -> maxMastery(ctx.getSource(),
                                                class_2186.method_9315(ctx, "player"))))))
                .then(class_2170.<class_2168>method_9247("skillpoints")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.<class_2168>method_9247("add")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> addSkillPoints(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "player"),
                                                        IntegerArgumentType.getInteger(ctx, "amount")))))))
                .then(class_2170.<class_2168>method_9247("progress")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.<class_2168>method_9247("complete")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(ctx -> completeProgress(ctx.getSource(),
                                                class_2186.method_9315(ctx, "player"))))))
                .then(class_2170.<class_2168>method_9247("trigger")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.<class_2168>method_9247("highstorm")
                                .executes(ctx -> triggerHighstorm(ctx.getSource())))
                        .then(class_2170.<class_2168>method_9247("fused")
                                .executes(ctx -> triggerFused(ctx.getSource(),
                                        ctx.getSource().method_9207()))
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .executes(ctx -> triggerFused(ctx.getSource(),
                                                class_2186.method_9315(ctx, "player")))))));
    }

    /**
     * Reports a player's order, ideal, melretec, mastery and skill points as one formatted line.
     */
    private static int info(class_2168 source, class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        // A player with no order gets the no_order message and a result of 0, so getOrder is never
        // read when it has nothing to return.
        if (!data.hasOrder()) {
            source.method_9226(() -> class_2561.method_43469("command.melretec.no_order", player.method_5476()), false);
            return 0;
        }
        RadiantOrder order = data.getOrder();
        // The ideal number is passed through OathManager.ordinal before it is printed, and
        // melretec is shown as current over maximum.
        source.method_9226(() -> class_2561.method_43470(
                String.format("%s — %s, %s %s | Melretec %d/%d | Mastery levels %d | Skill points %d",
                        player.method_7334().getName(),
                        order.getDisplayName(),
                        OathManager.ordinal(data.getIdeal()),
                        order.getOathNoun(),
                        data.getMelretec(), data.getMaxMelretec(),
                        data.getTotalMasteryLevels(),
                        data.getSkillPoints())
        ).method_27692(class_124.field_1075), false);
        return 1;
    }

    /**
     * The typed id is lowercased before RadiantOrder.byId looks it up, so different letter cases
     * of a valid id still resolve. An unknown id returns 0 and leaves the player unchanged.
     */
    private static int setOrder(class_2168 source, class_3222 player, String orderId) {
        RadiantOrder order = RadiantOrder.byId(orderId.toLowerCase());
        if (order == null) {
            source.method_9213(class_2561.method_43469("command.melretec.unknown_order", orderId));
            return 0;
        }
        // The change is made entirely by OathManager.joinOrder; this method neither edits the data
        // nor syncs it.
        OathManager.joinOrder(player, order);
        source.method_9226(() -> class_2561.method_43469(
                "command.melretec.order_set", player.method_5476(), order.getDisplayName()), true);
        return 1;
    }

    /**
     * Works even when the player has no order, because nothing is checked before
     * resetForNewOrder(null) runs.
     */
    private static int clearOrder(class_2168 source, class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        data.resetForNewOrder(null);
        // The cleared data is synced before the packet is sent, so the reset state goes out ahead
        // of the request to reopen the selection screen.
        RadiantPlayer.sync(player);
        // Fire the order-selection screen again so they can choose fresh
        ModNetwork.sendToClient(player, new OpenOrderSelectionPacket());
        source.method_9226(() -> class_2561.method_43469(
                "command.melretec.order_cleared", player.method_5476()), true);
        return 1;
    }

    /**
     * The ideal is already limited to 1 to 5 by the argument type. A player without an order is
     * turned away with result 0 before OathManager.advanceIdeal is called, and false is passed as
     * its third argument.
     */
    private static int setIdeal(class_2168 source, class_3222 player, int ideal) {
        RadiantData data = RadiantPlayer.get(player);
        if (!data.hasOrder()) {
            source.method_9213(class_2561.method_43469("command.melretec.no_order", player.method_5476()));
            return 0;
        }
        OathManager.advanceIdeal(player, ideal, false);
        source.method_9226(() -> class_2561.method_43469(
                "command.melretec.ideal_set", player.method_5476(), ideal), true);
        return 1;
    }

    /**
     * Sets melretec to exactly the value getMaxMelretec returns at that moment, then syncs it.
     */
    private static int fillMelretec(class_2168 source, class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        data.setMelretec(data.getMaxMelretec());
        RadiantPlayer.sync(player);
        source.method_9226(() -> class_2561.method_43469(
                "command.melretec.light_filled", player.method_5476()), true);
        return 1;
    }

    /**
     * The argument only guarantees the amount is not negative; any upper limit depends on
     * setMelretec.
     */
    private static int setMelretec(class_2168 source, class_3222 player, int amount) {
        RadiantData data = RadiantPlayer.get(player);
        data.setMelretec(amount);
        RadiantPlayer.sync(player);
        // The message reads the stored value back instead of echoing amount, so it shows what
        // setMelretec actually kept.
        source.method_9226(() -> class_2561.method_43469(
                "command.melretec.light_set", player.method_5476(), data.getMelretec()), true);
        return 1;
    }

    /**
     * Adds the same xp to each ability that AbilityRegistry lists for the player's order. For
     * example, xp 50 across four abilities adds 200 in total. The data is synced once, after the
     * loop, not once per ability.
     */
    private static int addMastery(class_2168 source, class_3222 player, int xp) {
        RadiantData data = RadiantPlayer.get(player);
        if (!data.hasOrder()) {
            source.method_9213(class_2561.method_43469("command.melretec.no_order", player.method_5476()));
            return 0;
        }
        for (Ability ability : AbilityRegistry.forOrder(data.getOrder())) {
            data.addMasteryXp(ability.getId(), xp);
        }
        RadiantPlayer.sync(player);
        source.method_9226(
                () -> class_2561.method_43469("command.melretec.mastery_added", xp, player.method_5476()), true);
        return 1;
    }

    /**
     * Going through addMastery keeps its no-order check and single sync. The feedback message then
     * reports the computed level-10 XP figure as the amount that was added.
     */
    private static int maxMastery(class_2168 source, class_3222 player) {
        // Gives every ability of the order the XP needed for mastery level 10
        return addMastery(source, player, RadiantData.xpForMasteryLevel(10));
    }

    /**
     * Unlike the mastery commands, this does not check for an order, so points can be given to a
     * player without one.
     */
    private static int addSkillPoints(class_2168 source, class_3222 player, int amount) {
        RadiantData data = RadiantPlayer.get(player);
        data.addSkillPoints(amount);
        RadiantPlayer.sync(player);
        source.method_9226(() -> class_2561.method_43469(
                "command.melretec.points_added", amount, player.method_5476()), true);
        return 1;
    }

    /**
     * Starts the highstorm on the world returned by method_30002 of the source's server, not on
     * the world the source happens to be in. It takes no player and always returns 1.
     */
    private static int triggerHighstorm(class_2168 source) {
        HighstormManager.startNow(source.method_9211().method_30002());
        source.method_9226(() -> class_2561.method_43471("command.melretec.highstorm_triggered"), true);
        return 1;
    }

    /**
     * Passes a single player to HighstormManager.spawnAttackWave. Without a player argument the
     * target is the player running the command.
     */
    private static int triggerFused(class_2168 source, class_3222 player) {
        HighstormManager.spawnAttackWave(player);
        source.method_9226(() -> class_2561.method_43469(
                "command.melretec.fused_triggered", player.method_5476()), true);
        return 1;
    }

    /**
     * Fills every requirement of the player's next ideal so it counts as met, but it never raises
     * the ideal itself.
     */
    private static int completeProgress(class_2168 source, class_3222 player) {
        RadiantData data = RadiantPlayer.get(player);
        // Both "no order" and "already at ideal 5" lead to the same progress_maxed message and a
        // result of 0.
        if (!data.hasOrder() || data.getIdeal() >= 5) {
            source.method_9213(class_2561.method_43469("command.melretec.progress_maxed", player.method_5476()));
            return 0;
        }
        // Requirements are looked up for the next ideal. A player at ideal 2 gets the requirements
        // of ideal 3.
        for (OathRequirement req : Oaths.requirementsFor(data.getOrder(), data.getIdeal() + 1)) {
            // total_mastery has no stored stat to set here. It is derived from ability mastery, so
            // it has to be met by adding XP instead.
            if (req.statKey().equals("total_mastery")) {
                if (data.getTotalMasteryLevels() < req.target()) {
                    // Add mastery to hit the target
                    for (Ability ability : AbilityRegistry.forOrder(data.getOrder())) {
                        // Each pass gives one ability enough XP for mastery level 10, working in
                        // AbilityRegistry order. For example, with a target of 12 and a current
                        // total of 3, abilities are raised one at a time until the total reaches
                        // 12, and the rest are left alone.
                        data.addMasteryXp(ability.getId(), RadiantData.xpForMasteryLevel(10));
                        // Checking after each ability stops the loop once the target is met, so no
                        // more abilities are raised than needed.
                        if (data.getTotalMasteryLevels() >= req.target()) break;
                    }
                }
            } else {
                // Taking the larger value means a stat is never lowered. With a target of 5, a
                // current value of 2 becomes 5, while a current value of 8 stays 8.
                data.setOathStat(req.statKey(), Math.max(req.target(), req.current(data)));
            }
        }
        // One sync covers all the stat and mastery changes made in the loop above.
        RadiantPlayer.sync(player);
        source.method_9226(() -> class_2561.method_43469(
                "command.melretec.progress_completed", player.method_5476()), true);
        return 1;
    }
}
