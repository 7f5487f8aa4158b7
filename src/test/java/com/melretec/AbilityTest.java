/*
 * Drives the ability system end to end through Console. radiant() builds a fresh game with the
 * player bound to an order and Ideal, fills their Melretec, summons a zombie and slots the named
 * abilities; press() fires one slot key and returns the printed state. Each test then asserts on
 * that text, or on the live player and entity objects the Console exposes. Slots are zero-based in
 * RadiantData but the key names are one-based, so the ability at index 0 is fired by press(c, 1).
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.ability.AbilityRegistry;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.entity.SprenEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1642;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Abilities cast through the slot keys, with their refusals, mastery and damage modifiers. */
class AbilityTest {

    /** A fresh game with the player in the order at the given Ideal, a zombie 3.5 blocks ahead and the abilities in slots 1.. */
    static Console radiant(String order, int ideal, String... abilities) {
        // The order, Ideal and fill commands all run before any slot is set. The zombie summoned
        // at 0.5 64 4 stands in front of the player and is what most aimed casts hit.
        Console c = new Console();
        c.run("/radiant order set Player " + order, "/radiant ideal set Player " + ideal, "/radiant melretec fill Player",
                "/summon minecraft:zombie 0.5 64 4");
        RadiantData data = RadiantPlayer.get(c.player());
        // Index i holds abilities[i], so the first name passed is the one on key ability_1.
        for (int i = 0; i < abilities.length; i++) {
            // The ability's skill node is unlocked before the ability is slotted, so the cast is
            // not refused as locked.
            data.unlockSkill(AbilityRegistry.get(abilities[i]).getSkillNodeId());
            data.setSlot(i, abilities[i]);
        }
        // Pushes the server-side data to the client; the order screen in the next step closes only
        // once the client has it.
        RadiantPlayer.sync(c.player());
        c.run("tick", "esc");   // the order screen of the join closes once the client knows the order
        return c;
    }

    /** Presses a slot key, lets the server run the cast and prints the state. */
    static String press(Console c, int slot) {
        // The two ticks let the server receive the key and run the cast before state prints. The
        // returned string holds the output of all three lines.
        return c.run("key ability_" + slot, "tick 2", "state");
    }

    static class_1642 zombie(Console c) {
        class_3222 p = c.player();
        // Takes the first zombie within 32 blocks of the player. radiant() summons only one.
        // get(0) throws if none is left.
        return p.method_51469().method_8390(class_1642.class, p.method_5829().method_1014(32), e -> true).get(0);
    }

    static int light(Console c) {
        // Reads the Melretec from the server copy of the player's data, not the client's.
        return RadiantPlayer.get(c.player()).getMelretec();
    }

