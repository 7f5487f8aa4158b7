/*
 * Covers two kinds of persistence. The first test kills a fully summoned Windrunner and checks
 * that after respawn the order, Ideal and skill points come across to the new player object, while
 * the summoned blade and plate, the toggles and the Melretec do not. The second test builds up a
 * Stoneward with two oathgates in two dimensions, saves and quits, then opens a new console on the
 * same world folder. It checks that the info line, the dimension, the gates, the world time and
 * the next storm time all come back.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.client.ClientRadiantData;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.gate.OathgateData;
import com.melretec.registry.ModBlocks;
import com.melretec.storm.HighstormData;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Death and respawn, and a restart on the same world folder. */
class PersistenceTest {

    @Test
    void respawnCopiesTheRadiantDataButNotTheSummonedShards() {
        Console c = new Console();
        // Binds a Fifth-Ideal Windrunner with full Melretec, closes the screen and summons both
        // blade and plate, giving each two ticks to appear.
        c.run("/radiant order set Player windrunner", "/radiant ideal set Player 5", "/radiant melretec fill Player",
                "tick", "esc", "key summon_blade", "tick 2", "key summon_plate", "tick 2");
        class_3222 old = c.player();
        RadiantData before = RadiantPlayer.get(old);
        // Set directly so the test can see that respawn drops active toggles.
        before.setToggled("windrunner_gravity_flight", true);
        assertTrue(before.isBladeSummoned() && before.isPlateSummoned());

        c.run("/kill Player", "tick");
        // Between death and respawn, the client copy still shows the plate and a nonzero reserve.
        assertTrue(ClientRadiantData.get().isPlateSummoned() && ClientRadiantData.get().getMelretec() > 0);
        // After respawn the reserve is empty against a cap of 900, while the order and Ideal
        // remain.
        assertTrue(c.run("respawn", "tick", "/radiant info").contains("Windrunner, Fifth Ideal | Melretec 0/900"));
        RadiantData after = RadiantPlayer.get(c.player());
        // A respawn makes a new player object, so the data has to have been copied across rather
        // than kept.
        assertTrue(c.player() != old && after.getSkillPoints() == before.getSkillPoints() && after.getIdeal() == 5);
        // The summons and the toggle set before death are all cleared on the new player.
        assertFalse(after.isBladeSummoned() || after.isPlateSummoned() || !after.getActiveToggles().isEmpty());
        assertEquals(0, ClientRadiantData.get().getMelretec());
        assertFalse(ClientRadiantData.get().isPlateSummoned());
    }

    @Test
    void aRestartOnTheSameFolderBringsEverythingBack() {
        Console c = new Console();
        // Places one oathgate in the overworld and one in the Nether, then leaves the player in
        // the Nether.
        c.run("/radiant order set Player stoneward", "/radiant ideal set Player 3", "/radiant melretec set Player 123",
                "/radiant skillpoints add Player 5", "/give Player melretec:oathgate", "useon 0 63 3", "dim the_nether",
                "/give Player melretec:oathgate", "useon 0 63 0", "tick 40");
        String info = c.run("/radiant info");
        // Read before the save so the restarted world can be compared against it.
        long next = storm(c).nextStormTime;
        long time = c.game.getServer().method_30002().method_8510();
        // Five ticks pass after the save, so the world time checked later has to be past time + 5.
        c.run("save", "tick 5", "quit");

        // Shows that nothing leaks through shared state: a console with no folder starts unbound.
        assertTrue(new Console().run("/radiant info").contains("not bound"), "a fresh folder has none of it");
        // Reopens the folder the first console saved to.
        Console again = new Console(c.world);
        assertEquals(info, again.run("/radiant info"));
        // Pins what the saved state holds: 123 set earlier reads 121 here, and the 5 added points
        // give 17.
        assertTrue(info.contains("Stoneward, Third Ideal | Melretec 121/700 | Mastery levels 0 | Skill points 17"), info);
        assertEquals("minecraft:the_nether", again.player().method_37908().method_27983().method_29177().toString());
        assertEquals(2, OathgateData.get(again.game.getServer()).getGates().size());
        // Using the item on y 63 put the gate block at y 64.
        assertTrue(again.player().method_51469().method_8320(new class_2338(0, 64, 0)).method_27852(ModBlocks.OATHGATE.get()));
        String screen = again.run("useon 0 64 0", "tick", "screen");
        // The gates get numbered names, and the screen of gate 2 lists gate 1 with its position.
        assertTrue(screen.contains("field \"Oathgate 2\"") && screen.contains("[Oathgate 1  [0, 64, 3]]"), screen);
        class_3218 overworld = again.game.getServer().method_30002();
        assertTrue(overworld.method_8510() > time + 5, "the world's time goes on");
        // The next highstorm time is saved rather than drawn again on load.
        assertEquals(next, storm(again).nextStormTime);
    }

    /**
     * Loads the overworld's saved HighstormData under its name; create is used when none is
     * stored.
     */
    private static HighstormData storm(Console c) {
        return c.game.getServer().method_30002().method_17983().method_17924(HighstormData::load, HighstormData::create, HighstormData.NAME);
    }
}
