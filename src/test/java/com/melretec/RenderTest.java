/*
 * Checks client-side drawing through the console's render, particle and item readouts. Scripts set
 * up an order, summon mod entities or shards, and then match the renderer, layer, texture, tint,
 * tooltip, predicate and glint lines that the readouts print. The particle tests check that
 * ability particles die out while entities keep emitting their own.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.core.RadiantOrder;

import net.minecraft.class_1304;

import org.junit.jupiter.api.Test;

/** Client rendering: entity renderers, the Shardplate layer, particles, item names, predicates and tints. */
class RenderTest {

    @Test
    void entitiesAreDrawnByTheirRenderersAndAbilityParticlesDie() {
        Console c = new Console();
        // A Lightweaver with full Melretec uses its first ability, then one of each mod entity is
        // summoned around the player.
        c.run("/radiant order set Player lightweaver", "/radiant melretec fill Player", "tick 40", "esc", "key ability_1", "tick 2",
                "/summon melretec:fused 3 64 0", "/summon melretec:thunderclast -3 64 0", "/summon melretec:illusion 0 64 3");
        String render = c.run("render");
        int rgb = RadiantOrder.LIGHTWEAVER.getColor();
        // Splits the packed order colour into three channels scaled to 0–1 and printed to two
        // places, with alpha 1: 0xFF8000 gives "colour 1.00 0.50 0.00 1.00".
        String tint = String.format("colour %.2f %.2f %.2f 1.00", (rgb >> 16 & 0xFF) / 255.0, (rgb >> 8 & 0xFF) / 255.0, (rgb & 0xFF) / 255.0);
        // The spren is drawn glowing and tinted with the order colour.
        assertTrue(render.contains("melretec:spren by SprenRenderer:\n    entity_translucent_emissive melretec:textures/entity/spren_glow.png: 8 vertices, " + tint), render);
        assertTrue(render.contains("melretec:fused by FusedRenderer:\n    entity_cutout_no_cull melretec:textures/entity/fused.png"), render);
        assertTrue(render.contains("melretec:thunderclast by ThunderclastRenderer:\n    entity_cutout_no_cull melretec:textures/entity/thunderclast.png"), render);
        // The skin path is built from c.player().method_5667(), and the two checks below need one
        // illusion drawn with it and one with the default wide skin.
        String skin = "minecraft:skins/" + c.player().method_5667();
        assertTrue(render.contains("melretec:illusion by IllusionRenderer:\n    entity_cutout_no_cull " + skin), render);
        assertTrue(render.contains("melretec:illusion by IllusionRenderer:\n    entity_cutout_no_cull minecraft:textures/entity/player/wide/steve.png"), render);

        String particles = c.run("particles");
        // Right after the ability, all three mod particle kinds are alive.
        assertTrue(particles.contains("melretec:melretec_mist x") && particles.contains("melretec:melretec_wisp x")
                && particles.contains("melretec:radiant_glow x"), particles);
        particles = c.run("tick 100", "particles");
        assertFalse(particles.contains("radiant_glow"), particles);   // the spren's own wisps go on
    }

    @Test
    void shardbladeAndShardplateShowTheirOrder() {
        Console c = new Console();
        // A Fourth-Ideal Stoneward summons plate and blade; 45 ticks covers the blade's arrival.
        c.run("/radiant order set Player stoneward", "/radiant ideal set Player 4", "/radiant melretec fill Player", "tick", "esc",
                "key summon_plate", "key summon_blade", "tick 45");
        String render = c.run("render");
        // The plate layer textures are chosen by order, here the Stoneward ones.
        assertTrue(render.contains("armor_cutout_no_cull melretec:textures/models/armor/shardplate_stoneward_layer_1.png")
                && render.contains("armor_cutout_no_cull melretec:textures/models/armor/shardplate_stoneward_layer_2.png"), render);
        String item = c.run("item");
        // The blade's name, tooltip and order predicate all follow the bonded order, and Stoneward
        // maps to 0.9.
        assertTrue(item.contains("Item: Peakspren Shardblade x1") && item.contains("tooltip \"Bonded to the Stoneward order\"")
                && item.contains("predicate melretec:order = 0.9"), item);

        // Copies the worn helmet into inventory slot 1 so its held-item tint can be read.
        c.player().method_31548().method_5447(1, c.player().method_6118(class_1304.field_6169).copy());
        assertTrue(c.run("select 1", "item").contains("tint 0xFFB08D57"));
        // Fills slots 2 to 5 with unbonded copies of the boots and blade, a sphere and a fabrial.
        c.run("/give Player melretec:shardplate_boots", "/give Player melretec:shardblade", "/give Player melretec:infused_sphere_broam",
                "/give Player melretec:fabrial_vigor");
        // Unbonded plate gets a different tint from the Stoneward helmet.
        assertTrue(c.run("select 2", "item").contains("tint 0xFF9BB8C8"));
        // An unbonded blade reads order 0.0.
        assertTrue(c.run("select 3", "item").contains("predicate melretec:order = 0.0"));
        item = c.run("select 4", "item");
        // Infused spheres and fabrials both show a glint.
        assertTrue(item.contains("tooltip \"Holds 1000 Melretec\"") && item.contains("glint true"), item);
        item = c.run("select 5", "item");
        assertTrue(item.contains("tooltip \"Grants Regeneration\"") && item.contains("glint true"), item);
    }

    @Test
    void entitiesTickOnTheClientWithTheirParticles() {
        Console c = new Console();
        c.run("/radiant order set Player lightweaver", "/radiant melretec fill Player", "tick 40",
                "/summon melretec:fused 0.5 64 24.5", "/summon melretec:thunderclast 12.5 64 0.5", "/summon melretec:illusion 0.5 64 -4.5", "tick 100");
        String particles = "";
        for (int i = 0; i < 20; i++) particles += c.run("tick", "particles");   // each emits on a random share of ticks
        // Both mod particle kinds and the two game particle ids have to appear somewhere across
        // the 20 ticks.
        assertTrue(particles.contains("melretec:melretec_wisp x") && particles.contains("melretec:melretec_mist x")
                && particles.contains("minecraft:particle_11251 x") && particles.contains("minecraft:particle_11239 x"), particles);
    }
}