    @Test
    void everyOrderCastsTwoAbilitiesWithAVisibleResult() {
        Console c = radiant("windrunner", 2, "windrunner_basic_lashing", "windrunner_sky_leap");
        String out = press(c, 1);
        // Slot 1 must leave the zombie above 5 on method_23321 with a positive field_1351. The
        // message carries the printed state for diagnosis.
        assertTrue(zombie(c).method_23321() > 5 && zombie(c).method_18798().field_1351 > 0, out);
        out = press(c, 2);
        assertTrue(c.player().method_23321() > 2 && out.contains("minecraft:slow_falling"), out);

        c = radiant("skybreaker", 2, "skybreaker_division_touch", "skybreaker_judgment_brand");
        // 16.0 is 4 below the zombie's 20, and the wither effect must be the first one listed.
        assertTrue(press(c, 1).contains("health 16.0, effects [minecraft:wither x2"));
        // The brand's glowing must have 599 ticks left when state prints.
        assertTrue(press(c, 2).contains("minecraft:glowing x1 599t"));

        c = radiant("dustbringer", 2, "dustbringer_searing_touch", "dustbringer_shatter_block");
        // The zombie starts at 20, so 15.0 means searing touch dealt 5.
        assertTrue(zombie(c).method_6032() == 20 && press(c, 1).contains("health 15.0"));
        // Puts a stone block between the player and the zombie for the shatter to hit.
        c.run("/setblock 0 65 3 minecraft:stone");
        out = press(c, 2);
        // The broken block must drop an item at 0.50 65, and the state must list no changed blocks
        // at all afterward.
        assertTrue(out.contains("minecraft:item at 0.50 65") && !out.contains("blocks changed"), out);
        // The single break must count exactly once toward blocks_broken.
        assertEquals(1, RadiantPlayer.get(c.player()).getOathStat("blocks_broken"));

        c = radiant("edgedancer", 2, "edgedancer_mending_hands", "edgedancer_graceful_evasion");
        // Health is dropped to 10 first, so 16.0 / 20.0 shows mending hands heals 6.
        c.player().method_6033(10);
        assertTrue(press(c, 1).contains("health 16.0 / 20.0"));
        assertTrue(press(c, 2).contains("effect minecraft:resistance x4"));

        c = radiant("truthwatcher", 1, "truthwatcher_healing_light", "truthwatcher_reveal_truth");
        // From 10, the 15.0 / 20.0 below shows healing light heals 5 at the First Ideal.
        c.player().method_6033(10);
        assertTrue(press(c, 1).contains("health 15.0 / 20.0"));
        // The zombie keeps its full 20 health and gains glowing with 299 ticks left.
        assertTrue(press(c, 2).contains("health 20.0, effects [minecraft:glowing x1 299t]"));

        c = radiant("lightweaver", 1, "lightweaver_lightweaving", "lightweaver_blinding_flash");
        // The illusion must stand at z 2.00, between the player and the zombie at z 4.
        assertTrue(press(c, 1).contains("melretec:illusion at 0.50 64.00 2.00"));
        assertTrue(press(c, 2).contains("effects [minecraft:blindness x1"));

        c = radiant("elsecaller", 1, "elsecaller_soulcast_spark", "elsecaller_blink_step");
        // The spark leaves the zombie at 14.0, 6 below 20, and marks it with glowing.
        assertTrue(press(c, 1).contains("health 14.0, effects [minecraft:glowing"));
        assertTrue(press(c, 2).contains("Player in minecraft:overworld at 0.50 65.00 14.50"));

        c = radiant("willshaper", 1, "willshaper_stone_shaping", "willshaper_flash_step");
        // This stone at 0 65 3 is what the stone shaping builds on.
        c.run("/setblock 0 65 3 minecraft:stone");
        assertTrue(press(c, 1).contains("blocks changed within 8: minecraft:stone x4"));
        // Four stone blocks are counted after shaping; the flash step must then land the player at
        // y 69 on that column at z 3.
        assertTrue(press(c, 2).contains("Player in minecraft:overworld at 0.50 69.00 3.00"), "onto the shaped column");

        c = radiant("stoneward", 4, "stoneward_stone_sanctuary", "stoneward_ground_slam");
        // At the Fourth Ideal the sanctuary raises 57 stone blocks.
        assertTrue(press(c, 1).contains("blocks changed within 8: minecraft:stone x57"));
        assertTrue(press(c, 2).contains("health 15.0, effects [minecraft:slowness x2"));
        // The sanctuary key went down 2 + 2 + 596 = 600 ticks before this state, and all 57 blocks
        // still stand; one tick later, none are listed.
        assertTrue(c.run("tick 596", "state").contains("stone x57"));
        assertFalse(c.run("tick", "state").contains("blocks changed"), "TempBlockManager puts the air back");

        c = radiant("bondsmith", 1, "bondsmith_unifying_bond", "bondsmith_adhesion_grip");
        // Unifying bond leaves health full and adds 8 absorption on top.
        assertTrue(press(c, 1).contains("health 20.0 / 20.0 (+8.0 absorption)"));
        assertTrue(press(c, 2).contains("effects [minecraft:slowness x7"));
    }

    @Test
    void skyfallStrikesWhereTheCasterLandsAndSparesTheCaster() {
        Console c = radiant("skybreaker", 5, "skybreaker_skyfall");
        // A second zombie at z 13 is added for the landing to strike.
        c.run("/summon minecraft:zombie 0.5 64 13");
        press(c, 1);
        String out = c.run("tick 60", "state");
        assertTrue(out.contains("on ground") && out.contains("health 20.0 / 20.0"), out);
        // "health 11.0" may match either zombie; it means 9 damage from 20.
        assertTrue(out.contains("health 11.0"), "9 to the zombie by the landing: " + out);
    }

