/*
 * Places oathgates by using the item on a ground block. Each test checks the server's OathgateData
 * alongside the gate screen the player sees. Travel, renaming and removal go through that screen
 * or a packet handler, and OathgateData is read afterward to see which gates remain.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.client.ClientRadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.gate.OathgateData;
import com.melretec.network.PacketHandlers;
import com.melretec.oath.OathStats;

import java.util.List;

import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** Oathgates: placing, the gate screen, travel across worlds, renaming and removal. */
class GateTest {
    private static final String OW = "minecraft:overworld";

    /** Places an oathgate on the ground block at x 63 z; returns what was printed. */
    private static String place(Console c, int x, int z) {
        // Using the item on the block at y 63 puts the gate one above, at y 64.
        return c.run("/give Player melretec:oathgate", "useon " + x + " 63 " + z);
    }

    private static OathgateData gates(Console c) {
        return OathgateData.get(c.game.getServer());
    }

    @Test
    void aPlacedGateJoinsTheNetworkAndOpensItsScreen() {
        Console c = new Console();
        assertTrue(place(c, 0, 3).contains("The Oathgate joins the network."));
        // The first gate is named Oathgate 1 and recorded at 0 64 3 in the overworld.
        assertEquals(List.of(new OathgateData.Gate("Oathgate 1", OW, new class_2338(0, 64, 3))), gates(c).getGates());
        String refused = c.run("useon 0 64 3", "tick", "screen");
        // A player with no order is refused, and no screen opens.
        assertTrue(refused.contains("Only a Radiant of an order can use an Oathgate.") && !refused.contains("Screen: Oathgate"), refused);

        c.run("/radiant order set Player windrunner");
        String alone = c.run("useon 0 64 3", "tick", "screen");
        // With a single gate, the screen says no others are known.
        assertTrue(alone.contains("Screen: Oathgate") && alone.contains("No other Oathgates are known."), alone);
        place(c, 2, 3);
        String two = c.run("useon 0 64 3", "tick", "screen");
        // The used gate's name is in the edit field, and the second gate is listed with its
        // position.
        assertTrue(two.contains("field \"Oathgate 1\"") && two.contains("[Oathgate 2  [2, 64, 3]]"), two);
        assertFalse(two.contains("No other Oathgates"), two);
    }

    @Test
    void aDestinationTakesThePlayerAcrossWorldsUnlessFarOrGone() {
        Console c = new Console();
        place(c, 0, 3);
        c.run("dim the_nether");
        place(c, 0, 0);
        // The player at z 12 is 9 blocks from the gate at z 3.
        c.run("dim overworld", "/radiant order set Player windrunner", "/tp 0 64 12", "useon 0 64 3", "tick", "click Oathgate 2", "tick");
        // The player is still in the overworld, so the far gate was refused.
        assertEquals(OW, c.player().method_37908().method_27983().method_29177().toString(), "a gate 9 blocks away is refused");

        c.run("/tp 0 64 4");
        // Seven skill points are set here so the client copy can be checked after the world
        // change.
        RadiantPlayer.get(c.player()).setSkillPoints(7);
        c.run("useon 0 64 3", "tick", "click Oathgate 2", "tick 2");
        // From z 4, one block from the gate, the player does reach the nether.
        assertEquals("minecraft:the_nether", c.player().method_37908().method_27983().method_29177().toString());
        // The player arrives at 0 65 0, one above the nether gate at 0 64 0.
        assertEquals(new class_2338(0, 65, 0), c.player().method_24515());
        assertEquals(1, RadiantPlayer.get(c.player()).getOathStat(OathStats.DIMENSIONS_VISITED));
        assertEquals(7, ClientRadiantData.get().getSkillPoints(), "the world change syncs the client");

        // A gate still listed whose block no longer stands (e.g. a world edited outside the game).
        gates(c).addGate("Lost", OW, new class_2338(5, 64, 5));
        // Uses the nether gate and picks the listed gate with no block behind it.
        String gone = c.run("useon 0 64 0", "tick", "click Lost", "tick");
        assertTrue(gone.contains("[actionbar] That Oathgate no longer stands."), gone);
        // The missing gate is dropped from the data.
        assertNull(gates(c).gateAt(OW, new class_2338(5, 64, 5)));
        // The player has not moved.
        assertEquals(new class_2338(0, 65, 0), c.player().method_24515());
    }

    @Test
    void renamingAndRemovingGates() {
        Console c = new Console();
        c.run("/radiant order set Player windrunner");
        place(c, 0, 3);
        place(c, 2, 3);
        // Renames the first gate to Windgate.
        c.run("useon 0 64 3", "tick", "type Windgate", "click Rename", "tick");
        assertTrue(c.run("useon 0 64 3", "tick", "screen").contains("field \"Windgate\""));
        // A name of spaces only is sent through the Rename button.
        c.run("type   ", "click Rename", "tick");
        // A 33 character name is sent straight to the handler.
        PacketHandlers.oathgateRename(c.player(), new class_2338(0, 64, 3), "x".repeat(33));
        // Both names are refused, so the gate is still Windgate.
        assertTrue(c.run("useon 0 64 3", "tick", "screen").contains("field \"Windgate\""), "empty and over-long names are refused");

        // Replacing the second gate's block with stone removes it from the network.
        assertTrue(c.run("/setblock 2 64 3 minecraft:stone").contains("Changed the block"));
        String left = c.run("useon 0 64 3", "tick", "screen");
        assertTrue(left.contains("No other Oathgates are known.") && !left.contains("Oathgate 2"), left);
        // Clearing the first gate's block leaves no gates at all.
        c.run("/setblock 0 64 3 minecraft:air");
        assertTrue(gates(c).getGates().isEmpty());
    }
}
