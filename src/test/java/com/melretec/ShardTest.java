/*
 * Drives Shardblade and Shardplate summoning through the key bindings and checks their Ideal
 * gates, their cost and timing, how they strike, and their dismissal. Shards never become world
 * items: dropping one dissolves it, and death drops only ordinary items. A last test covers items
 * that need no bond: Voidlight is refused, a fabrial gives its effect, and the Nahel gem clears
 * the order and reopens the join screen. Each test gets a new console and player through the
 * instance fields.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.item.ShardHandler;
import com.melretec.item.ShardbladeItem;
import com.melretec.item.ShardplateItem;
import com.melretec.registry.ModItems;

import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Shardblade and Shardplate through their keys, shards kept from the world, and the mod's items. */
class ShardTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from a new console.
     */
    private final Console c = new Console();
    private final class_3222 p = c.player();
    /**
     * The four slots Shardplate fills, checked one by one below.
     */
    private static final class_1304[] ARMOUR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    /**
     * Counts item entities in the player's box grown by 8, split by whether each stack is a shard.
     */
    private long worldItems(boolean shards) {
        return p.method_51469().method_18467(class_1542.class, p.method_5829().method_1014(8)).stream()
                .filter(e -> ShardHandler.isShard(e.getStack()) == shards).count();
    }

    @Test
    void theBladeComesAtTheThirdIdealOverFortyTicksAndStrikesWithItsOrder() {
        c.run("/radiant order set Player windrunner", "/radiant melretec fill Player", "tick", "esc");
        // A new Windrunner is at the First Ideal, so the summon is refused.
        assertTrue(c.run("key summon_blade", "tick 2").contains("The Shardblade needs the Third Ideal."));

        c.run("/radiant ideal set Player 3", "/radiant melretec fill Player");
        RadiantData data = RadiantPlayer.get(p);
        int before = data.getMelretec();
        // Thirty ticks in, the hand is still empty, while at least 50 Melretec has already been
        // paid.
        assertTrue(c.run("key summon_blade", "tick 30").contains("Your Shardblade is coming to your hand..."));
        assertTrue(p.method_6047().method_7960());
        assertTrue(before - data.getMelretec() >= 50);
        // The 12 ticks after the first 30 bring the count past forty, and the blade arrives.
        c.run("tick 12");
        assertTrue(p.method_6047().method_7909() instanceof ShardbladeItem);
        // The blade is tagged with the order it was summoned for.
        assertEquals("windrunner", p.method_6047().method_7969().method_10558(ShardbladeItem.TAG_ORDER));

        c.run("/summon minecraft:zombie 2 64 0");
        // A zombie's 20 health less the blade's 17 leaves 3.
        assertTrue(c.run("attack zombie").contains("Hit Zombie (3.0 health left)"));
        class_1309 zombie = p.method_51469().method_18467(class_1642.class, p.method_5829().method_1014(4)).get(0);
        assertTrue(zombie.method_6059(class_1294.field_5902)); // the Windrunner strike lifts

        // Pressing the key again while the blade is out dismisses it.
        c.run("key summon_blade", "tick 2");
        assertTrue(p.method_6047().method_7960());
        assertFalse(data.isBladeSummoned());
    }

    @Test
    void theSkybreakerStrikeLandsItsBonusOnTopOfTheBladesHit() {
        c.run("/radiant order set Player skybreaker", "/radiant ideal set Player 5", "/radiant melretec fill Player",
                "tick", "esc", "key summon_blade", "tick 42", "/summon minecraft:zombie 2 64 0");
        // The Skybreaker bonus adds 3 to the 17 and brings the zombie to 0.
        assertTrue(c.run("attack zombie").contains("Hit Zombie (0.0 health left)"), "17 from the blade, then 3 more");
    }

    @Test
    void plateFillsTheFourSlotsAtTheFourthIdealAndNeedsThemFree() {
        // The plate appears after two ticks, whereas the blade needs about forty.
        c.run("/radiant order set Player stoneward", "/radiant ideal set Player 4", "/radiant melretec fill Player", "tick", "esc", "key summon_plate", "tick 2");
        for (class_1304 slot : ARMOUR) assertTrue(p.method_6118(slot).method_7909() instanceof ShardplateItem, slot.getName());
        // The order effect only shows after 40 more ticks.
        c.run("tick 40");
        assertTrue(p.method_6059(class_1294.field_5907)); // the Stoneward plate's resistance

        // A second press takes the plate off again and empties every slot.
        c.run("key summon_plate", "tick 2");
        for (class_1304 slot : ARMOUR) assertTrue(p.method_6118(slot).method_7960(), slot.getName());

        // Using the chestplate equips it, which blocks the next summon.
        c.run("/give Player minecraft:iron_chestplate", "use");
        assertEquals(class_1802.IRON_CHESTPLATE, p.method_6118(class_1304.field_6174).method_7909());
        assertTrue(c.run("key summon_plate", "tick 2").contains("Take off your armor to summon Shardplate."));
        // A refused summon places no plate piece, even in the slots that were free.
        assertTrue(p.method_6118(class_1304.field_6169).method_7960());
    }

    @Test
    void shardsStayWithTheirOwnerWhenTossedOrAtDeath() {
        c.run("/radiant order set Player windrunner", "/radiant ideal set Player 4", "/radiant melretec fill Player", "tick", "esc",
                "key summon_blade", "tick 42", "key summon_plate", "tick 2");
        // The drop dissolves the blade, leaves no shard item behind and clears the summoned flag.
        assertTrue(c.run("drop", "tick").contains("Your Shardblade dissolves into mist."));
        assertEquals(0, worldItems(true));
        assertFalse(RadiantPlayer.get(p).isBladeSummoned());

        // The bread is the only non-shard item, so death should drop exactly one item and no
        // shards.
        c.run("key summon_blade", "tick 42", "/give Player minecraft:bread 1", "/kill Player");
        assertTrue(p.method_29504());
        assertEquals(0, worldItems(true));
        assertEquals(1, worldItems(false));
        for (class_1304 slot : ARMOUR) assertTrue(p.method_6118(slot).method_7960(), slot.getName());
    }

    @Test
    void nahelGemFabrialsAndVoidlightWithoutABond() {
        c.run("/give Player melretec:voidlight 1");
        // Without a bond, Voidlight is refused and not used up.
        assertTrue(c.run("use").contains("You have no spren bond for the Voidlight to touch."));
        assertEquals(1, p.method_6047().getCount());

        // Carrying the fabrial for 41 ticks is enough for its effect.
        c.run("/give Player melretec:fabrial_swiftness 1", "tick 41");
        assertTrue(p.method_6059(class_1294.field_5904));

        // Swearing on the join screen binds the player and closes the screen.
        c.run("click Windrunner", "click Swear", "tick");
        assertNull(c.game.getClient().currentScreen);
        // The gem is in slot 2; using it removes the order, uses up the gem and reopens the join
        // screen.
        c.run("/give Player melretec:nahel_gem 1", "select 2", "use", "tick 2");
        assertFalse(RadiantPlayer.get(p).hasOrder());
        assertTrue(p.method_6047().method_7960());
        assertNotNull(c.game.getClient().currentScreen);
        assertTrue(c.run("screen").contains("Choose Your Order"));
    }
}
