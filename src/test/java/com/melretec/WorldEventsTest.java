/*
 * Feeds command strings such as /radiant, /summon, tick and key to c.run and then checks what
 * followed. The checks cover oath stats from falls, kills, biome and dimension changes and a
 * highstorm, and the behaviour of the Fused, the Thunderclast, spren and illusions. Results are
 * read from RadiantPlayer.get, from the first matches that near returns, from the stacks that
 * drops keeps, and from the text that run returns for hud and screen strings.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.entity.FusedEntity;
import com.melretec.entity.IllusionEntity;
import com.melretec.entity.SprenEntity;
import com.melretec.entity.ThunderclastEntity;
import com.melretec.oath.OathStats;
import com.melretec.registry.ModItems;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Oath stats from the world's events, and the mod's creatures: Fused, Thunderclast, spren, illusions. */
class WorldEventsTest {
    /**
     * Field initializers run top to bottom, so p needs c set first and world needs p set first.
     * JUnit makes a new instance for each test by default, so all three fields are built again for
     * every test.
     */
    private final Console c = new Console();
    private final class_3222 p = c.player();
    private final class_3218 world = p.method_51469();

    /**
     * Tests call get(0) on this list without checking its size, so a lookup that finds nothing
     * fails the test with IndexOutOfBoundsException rather than with an assertion message.
     */
    private <T extends class_1297> List<T> near(Class<T> type) {
        return world.method_18467(type, p.method_5829().method_1014(32));
    }

    /**
     * Keeps only the stacks whose method_7909 is the given item, so the list's size counts dropped
     * stacks, not items.
     */
    private List<class_1799> drops(class_1792 item) {
        return near(class_1542.class).stream().map(class_1542::getStack).filter(s -> s.method_7909() == item).toList();
    }

    @Test
    void oathStatsCountKillsHurtFallsBiomesDimensionsAndStorms() {
        c.run("/radiant order set Player skybreaker", "/radiant ideal set Player 3", "/radiant melretec fill Player", "tick", "esc");
        RadiantData d = RadiantPlayer.get(p);
        c.run("/tp 0.5 85 0.5", "tick 60");
        assertEquals(1, d.getOathStat(OathStats.LONG_FALLS));
        assertEquals(18, d.getOathStat(OathStats.DAMAGE_TAKEN)); // fell 20.3 blocks

        // The zombie and the Fused are the two kills that MOBS_KILLED is expected to count.
        c.run("key summon_blade", "tick 42", "/summon minecraft:zombie 2 64 0", "attack zombie", "tick 11", "attack zombie");
        // The time changes only after the zombie is attacked, so of the two kills only the Fused
        // one is expected to count as a night slaying.
        world.setTimeOfDay(14000);
        c.run("/summon melretec:fused 2 66 0");
        FusedEntity fused = near(FusedEntity.class).get(0);
        fused.method_5643(p.method_48923().playerAttack(p), 100.0F);
        assertEquals(2, d.getOathStat(OathStats.MOBS_KILLED));
        assertEquals(1, d.getOathStat(OathStats.FUSED_SLAIN));
        assertEquals(1, d.getOathStat(OathStats.NIGHT_SLAYINGS));

        c.run("tick 100", "/tp 300 64 0", "tick 100");
        assertEquals(2, d.getOathStat(OathStats.BIOMES_VISITED)); // plains, then desert 256 blocks on
        // The Nether is entered twice, yet the expected count is 2, so a repeated dimension adds
        // nothing; the two are the overworld and the Nether.
        c.run("dim the_nether", "dim overworld", "dim the_nether");
        assertEquals(2, d.getOathStat(OathStats.DIMENSIONS_VISITED));

        c.run("dim overworld", "/radiant trigger highstorm", "tick 61");
        assertTrue(d.getOathStat(OathStats.STORM_SECONDS) >= 2);
    }

    @Test
    void aFusedBeamsAndLashesThePlayerAndDropsAStack() {
        c.run("/summon melretec:fused 0.5 70 8.5", "tick 30");
        assertTrue(p.method_6032() <= 14.0F, "beam: " + p.method_6032());
        assertTrue(p.method_23321() > 1.5, "lashed toward it: " + p.method_19538());
        for (int i = 0; i < 30; i++) {
            // The first pass hits the Fused summoned at the start of the test, and each later pass
            // summons a new one before hitting the first Fused that near finds.
            if (i > 0) c.run("/summon melretec:fused 0.5 64 8.5");
            near(FusedEntity.class).get(0).method_5643(p.method_48923().playerAttack(p), 100.0F);
        }
        // One stack of 1 + nextInt(2) each: both counts turn up in thirty.
        assertEquals(30, drops(ModItems.VOIDLIGHT.get()).size());
        assertEquals(Set.of(1, 2), drops(ModItems.VOIDLIGHT.get()).stream().map(class_1799::getCount).collect(Collectors.toSet()));
    }

