package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.registry.ModItems;

import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Breathing Melretec from spheres, its leak, healing and speed, and the highstorm cycle. */
class StormlightTest {
    private final Console c = new Console();
    private final class_3222 p = c.player();

    private int count(class_1792 item) {
        int n = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            if (p.method_31548().method_5438(i).method_7909() == item) n += p.method_31548().method_5438(i).getCount();
        }
        return n;
    }

    @Test
    void breathingFillsFromInfusedSpheresWhichTurnDun() {
        c.run("/radiant order set Player windrunner", "/radiant melretec set Player 0", "hold breathe");
        RadiantData data = RadiantPlayer.get(p);
        assertTrue(c.run("tick 30").contains("You have no infused spheres to breathe from."));

        c.run("/give Player melretec:infused_sphere_mark 2", "tick 12");
        assertEquals(500, data.getMaxMelretec());
        assertTrue(data.getMelretec() >= 490, "" + data.getMelretec());
        assertEquals(2, count(ModItems.DUN_SPHERE_MARK.get()));
        assertEquals(0, count(ModItems.INFUSED_SPHERE_MARK.get()));

        // Full: no sphere is drunk until the leak makes room, then one chip tops it up.
        String out = c.run("/give Player melretec:infused_sphere_chip 8", "tick 130");
        assertTrue(out.contains("You are already full of Melretec."), out);
        assertTrue(count(ModItems.DUN_SPHERE_CHIP.get()) >= 1 && count(ModItems.DUN_SPHERE_CHIP.get()) < 8);
        c.run("release breathe", "tick");
    }

    @Test
    void heldMelretecLeaksHealsAndHastens() {
        c.run("/radiant order set Player windrunner", "/radiant melretec set Player 480", "tick 20");
        RadiantData data = RadiantPlayer.get(p);
        assertEquals(476, data.getMelretec()); // a 120th of the reserve each second
        assertTrue(p.method_6059(class_1294.field_5904));

        p.method_5643(p.method_48923().generic(), 5.0F);
        c.run("tick 20");
        assertEquals(16.0F, p.method_6032()); // one heart back for 12 Melretec (and the leak of 3)
        assertEquals(476 - 12 - 3, data.getMelretec());

        c.run("/radiant melretec set Player 100", "tick 40");
        assertFalse(p.method_6059(class_1294.field_5904)); // no speed at half reserves or below
    }

    @Test
    void aHighstormBuffetsTheUnprotectedRechargesSpheresAndPasses() {
        c.run("/give Player melretec:dun_sphere_chip 3");
        String out = c.run("/radiant trigger highstorm", "tick 100");
        assertTrue(out.contains("The highstorm is here!"), out);
        assertTrue(out.contains("The highstorm batters you!"), out);
        assertTrue(p.method_6032() <= 12.0F && p.method_6032() > 0, "" + p.method_6032());
        assertTrue(p.method_23321() > 1.0, "pushed along +z");
        assertEquals(2, count(ModItems.INFUSED_SPHERE_CHIP.get()));

        // A sheltered player (deep enough for lightning not to reach) is neither pushed nor
        // recharged; after the storm no one is.
        c.run("/setblock 0 58 5 minecraft:air", "/setblock 0 59 5 minecraft:air", "/tp 0.5 58 5.5", "tick 60");
        assertEquals(5.5, p.method_23321(), 1e-6);
        assertEquals(2, count(ModItems.INFUSED_SPHERE_CHIP.get()));
        assertTrue(c.run("tick 2300").contains("The highstorm passes."));
        c.run("/tp 0.5 64 20.5", "tick 60");
        assertEquals(20.5, p.method_23321(), 1e-6);
        assertEquals(2, count(ModItems.INFUSED_SPHERE_CHIP.get()));
    }
}
