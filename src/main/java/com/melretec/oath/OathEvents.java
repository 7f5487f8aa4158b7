/*
 * Counts in-game deeds as Oath stats on each player's RadiantData, for players who hold an order.
 * Each handler takes the RadiantData from RadiantPlayer.get and returns early when hasOrder is
 * false. Otherwise it adds to one or more counters and then calls RadiantPlayer.sync;
 * onChangeDimension is the one handler that does not sync. Counting by distinct place uses marker
 * stats: a "visited_…" key is set to 1 the first time, so a total rises once per id. tick must run
 * for every player on every tick, because PEAK_FALL keeps fall state between calls, keyed by
 * method_5667.
 */
package com.melretec.oath;

import com.melretec.ability.AbilityUtils;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.entity.FusedEntity;
import com.melretec.entity.ThunderclastEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1959;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * Server-event hooks that track Oath stats. Players without an order are ignored.
 */
public final class OathEvents {

    private OathEvents() {}

    /**
     * Counts only when the source's method_5529 is a class_3222 and the victim is a class_1569.
     * One death can raise several counters: a FusedEntity that passes both checks, killed while
     * method_23886 is true, adds MOBS_KILLED, FUSED_SLAIN and NIGHT_SLAYINGS.
     */
    public static void afterDeath(class_1309 victim, class_1282 source) {
        if (!(source.method_5529() instanceof class_3222 player)) return;
        if (!(victim instanceof class_1569)) return;
        RadiantData d = RadiantPlayer.get(player);
        if (!d.hasOrder()) return;

        d.addOathStat(OathStats.MOBS_KILLED, 1);
        if (victim instanceof FusedEntity) d.addOathStat(OathStats.FUSED_SLAIN, 1);
        if (victim instanceof ThunderclastEntity) d.addOathStat(OathStats.THUNDERCLASTS_SLAIN, 1);
        if (player.method_51469().method_23886()) d.addOathStat(OathStats.NIGHT_SLAYINGS, 1);

        // A kill near an ally (below three quarters of health, if a player) counts as protecting them.
        class_3218 level = player.method_51469();
        // Looks within 10 of the victim's position for allies that are not class_1569. An allied
        // class_3222 counts only below 0.75 × method_6063: at 20, a value of 14 qualifies and 15
        // does not. Any other ally counts at any health. One match is enough.
        boolean protectiveDeed = !AbilityUtils.livingAround(level, victim.method_19538(), 10, player,
                e -> !(e instanceof class_1569) && AbilityUtils.isAlly(player, e)
                        && (!(e instanceof class_3222 sp) || sp.method_6032() < sp.method_6063() * 0.75f)).isEmpty();
        if (protectiveDeed) d.addOathStat(OathStats.PROTECT_KILLS, 1);
        RadiantPlayer.sync(player);
    }

    public static void onPlayerHurt(class_3222 player, float amount) {
        RadiantData d = RadiantPlayer.get(player);
        if (!d.hasOrder()) return;
        // Each hit is rounded on its own, so 2.5 adds 3 and 0.4 adds nothing.
        d.addOathStat(OathStats.DAMAGE_TAKEN, Math.round(amount));
        RadiantPlayer.sync(player);
    }

    public static void onTame(class_1657 owner) {
        if (!(owner instanceof class_3222 player)) return;
        RadiantData d = RadiantPlayer.get(player);
        if (d.hasOrder()) { d.addOathStat(OathStats.ANIMALS_TAMED, 1); RadiantPlayer.sync(player); }
    }

    public static void onTrade(class_1657 trader) {
        if (!(trader instanceof class_3222 player)) return;
        RadiantData d = RadiantPlayer.get(player);
        if (d.hasOrder()) { d.addOathStat(OathStats.TRADES_MADE, 1); RadiantPlayer.sync(player); }
    }

    public static void onChangeDimension(class_3222 player, class_3218 destination) {
        RadiantData d = RadiantPlayer.get(player);
        if (!d.hasOrder()) return;
        // The ':' in the destination id becomes '_', giving a marker key. A zero marker means the
        // dimension has not been seen, so DIMENSIONS_VISITED rises once per dimension id.
        String key = "visited_dim_" + destination.method_27983().method_29177().toString().replace(':', '_');
        if (d.getOathStat(key) == 0) {
            d.setOathStat(key, 1);
            d.addOathStat(OathStats.DIMENSIONS_VISITED, 1);
        }
    }

    /** Tracks the largest fall per order-holder; by the time they land this is the peak. */
    private static final Map<UUID, Float> PEAK_FALL = new HashMap<>();

    public static void tick(class_3222 player) {
        RadiantData d = RadiantPlayer.get(player);
        if (d.hasOrder()) {
            float peak = PEAK_FALL.getOrDefault(player.method_5667(), 0f);
            // The peak only rises while field_6017 keeps growing. Once it stops growing and
            // method_24828 is true, the stored peak is judged.
            if (player.field_6017 > peak) {
                PEAK_FALL.put(player.method_5667(), player.field_6017);
            } else if (player.method_24828() && peak > 0) {
                // Matches the 20+ rule on LONG_FALLS, and also requires method_6032 above 0 and
                // some Melretec at landing.
                if (peak >= 20f && player.method_6032() > 0 && d.getMelretec() > 0) {
                    d.addOathStat(OathStats.LONG_FALLS, 1); // survived a long fall
                    RadiantPlayer.sync(player);
                }
                // The peak is reset whether or not the fall counted, so the next fall starts from
                // 0.
                PEAK_FALL.put(player.method_5667(), 0f);
            }
        }

        // Fall tracking above runs every call, but the biome check runs only when field_6012 is a
        // multiple of 100.
        if (player.field_6012 % 100 != 0) return;
        if (!d.hasOrder()) return;
        // Biome exploration — once per biome type.
        class_5321<class_1959> biome = player.method_51469().method_23753(player.method_24515()).method_40230().orElse(null);
        if (biome != null) {
            // Both ':' and '/' become '_', so an id "ns:a/b" gives the key "visited_ns_a_b".
            String key = "visited_" + biome.method_29177().toString().replace(':', '_').replace('/', '_');
            if (d.getOathStat(key) == 0) {
                d.setOathStat(key, 1);
                d.addOathStat(OathStats.BIOMES_VISITED, 1);
                RadiantPlayer.sync(player);
            }
        }
    }
}