    @Test
    void aThunderclastSlamsShowsItsBarAndDropsStacksAndComesWithTheWave() {
        c.run("/summon melretec:thunderclast 4.5 64 0.5", "tick 12");
        assertTrue(p.method_6032() <= 11.0F, "slam: " + p.method_6032());
        assertTrue(p.method_23317() < 0.0, "pushed away: " + p.method_19538());
        ThunderclastEntity boss = near(ThunderclastEntity.class).get(0);
        assertTrue(c.run("hud").contains("boss bar \"Thunderclast\" 100%"));
        boss.method_5643(p.method_48923().playerAttack(p), 110.0F);
        assertTrue(c.run("tick", "hud").contains("boss bar \"Thunderclast\" 50%"));
        boss.method_5643(p.method_48923().playerAttack(p), 1000.0F);
        // Each item is expected to drop as exactly one stack: voidlight with 3 to 6 items and the
        // sphere with 1 or 2.
        List<class_1799> voidlight = drops(ModItems.VOIDLIGHT.get()), broams = drops(ModItems.INFUSED_SPHERE_BROAM.get());
        assertEquals(1, voidlight.size());
        assertTrue(voidlight.get(0).getCount() >= 3 && voidlight.get(0).getCount() <= 6);
        assertEquals(1, broams.size());
        assertTrue(broams.get(0).getCount() >= 1 && broams.get(0).getCount() <= 2);
        assertFalse(c.run("tick", "hud").contains("boss bar"));

        c.run("/radiant order set Player windrunner");
        // After the order changes to windrunner, the fused trigger is expected to bring 3 or 4
        // Fused and one Thunderclast, whose bar starts full.
        assertTrue(c.run("/radiant trigger fused").contains("A Thunderclast rises from the storm!"));
        int fused = near(FusedEntity.class).size();
        assertTrue(fused == 3 || fused == 4, "" + fused);
        assertEquals(1, near(ThunderclastEntity.class).size());
        assertTrue(c.run("tick", "hud").contains("boss bar \"Thunderclast\" 100%"));
    }

    @Test
    void sprenFollowsItsBondAndIllusionsLureHostilesUntilTheyShatter() {
        c.run("/radiant order set Player lightweaver", "/radiant melretec fill Player", "tick 40", "esc");
        SprenEntity spren = near(SprenEntity.class).get(0);
        assertEquals(p.method_5667(), spren.getOwnerUUID());
        assertEquals(RadiantOrder.LIGHTWEAVER.getColor(), spren.getColor());
        // After a teleport of 10 blocks along x, the test allows 20 ticks for spren.method_5739(p)
        // to fall below 2.
        c.run("/tp 10.5 64 0.5", "tick 20");
        assertTrue(spren.method_5739(p) < 2.0F);

        c.run("/summon minecraft:zombie 14 64 0", "key ability_1", "tick 25");
        IllusionEntity illusion = near(IllusionEntity.class).get(0);
        assertEquals(illusion, near(class_1642.class).get(0).method_5968());
        c.run("tick 600");
        assertTrue(illusion.method_31481());

        c.run("/give Player melretec:voidlight 1", "use", "tick 40");
        assertEquals(0xB02030, spren.getColor());
        c.run("/radiant order clear Player", "tick 40");
        assertTrue(spren.method_31481());
    }

    @Test
    void aWillshaperExploresEightBiomesAlongTheOverworld() {
        c.run("/radiant order set Player willshaper", "tick", "esc");
        // The bands sit 256 apart on x, running from 0.5 up to 7 * 256 + 0.5 = 1792.5, and each of
        // the eight teleports is expected to add one biome.
        for (int band = 0; band < 8; band++) c.run("/tp " + (band * 256 + 0.5) + " 64 0.5", "tick 100");
        assertEquals(8, RadiantPlayer.get(p).getOathStat(OathStats.BIOMES_VISITED));
        String screen = c.run("key power_menu", "tick", "click Oaths", "screen");
        assertTrue(screen.contains("text \"Biomes explored\"") && screen.contains("text \"8 / 8\""), screen);
    }
}
