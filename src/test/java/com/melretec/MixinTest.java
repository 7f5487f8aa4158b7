package com.melretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantDataHolder;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.item.ShardbladeItem;
import com.melretec.oath.OathManager;
import com.melretec.oath.OathStats;
import com.melretec.registry.ModItems;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1727;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The mixins apply to the stand-in game and do their work through the game's own methods. */
class MixinTest {
    private final Console console = new Console();
    private final class_3222 player = console.player();
    private final class_3218 world = player.method_51469();

    private long itemsInWorld(net.minecraft.class_1792 item) {
        return world.method_18467(class_1542.class, player.method_5829().method_1014(8)).stream()
                .filter(e -> e.getStack().method_7909() == item).count();
    }

    @Test
    void radiantDataIsAttachedAndSavedWithThePlayer() {
        assertInstanceOf(RadiantDataHolder.class, player);
        RadiantData data = RadiantPlayer.get(player);
        data.setOrder(RadiantOrder.STONEWARD);
        data.setIdeal(3);
        class_2487 tag = new class_2487();
        player.method_5652(tag);
        assertTrue(tag.method_10545("melretec_radiant"));

        class_3222 fresh = new class_3222(console.game.getServer(), world, new GameProfile(UUID.randomUUID(), "Fresh"));
        fresh.method_5749(tag);
        assertEquals(RadiantOrder.STONEWARD, RadiantPlayer.get(fresh).getOrder());
        assertEquals(3, RadiantPlayer.get(fresh).getIdeal());
    }

    @Test
    void shardsAreNeitherTossedNorDroppedOnDeath() {
        OathManager.joinOrder(player, RadiantOrder.WINDRUNNER);
        assertNull(player.method_7329(new class_1799(ModItems.SHARDBLADE.get()), false, true));
        assertEquals(0, itemsInWorld(ModItems.SHARDBLADE.get()));
        assertNotNull(player.method_7329(new class_1799(class_1802.DIRT), false, true));
        assertEquals(1, itemsInWorld(class_1802.DIRT));

        player.method_31548().method_7394(new class_1799(ModItems.SHARDBLADE.get()));
        player.method_5673(class_1304.field_6174, new class_1799(ModItems.SHARDPLATE_CHESTPLATE.get()));
        player.method_31548().method_7394(new class_1799(class_1802.STONE, 3));
        player.method_5643(player.method_48923().generic(), 100.0F);
        assertTrue(player.method_29504());
        assertEquals(0, itemsInWorld(ModItems.SHARDBLADE.get()) + itemsInWorld(ModItems.SHARDPLATE_CHESTPLATE.get()));
        assertEquals(1, itemsInWorld(class_1802.STONE));
    }

    @Test
    void tamingAndTradingCountForTheOath() {
        OathManager.joinOrder(player, RadiantOrder.BONDSMITH);
        var wolf = class_1299.WOLF.method_5883(world);
        world.method_8649(wolf);
        wolf.method_6170(player);
        new class_1727(class_1299.VILLAGER.method_5883(world)).method_7667(player, new class_1799(class_1802.BREAD));
        assertEquals(1, RadiantPlayer.get(player).getOathStat(OathStats.ANIMALS_TAMED));
        assertEquals(1, RadiantPlayer.get(player).getOathStat(OathStats.TRADES_MADE));
    }

    @Test
    void shardplateIsDrawnWithItsOrderTextureAndOtherArmourWithTheGamesOwn() {
        class_1799 plate = new class_1799(ModItems.SHARDPLATE_LEGGINGS.get());
        plate.method_7948().method_10582(ShardbladeItem.TAG_ORDER, "skybreaker");
        player.method_5673(class_1304.field_6172, plate);
        player.method_5673(class_1304.field_6174, new class_1799(class_1802.IRON_CHESTPLATE));
        console.run("tick");
        String drawn = String.join("\n", console.game.getClient().renderNearby(1));
        assertTrue(drawn.contains("melretec:textures/models/armor/shardplate_skybreaker_layer_2.png"), drawn);
        assertTrue(drawn.contains("minecraft:textures/models/armor/iron_layer_1.png"), drawn);
    }
}