    @Test
    void highstormsJudgmentWithNoFoeCallsItsBoltsAheadAndNotOnTheSpren() {
        Console c = radiant("skybreaker", 5, "skybreaker_highstorms_judgment");
        // Discards the default zombie, so the cast finds no foe.
        zombie(c).method_31472();
        c.run("/tp 0.5 64 0.5 0 -90", "tick 40");   // looking up, so no bolt lands within reach of the caster
        String out = press(c, 1);
        // The caster must stay at full health, and the spren must be listed at x -0.19, y 65.
        assertTrue(out.contains("health 20.0 / 20.0") && out.contains("melretec:spren at -0.19 65"), out);
        // The regex matches any bolt whose second coordinate is 60.00 to 69.99, the height band of
        // the caster and the spren. With its negation, at least one bolt must exist and none may
        // fall in that band.
        assertTrue(out.contains("minecraft:lightning_bolt at") && !out.matches("(?s).*lightning_bolt at \\S+ 6\\d\\..*"), "none at the spren: " + out);
    }

    @Test
    void aimedAbilitiesSpareTheAllyUnderTheCrosshairAndWallsStandAheadWhateverThePitch() {
        Console c = radiant("skybreaker", 2, "skybreaker_division_touch");
        // With the zombie gone, the villager at 0.5 64 3 is the only entity under the crosshair.
        zombie(c).method_31472();
        c.run("/summon minecraft:villager 0.5 64 3");
        String out = press(c, 1);
        // The newline right after "health 20.0" proves the villager gained no effects, and its
        // position and zero velocity show it was not moved.
        assertTrue(out.contains("minecraft:villager at 0.50 64.00 3.00, velocity (0.00, 0.00, 0.00), health 20.0\n"), out);

        c = radiant("skybreaker", 2, "skybreaker_judgment_brand");
        zombie(c).method_31472();
        // Yaw 90 turns the player toward the zombie summoned at x -5.5.
        c.run("tick 60", "/summon minecraft:zombie -5.5 64 0.5", "/tp 0.5 64 0.5 90 0");   // the spren swings through the turn
        out = press(c, 1);
        // The zombie must show glowing at full health. The regex requires the spren's line to end
        // at health 1.0, with no effects after it.
        assertTrue(out.contains("health 20.0, effects [minecraft:glowing") && out.matches("(?s).*spren at [^\n]*health 1.0\n.*"), "the zombie is branded, not the spren: " + out);

        c = radiant("stoneward", 4, "stoneward_rigid_bulwark");
        // Pitch 90 looks straight down.
        c.run("/tp 0.5 64 0.5 0 90");
        out = press(c, 1);
        // The wall must still be six blocks, a 3 by 2 wall, and the caster must stand on ground
        // rather than be lifted.
        assertTrue(out.contains("on ground") && out.contains("x6"), "a 3x2 wall ahead, not around the caster: " + out);
    }

