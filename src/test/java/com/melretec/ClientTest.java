/*
 * Drives the client side from Console lines. Keys open the power menu and skill tree, clicks act
 * by label or screen coordinates, and "screen" and "hud" print what is drawn. Each test then reads
 * the server's RadiantData, and sometimes ClientRadiantData, to see that a click reached the
 * server and came back to the client. After an order is set, "tick", "esc" closes the order screen
 * before any other screen is opened.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.client.ClientRadiantData;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.entity.FusedEntity;
import com.melretec.oath.OathStats;

import org.junit.jupiter.api.Test;

/** The client: power menu tabs, keys, the HUD and the oathgate screen, driven from the console. */
class ClientTest {

    @Test
    void powerMenuListsTheKitAndAssignsAndClearsSlots() {
        Console c = new Console();
        c.run("/radiant order set Player stoneward", "tick", "esc", "key power_menu", "tick");
        String screen = c.run("screen");
        // A First Ideal stoneward starts with 0 of 500 Melretec and 2 skill points.
        assertTrue(screen.contains("Stoneward  •  First Ideal  •  ✦ 0/500  •  2 SP"), screen);
        // Stoneskin shows mastery 0, a cost of 40 and a 2 second cooldown.
        assertTrue(screen.contains("text \"Stoneskin\"") && screen.contains("text \"M0\"") && screen.contains("text \"✦40  ⌛2s\""), screen);
        // Ground Slam is locked until the Second Ideal, and its R button is inactive.
        assertTrue(screen.contains("text \"Ground Slam\"") && screen.contains("text \"🔒 Second Ideal\"") && screen.contains("[R] (inactive)"), screen);

        RadiantData server = RadiantPlayer.get(c.player());
        // Clicking G assigns the highlighted Stoneskin to slot index 4. The two ticks carry the
        // change to the server and back.
        c.run("click G", "tick 2");
        assertEquals("stoneward_stoneskin", server.getSlot(4));
        // The HUD then draws the Stoneskin icon at 95,205.
        assertTrue(c.run("hud").contains("texture melretec:textures/ability/stoneward_stoneskin.png at 95,205"));
        // A second click on G clears the same slot.
        c.run("click G", "tick 2");
        assertNull(server.getSlot(4));
        // Clicking Ground Slam's R at these coordinates finds no button, since the ability is
        // locked.
        assertTrue(c.run("clickat 332 116").contains("nothing there"));   // Ground Slam's R: locked
    }

    @Test
    void skillTreeBuysOnlyWhatIsOpenAndAffordable() {
        Console c = new Console();
        c.run("/radiant order set Player windrunner", "tick", "esc", "key skill_tree", "tick");
        String screen = c.run("screen");
        assertTrue(screen.contains("text \"†\"") && screen.contains("text \"⚔\"") && screen.contains("text \"☀\""), screen);
        RadiantData server = RadiantPlayer.get(c.player());
        // Buying capacity_1 leaves exactly 1 point.
        c.run("clickat 263 60", "tick");
        assertTrue(server.hasSkill("windrunner:capacity_1") && server.getSkillPoints() == 1);
        // The client copy shows the new skill after the tick.
        assertTrue(ClientRadiantData.get().hasSkill("windrunner:capacity_1"));
        // With 1 point left, this click buys nothing.
        c.run("clickat 63 60", "tick");      // mastery_1 costs 2
        // 1 + 5 = 6 points.
        c.run("/radiant skillpoints add Player 5", "tick", "clickat 113 60", "tick");  // swiftness_1 needs mastery 2
        // The swiftness_1 click leaves the points at 6.
        assertEquals(6, server.getSkillPoints());
        // Neither refused node was bought, on the server or, by the next line, on the client.
        assertFalse(server.hasSkill("windrunner:mastery_1") || server.hasSkill("windrunner:swiftness_1"));
        assertEquals(6, ClientRadiantData.get().getSkillPoints());
    }

    @Test
    void oathsTabSpeaksTheNextIdealOnceRequirementsAndReflectionAreMet() {
        Console c = new Console();
        c.run("/radiant order set Player windrunner", "tick", "esc", "key power_menu", "tick", "click Oaths");
        String screen = c.run("screen");
        // The tab lists abilities used with a count starting at 0.
        assertTrue(screen.contains("text \"Abilities used\"") && screen.contains("text \"0 / "), screen);
        // Before the requirements are met, the Speak button is inactive.
        assertTrue(c.run("click Speak").contains("is inactive"));
        // After progress is completed, the button is shown as active.
        c.run("/radiant progress complete Player", "tick");
        assertTrue(c.run("screen").contains("[Speak Your Next Oath] at"));
        // Speaking raises the player to the Second Ideal and closes the screen.
        assertTrue(c.run("click Speak", "tick").contains("has spoken the Second Ideal"));
        assertNull(c.game.getClient().currentScreen);

        RadiantData server = RadiantPlayer.get(c.player());
        c.run("/radiant progress complete Player");
        // Setting the baseline to the current use count makes the tab count uses only since the
        // last oath.
        server.setOathBaselineUses(server.getOathStat("abilities_used"));
        // Sync carries the new baseline to the client before the tab is reopened.
        RadiantPlayer.sync(c.player());
        screen = c.run("tick", "key power_menu", "tick", "click Oaths", "tick", "screen");
        // The tab shows 0 of the 15 uses needed, so Speak stays inactive even after progress
        // complete.
        assertTrue(screen.contains("text \"Abilities used since your last oath\"") && screen.contains("text \"0 / 15\"")
                && screen.contains("[Speak Your Next Oath] (inactive)"), screen);
    }

