/*
 * Runs each /radiant subcommand through Console as the operator Player and checks the chat reply.
 * It then reads RadiantData to confirm the change, or that a refused command left the data as it
 * was. A second player, Bob, joined mid-test, covers a player who is not an operator.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.entity.FusedEntity;
import com.melretec.entity.ThunderclastEntity;
import com.melretec.oath.OathManager;
import com.melretec.storm.HighstormManager;

import org.junit.jupiter.api.Test;

/** The /radiant subcommands run from the console as the operator "Player" (and a non-operator). */
class CommandTest {

    @Test
    void orderAndIdealCommandsSetClearAndRefuse() {
        Console c = new Console();
        assertTrue(c.run("/radiant order set Player skybreaker").contains("Player is now bound to the Skybreaker order."));
        RadiantData data = RadiantPlayer.get(c.player());
        // An unknown order id is refused, and the order stays Skybreaker.
        assertTrue(c.run("/radiant order set Player stormfather").contains("Unknown order: stormfather"));
        assertEquals(RadiantOrder.SKYBREAKER, data.getOrder());

        assertTrue(c.run("/radiant ideal set Player 3").contains("Set the Ideal of Player to 3."));
        String range = c.run("/radiant ideal set Player 7");
        // 7 is past the argument's upper bound of 5, so parsing fails before the command runs.
        assertTrue(range.contains("Integer must not be more than 5, found 7\n[chat] ...et Player 7<--[HERE]"), range);
        // The Ideal stays at 3.
        assertEquals(3, data.getIdeal());

        assertTrue(c.run("/radiant order clear Player").contains("Cleared the order of Player."));
        assertFalse(RadiantPlayer.get(c.player()).hasOrder());
        // Without an order, the next tick brings back the order choice screen.
        assertTrue(c.run("tick", "screen").contains("Screen: Choose Your Order"));
    }

    @Test
    void melretecMasteryAndSkillPointCommandsChangeTheStats() {
        Console c = new Console();
        c.run("/radiant order set Player windrunner");
        RadiantData data = RadiantPlayer.get(c.player());
        c.run("/radiant melretec fill Player");
        // Fill sets Melretec to exactly getMaxMelretec().
        assertEquals(data.getMaxMelretec(), data.getMelretec());
        assertTrue(c.run("/radiant melretec set Player 40").contains("Set the Melretec of Player to 40."));
        assertEquals(40, data.getMelretec());

        c.run("/radiant mastery addall Player 200");
        assertEquals(14, data.getTotalMasteryLevels()); // 200 xp is level 2 in each of 7 abilities
        c.run("/radiant mastery max Player");
        // Max gives 70 levels: 10 in each of the 7 abilities.
        assertEquals(70, data.getTotalMasteryLevels());
        int points = data.getSkillPoints();
        assertTrue(c.run("/radiant skillpoints add Player 5").contains("Gave 5 skill points to Player."));
        assertEquals(points + 5, data.getSkillPoints());
    }

    @Test
    void progressCompleteLetsEachNextIdealBeSpoken() {
        Console c = new Console();
        c.run("/radiant order set Player windrunner");
        RadiantData data = RadiantPlayer.get(c.player());
        // Each pass meets the requirements and then speaks, so the Ideal goes 2, 3, 4, 5.
        for (int ideal = 1; ideal <= 4; ideal++) {
            assertTrue(c.run("/radiant progress complete Player").contains("Met the requirements of the next Ideal for Player."));
            OathManager.trySpeakNextIdeal(c.player());
            assertEquals(ideal + 1, data.getIdeal());
        }
        // At the Fifth Ideal there is no next Ideal to complete.
        assertTrue(c.run("/radiant progress complete Player").contains("Player has no next Ideal to work toward."));
    }

    @Test
    void triggersBringTheStormAndAVoidbringerWave() {
        Console c = new Console();
        assertTrue(c.run("/radiant trigger highstorm").contains("A highstorm has been called."));
        // The storm arrives on the next tick.
        assertTrue(c.run("tick").contains("The highstorm is here!"));
        assertTrue(HighstormManager.isStorming(c.player().method_51469()));

        assertTrue(c.run("/radiant trigger fused").contains("Sent a Fused attack against Player."));
        var near = c.player().method_5829().method_1014(24);
        // The wave brings at least three Fused and exactly one Thunderclast within 24 blocks.
        assertTrue(c.player().method_51469().method_18467(FusedEntity.class, near).size() >= 3);
        assertEquals(1, c.player().method_51469().method_18467(ThunderclastEntity.class, near).size());
    }

    @Test
    void orderIdsAreSuggestedAndNonOperatorsAreRefused() {
        Console c = new Console();
        // Only order ids starting with w are suggested.
        assertTrue(c.run("suggest /radiant order set Player w").endsWith("\nwillshaper windrunner\n"));
        c.run("join Bob");
        String refused = c.run("as Bob /radiant order set Bob windrunner");
        // For Bob the set subcommand does not parse at all.
        assertTrue(refused.contains("Incorrect argument for command\n[Bob] radiant order set Bob windrunner<--[HERE]"), refused);
        // Bob may still run info, which reports that he has no order.
        assertTrue(c.run("as Bob /radiant info").contains("[Bob] Bob is not bound to an order."));
    }
}