    @Test
    void surgeFlightAndSlickStepToggles() {
        Console c = radiant("windrunner", 3, "windrunner_gravity_flight");
        class_3222 p = c.player();
        // 130 Melretec is what the flight starts with in this check.
        c.run("/radiant melretec set Player 130");
        assertTrue(press(c, 1).contains("in the air"));
        // Records method_23321 before the flight runs for 20 ticks.
        double z = p.method_23321();
        c.run("tick 20");
        // SurgeFlight.SPEED of 0.8 per tick gives 16 over 20 ticks with no slowing. The check asks
        // only for more than 10, with method_23318 above 64.4.
        assertTrue(p.method_23318() > 64.4 && p.method_23321() > z + 10, "aloft and carried along the look");
        // At most 20 left means at least 110 of the 130 was spent in those 20 ticks.
        assertTrue(light(c) <= 20, "the upkeep is drained each second");
        // A second press of the same key toggles the flight off.
        press(c, 1);
        assertTrue(c.run("tick 20", "state").contains("on ground"), "lands when toggled off");

        // Starts the second flight with only 105 Melretec.
        c.run("tick 60", "/radiant melretec set Player 105");
        assertTrue(press(c, 1).contains("in the air"));
        // The upkeep empties 105 within 20 ticks and reports it on the action bar.
        assertTrue(c.run("tick 20").contains("[actionbar] Your Melretec runs dry and the ability fades."));
        assertTrue(c.run("tick 20", "state").contains("on ground"));
        // Unseen, the player sheds no aura mist: once the cast's mist is gone, the flight's trail is what is left.
        p.method_6092(new class_1293(class_1294.field_5905, 6000, 0));
        // Refills and waits 100 ticks before recasting, so the mist from the earlier casts has
        // gone.
        c.run("/radiant melretec fill Player", "tick 100");
        press(c, 1);
        // After 100 ticks of flight, the particles must still include melretec_mist.
        assertTrue(c.run("tick 100", "particles").contains("melretec:melretec_mist"), "the flight's mist trail");

        c = radiant("edgedancer", 1, "edgedancer_slick_step");
        p = c.player();
        // Slick step shows speed with the x3 label.
        assertTrue(press(c, 1).contains("effect minecraft:speed x3"));
        p.method_18800(0.3, 0, 0);
        c.run("tick");
        // After one tick from 0.3, field_1352 must still be above 0.2.
        assertTrue(p.method_18798().field_1352 > 0.2, "the client keeps the slide going: " + p.method_18798());
        // Sneak is held from here until the end of the check.
        c.run("hold sneak");
        p.method_18800(0.3, 0, 0);
        c.run("tick");
        // The same 0.3 push must fall below 0.17 within one tick while sneaking.
        assertTrue(p.method_18798().field_1352 < 0.17, "no slide while sneaking: " + p.method_18798());
    }

    @Test
    void refusalsMasteryAndStats() {
        Console c = radiant("windrunner", 1, "windrunner_basic_lashing", "windrunner_winds_protection");
        RadiantData data = RadiantPlayer.get(c.player());
        // Gives every ability 32 mastery xp first, so one successful cast lifts Basic Lashing to
        // level 1.
        c.run("/radiant mastery addall Player 32");
        // Winds protection is slotted and its node unlocked, yet at the First Ideal it is refused.
        assertTrue(press(c, 2).contains("[actionbar] You have not unlocked that ability yet."), "needs the Fourth Ideal");
        int before = light(c);
        String out = press(c, 1);
        assertTrue(out.contains("[chat] Basic Lashing reached mastery level 1!"), out);
        // The one successful cast cost exactly 40.
        assertEquals(40, before - light(c));
        // Only the successful cast counts; the refused slot 2 press does not.
        assertEquals(1, data.getOathStat("abilities_used"));
        assertEquals(1, data.getMasteryLevel("windrunner_basic_lashing"));
        // An immediate second press is refused as not ready.
        assertTrue(press(c, 1).contains("[actionbar] That ability is not ready yet."));
        // 30 is below the cost of 40. After 60 ticks, the refusal below is for Melretec rather
        // than readiness.
        c.run("/radiant melretec set Player 30", "tick 60");
        assertTrue(press(c, 1).contains("[actionbar] Not enough Melretec."));
        // The two refused presses leave abilities_used at 1.
        assertEquals(1, data.getOathStat("abilities_used"), "refused casts are not counted");
    }