    @Test
    void oathStatsFromTheWorldReachTheOathsTab() {
        Console c = new Console();
        c.run("/radiant order set Player bondsmith", "/summon minecraft:wolf 0.5 64 2", "/summon minecraft:wolf 0.5 64 3",
                "/summon minecraft:villager 2 64 0", "tame", "tame", "trade", "tick", "esc", "key power_menu", "tick", "click Oaths");
        String screen = c.run("screen");
        // Both tamed wolves count, 2 of 2.
        assertTrue(screen.contains("text \"Animals tamed\"") && screen.contains("text \"2 / 2\""), screen);
        // The single trade also reaches the client copy.
        assertEquals(1, ClientRadiantData.get().getOathStat(OathStats.TRADES_MADE));
        c.run("esc", "/summon melretec:fused 2 66 0", "tick");
        // Kills the Fused with 100 damage from a player attack source.
        c.player().method_51469().allEntities().stream().filter(e -> e instanceof FusedEntity).findFirst().orElseThrow()
                .method_5643(c.player().method_48923().playerAttack(c.player()), 100.0F);
        c.run("tick");
        // One tick later, the kill shows on the client.
        assertEquals(1, ClientRadiantData.get().getOathStat(OathStats.FUSED_SLAIN));
        c.run("dim the_nether", "tick");
        // Entering the nether counts one dimension visited.
        assertEquals(1, ClientRadiantData.get().getOathStat(OathStats.DIMENSIONS_VISITED));
    }

    @Test
    void keysSendBreathingSummonsAndSlotsAndTheHudShowsThem() {
        Console c = new Console();
        // With no order, the HUD prints nothing beyond the echoed command.
        assertEquals("> hud\n", c.run("hud"));
        // A Fourth Ideal stoneward with full Melretec.
        c.run("/radiant order set Player stoneward", "/radiant ideal set Player 4", "/radiant melretec fill Player", "tick", "esc");
        String hud = c.run("hud");
        // The bar reads 800 / 800, Stoneskin is drawn at 7,205, and the G key label is at 101,225.
        assertTrue(hud.contains("text \"Stoneward • Fourth Ideal\"") && hud.contains("text \"800 / 800\"")
                && hud.contains("texture melretec:textures/ability/stoneward_stoneskin.png at 7,205") && hud.contains("text \"G\" at 101,225"), hud);
        // Nothing is toggled yet, so no gold border is drawn.
        assertFalse(hud.contains("gold border"));

        RadiantData server = RadiantPlayer.get(c.player());
        // The output is only the two echoed lines, with no reply.
        assertEquals("> key ability_3\n> tick\n", c.run("key ability_3", "tick"));   // an empty slot sends nothing
        // Melretec stays at 800 after the empty-slot key.
        assertEquals(800, server.getMelretec());
        // Key 1 toggles the Stoneskin in slot 1.
        c.run("key ability_1", "tick 2");
        // The gold border at 6,204 sits one pixel up and left of the icon at 7,205.
        assertTrue(server.isToggled("stoneward_stoneskin") && c.run("hud").contains("gold border at 6,204"));

        // Holding the breathe key makes the server see the player as breathing.
        c.run("hold breathe", "tick 2");
        assertTrue(server.isBreathing());
        // The flag is reset on the server alone while the key stays held.
        server.setBreathing(false);
        c.run("tick 2");
        assertFalse(server.isBreathing());   // sent on the change only, not every tick
        // The flag is set on the server alone, so only the release can clear it.
        server.setBreathing(true);
        c.run("release breathe", "tick 2");
        assertFalse(server.isBreathing());

        // After 10 ticks of summoning, the HUD shows the heart.
        c.run("key summon_blade", "tick 10");
        assertTrue(c.run("hud").contains("text \"❤\""));
        // The summon progress is not written into the saved data.
        assertFalse(server.serializeNBT().method_10545("bladeSummonProgress"));
        // 40 more ticks finish the blade before the plate key is pressed.
        c.run("tick 40", "key summon_plate", "tick 2");
        String state = c.run("state");
        // The blade must be in hand and the helmet on the head.
        assertTrue(state.contains("(hand): 1 melretec:shardblade") && state.contains("armour head: 1 melretec:shardplate_helmet"), state);
        // The heart is gone once the summon is done.
        assertFalse(c.run("hud").contains("❤"));
    }

    @Test
    void orderAndOathgateScreensShowTheirContents() {
        Console c = new Console();
        // A new player sees the order screen at once, and clicking Windrunner shows its header.
        assertTrue(c.run("click Windrunner", "screen").contains("text \"Windrunner  ✦  Honorspren  ✦  Sapphire\""));
        // Swears the order, places gates on ground blocks at x 2 and x 6, then uses the gate
        // standing at 2 64 0.
        c.run("click Swear", "tick", "/give Player melretec:oathgate 2", "useon 2 63 0", "useon 6 63 0", "tick", "useon 2 64 0", "tick");
        String screen = c.run("screen");
        // The used gate's name is in the edit field, and the other gate is listed with its
        // position.
        assertTrue(screen.contains("Screen: Oathgate") && screen.contains("field \"Oathgate 1\"")
                && screen.contains("[Rename]") && screen.contains("[Oathgate 2  [6, 64, 0]]"), screen);
    }
}
