package com.melretec.entity;

import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.oath.OathManager;
import com.melretec.registry.ModEntities;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/**
 * Server-side: spawns and ticks each bonded player's {@link SprenEntity}. Responsibilities:
 * <ul>
 * <li>One spren per bonded player. Despawns if the player has no order.</li>
 * <li>Keeps the spren's color in line with the bond (order color, or dark when corrupted).</li>
 * <li>Occasionally sends the player a chat line from their spren.</li>
 * </ul>
 */
public final class SprenManager {

    private SprenManager() {}

    /** Spawn/despawn logic; acts every 40 ticks. */
    public static void tick(class_3222 player) {
        // Work runs only on ticks where the player's age is a multiple of 40.
        if (player.field_6012 % 40 != 0) return;
        RadiantData data = RadiantPlayer.get(player);
        class_3218 sl = player.method_51469();
        // findSpren also removes duplicate spren while searching.
        SprenEntity s = findSpren(player);

        // No bond → despawn any spren belonging to this player.
        if (!data.hasOrder()) {
            // Only a spren within the 12-block search box is found and removed here.
            if (s != null) s.method_31472();
            return;
        }

        // Ensure spren exists.
        if (s == null) {
            s = ModEntities.SPREN.get().method_5883(sl);
            if (s != null) {
                // A new spren starts with the order color even when corrupted; the dark color
                // comes on the next pass.
                s.setOrder(data.getOrder());
                s.setOwner(player);
                s.method_5814(player.method_23317(), player.method_23318() + 1.5, player.method_23321());
                sl.method_8649(s);
            }
        } else {
            // Keep color fresh if order changed (rare).
            if (data.isCorrupted()) {
                s.setColor(0xB02030);
            } else {
                s.setOrder(data.getOrder());
            }
        }

        // Speak occasionally — chat lines about the bond. Bubbled to the player like a thought.
        maybeSpeak(player, data);
    }

    /**
     * Find this player's spren. (There should be at most one, but be tolerant of duplicates — removes
     * extras — so a world with stale spren self-heals.)
     */
    static SprenEntity findSpren(class_3222 player) {
        // The search box is grown by 12 blocks in every direction around the player.
        class_238 box = player.method_5829().method_1014(12);
        List<SprenEntity> nearby = player.method_51469().method_8390(SprenEntity.class,
                box, s -> player.method_5667().equals(s.getOwnerUUID()));
        if (nearby.isEmpty()) return null;
        // Despawn extras.
        for (int i = 1; i < nearby.size(); i++) nearby.get(i).method_31472();
        return nearby.get(0);
    }

    /** Periodically lets the spren chime in with flavor, every few minutes. */
    private static void maybeSpeak(class_3222 player, RadiantData data) {
        if (data.isCorrupted()) {
            // Corrupted spren whispers — flavor only.
            long key = player.field_6012 / 40;
            if (key % 135 == 0) {
                sprenSay(player, data.getOrder(), class_2561.method_43471(
                        "spren.melretec.corrupted." + ((player.field_6012 / 5400) % 3)));
            }
            return;
        }
        // All five Ideals sworn → the spren stays silent.
        if (data.getIdeal() >= 5) {
            return;
        }

        boolean ready = OathManager.canSpeakNextIdeal(data);
        long key = player.field_6012 / 40;
        if (ready) {
            // Next Ideal ready — spren insists, every 90s.
            if (key % 45 == 0) {
                sprenSay(player, data.getOrder(), class_2561.method_43469(
                        "spren.melretec.ready",
                        OathManager.ordinal(data.getIdeal() + 1),
                        data.getOrder().getOathNoun()));
            }
        } else {
            // Quiet chatter every 3 minutes — pick from a small pool of lines per order.
            if (key % 90 == 0) {
                // floorMod keeps the index in 0–2 even for negative UUID bits. The UUID offsets
                // the start per player, and the line advances by one every 3600 ticks.
                int line = (int) Math.floorMod(player.method_5667().getLeastSignificantBits() + key / 90, 3L);
                sprenSay(player, data.getOrder(), class_2561.method_43471(
                        "spren.melretec." + data.getOrder().getId() + "." + line));
            }
        }
    }

    /** Render a chat bubble from the spren, colored with the order. */
    private static void sprenSay(class_3222 player, RadiantOrder order, class_2561 message) {
        // The name prefix takes the order's color; the message after it is italic and gray.
        class_5250 prefix = class_2561
                .method_43469("spren.melretec.name", order.getSprenName())
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(order.getColor())));
        class_2561 line = prefix.method_10852(class_2561.method_43470(" ").method_27692(class_124.field_1080))
                .method_10852(message.method_27661().method_27695(class_124.field_1056, class_124.field_1080));
        player.method_43496(line);
    }
}