    @Test
    void voidlightCorruptsTheBondAndASneakingBroamCleansesIt() {
        Console c = radiant("windrunner", 1);
        c.run("/give Player melretec:voidlight", "/give Player melretec:infused_sphere_broam 2");
        // Using the voidlight corrupts the bond.
        assertTrue(c.run("use").contains("Your spren darkens."));
        RadiantData data = RadiantPlayer.get(c.player());
        // Slot 0 now holds void_lash, although radiant() slotted no abilities.
        assertEquals("void_lash", data.getSlot(0));
        press(c, 1);
        // The void lash must bring the zombie under z 4, where it was summoned, and take it to 16.
        assertTrue(zombie(c).method_23321() < 4 && zombie(c).method_6032() == 16, "the void lash pulls and hurts the zombie");
        assertTrue(press(c, 2).contains("in the air"), "void flight takes off");
        // Basic lashing is put in slot index 2, fired by key 3.
        data.setSlot(2, "windrunner_basic_lashing");
        RadiantPlayer.sync(c.player());
        int used = data.getOathStat("abilities_used");
        String out = press(c, 3);
        // While corrupted, the order's ability is refused with no action bar message and no stat
        // counted.
        assertFalse(out.contains("[actionbar]"), out);
        assertEquals(used, data.getOathStat("abilities_used"), "the order's abilities are refused without a word");

        // Hotbar slot 1 holds the two broams given above.
        c.run("select 1");
        // A broam used without sneaking returns PASS and leaves the corruption.
        assertTrue(c.run("use").contains("use: PASS"), "only a sneaking use cleanses");
        assertTrue(data.isCorrupted());
        // The tick lets the server see the sneak before the use.
        assertTrue(c.run("hold sneak", "tick", "use", "release sneak").contains("Your spren shines again."));
        assertFalse(data.isCorrupted());
        // After cleansing, slot 0 holds basic lashing.
        assertEquals("windrunner_basic_lashing", data.getSlot(0));
        // One of the two broams is used up.
        assertEquals(1, c.player().method_31548().method_5438(1).getCount(), "a broam is spent");

        // The owner's broam used on the spren itself cleanses without sneaking.
        c.run("/give Player melretec:voidlight", "select 0", "use", "select 1", "tick 40");
        class_3222 p = c.player();
        // Finds the spren among all entities and throws if there is none.
        class_1297 spren = p.method_51469().allEntities().stream().filter(e -> e instanceof SprenEntity).findFirst().orElseThrow();
        // Offset from method_33571 to a point 0.2 above the spren's method_19538.
        class_243 to = spren.method_19538().method_1031(0, 0.2, 0).method_1020(p.method_33571());
        // Turns that offset into a yaw and a pitch for /tp, so the next use points at the spren.
        c.run("/tp " + p.method_23317() + " " + p.method_23318() + " " + p.method_23321() + " "
                + Math.toDegrees(Math.atan2(-to.field_1352, to.field_1350)) + " " + -Math.toDegrees(Math.asin(to.method_1029().field_1351)));
        assertTrue(data.isCorrupted());
        assertTrue(c.run("use").contains("Your spren shines again."));
        // The last broam is gone.
        assertTrue(p.method_31548().method_5438(1).method_7960(), "the broam is spent");
    }

    @Test
    void markThornsAndShardbladeChangeTheDamage() {
        Console c = radiant("skybreaker", 2, "skybreaker_judgment_brand");
        press(c, 1);
        // 18.6 left from 20 is 1.4 damage; a 1.0 hit times the marker's 1.4 gives exactly that.
        assertTrue(c.run("attack zombie").contains("(18.6 health left)"), "x1.4 from the marker");

        c = radiant("stoneward", 5, "stoneward_mountains_heart");
        press(c, 1);
        // The thunderclast at 0.5 64 2.5 gets 10 ticks to attack the toggled caster.
        c.run("/summon melretec:thunderclast 0.5 64 2.5", "tick 10");
        class_1297 boss = c.player().method_51469().allEntities().stream()
                .filter(e -> e.getType().getId().toString().equals("melretec:thunderclast")).findFirst().orElseThrow();
        float max = ((net.minecraft.class_1309) boss).method_6063();
        // The boss's health must be below its method_6063 value, so thorns damage reached it.
        assertTrue(((net.minecraft.class_1309) boss).method_6032() < max, "thorns hurt the attacker");
        // The caster must still be alive after the boss's attacks.
        assertTrue(c.player().method_5805());

        // A fresh game with no order set for either player.
        c = new Console();
        c.run("join Bob", "/give Player melretec:shardblade");
        // 17 times 0.35 is 5.95, and 20 minus 5.95 leaves Bob 14.05.
        assertTrue(c.run("attack Bob").contains("Hit Bob (14.05 health left)"), "17 x 0.35 below the Fourth Ideal");
        // Raises Bob to the Fourth Ideal and waits 11 ticks before the next hit.
        c.run("/radiant order set Bob windrunner", "/radiant ideal set Bob 4", "tick 11");
        // The next hit, no longer cut to 0.35, takes all of Bob's remaining 14.05.
        assertTrue(c.run("attack Bob").contains("Hit Bob (0.0 health left)"));
    }
}
