/*
 * Runs the mod's main entrypoint once, then looks up each block, item, entity, group entry and
 * particle by its melretec id and checks the ability registry. The item list is also compared by
 * size with everything in the melretec namespace and with the mod's group entries, so an item left
 * out of the list fails the test as well.
 */
package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.core.RadiantOrder;

import java.util.List;

import net.fabricmc.loader.launch.Entrypoints;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The mod initialises: its main entrypoint fills the game's registries and the ability registry. */
class ModInitTest {

    /**
     * Builds an id in the melretec namespace from a path.
     */
    private static class_2960 id(String path) {
        return new class_2960("melretec", path);
    }

    @Test
    void initialisationRegistersEverything() {
        // Registration happens here, so every lookup below depends on this call coming first.
        Entrypoints.startMain();

        assertNotNull(class_7923.field_41175.get(id("oathgate")));
        List<String> items = List.of("oathgate", "dun_sphere_chip", "dun_sphere_mark", "dun_sphere_broam",
                "infused_sphere_chip", "infused_sphere_mark", "infused_sphere_broam", "shardblade",
                "shardplate_helmet", "shardplate_chestplate", "shardplate_leggings", "shardplate_boots",
                "nahel_gem", "voidlight", "fabrial_vigor", "fabrial_swiftness", "fabrial_strength",
                "fabrial_fortitude", "fabrial_leaping", "fabrial_clarity", "fabrial_depths", "fabrial_warmth");
        for (String item : items) assertNotNull(class_7923.field_41178.get(id(item)), item);
        // The count rules out melretec items that the list does not name.
        assertEquals(items.size(), class_7923.field_41178.getIds().stream().filter(i -> i.getNamespace().equals("melretec")).count());

        for (String entity : List.of("illusion", "fused", "thunderclast", "spren")) {
            var type = class_7923.field_41177.get(id(entity));
            assertNotNull(type, entity);
            // Each mod entity has to have its default attributes registered; otherwise spawning it
            // would have no base values.
            assertTrue(class_5132.hasDefaults(type), entity + " has default attributes");
        }
        // Pins the thunderclast's base value for the class_5134.field_23716 attribute at 220.
        assertEquals(220.0, class_5132.get(class_7923.field_41177.get(id("thunderclast"))).getValues().get(class_5134.field_23716));
        assertNotNull(class_7923.field_41174.get(id("melretec")));
        for (String particle : List.of("melretec_mist", "melretec_wisp", "radiant_glow")) {
            assertNotNull(class_7923.field_41180.get(id(particle)), particle);
        }
        // The mod's group has to hold exactly as many entries as there are mod items.
        assertEquals(items.size(), class_7923.field_44687.get(id("melretec")).getEntries().size());

        // Pins the total ability count, and the loop below checks that no order is left without an
        // ability.
        assertEquals(77, AbilityRegistry.all().size());
        for (RadiantOrder order : RadiantOrder.values()) {
            assertTrue(AbilityRegistry.all().values().stream().anyMatch(a -> a.getOrder() == order), order.name());
        }
        // Compared as a list, so the void kit's order matters as well as its members.
        assertEquals(List.of("void_lash", "void_flight", "void_beam", "void_drain", "void_surge", "void_storm", "void_nova"),
                AbilityRegistry.voidKit().stream().map(Ability::getId).toList());
    }
}
