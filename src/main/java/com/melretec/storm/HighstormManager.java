/*
 * Runs the highstorm schedule for the overworld, keeping its timing in a HighstormData record
 * stored with the level. Each server tick, tick() schedules the first storm, sends a warning
 * shortly before a storm, then starts it, and during a storm hands control to tickStorm. tickStorm
 * handles lightning, sphere infusion, damage for unprotected players and periodic Fused and
 * Thunderclast spawns. startNow only rewrites the stored schedule, so the storm really begins on
 * the next tick() call. spawnAttackWave can be called on its own and does not depend on whether a
 * storm is active.
 */
package com.melretec.storm;

import com.melretec.ability.AbilityUtils;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.entity.FusedEntity;
import com.melretec.entity.ThunderclastEntity;
import com.melretec.item.SphereItem;
import com.melretec.registry.ModEntities;
import com.melretec.registry.ModItems;
import com.melretec.registry.ModParticles;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

/**
 * Drives the highstorm cycle on an overworld server level.
 * The first storm is scheduled 18000-30000 ticks after the schedule is first
 * set, so a first-time player won't encounter a storm within the first 15 minutes.
 * After each storm ends, the next interval is also 18000-30000 ticks.
 */
public final class HighstormManager {

    /**
     * The interval bounds are in ticks, where 20 ticks make one second; all timing below is
     * compared against absolute level time.
     */
    private static final int MIN_INTERVAL = 18000;   // 15 min
    private static final int MAX_INTERVAL = 30000;   // 25 min
    private static final int STORM_DURATION = 2400;  // 2 minutes
    private static final int WARNING_LEAD = 600;     // 30 seconds
    /**
     * Ideal level at which a player with an Order is shielded from the buffet and becomes eligible
     * for extra Thunderclast spawns.
     */
    private static final int SAFE_IDEAL = 3;

    private HighstormManager() {}

    /**
     * Fetches the level's stored record under NAME, decoding it with HighstormData.load if one
     * exists and creating a fresh one otherwise.
     */
    private static HighstormData data(class_3218 level) {
        return level.method_17983().method_17924(
                HighstormData::load, HighstormData::create, HighstormData.NAME);
    }

    /**
     * Called every end-server tick. Cheap when nothing is happening.
     */
    public static void tick(class_3218 level) {
        // Other dimensions never advance or read this schedule.
        if (level.method_27983() != class_1937.field_25179) return;

        long time = level.method_8510();
        HighstormData storm = data(level);

        // First run: schedule the first storm
        if (storm.nextStormTime == 0) {
            // Zero marks a record that was never scheduled. The first storm lands MIN_INTERVAL
            // plus a random offset bounded by the 12000-tick spread after now, then the change is
            // saved.
            storm.nextStormTime = time + MIN_INTERVAL + level.field_9229.method_43048(MAX_INTERVAL - MIN_INTERVAL);
            storm.method_80();
        }

        boolean storming = storm.isStorming(time);

        // Pre-storm warning
        if (!storming && !storm.warned && time >= storm.nextStormTime - WARNING_LEAD && time < storm.nextStormTime) {
            broadcast(level,
                    class_2561.method_43471("message.melretec.highstorm_incoming")
                            .method_27695(class_124.field_1075, class_124.field_1067));
            storm.warned = true;
            storm.method_80();
        }

        // Storm begins
        if (!storming && time >= storm.nextStormTime) {
            // Order matters here: the end is set first, and the next start is measured from that
            // end. A storm starting at tick 100000 ends at 102400, and the next one begins between
            // 120400 and 132399.
            storm.stormEndTime = time + STORM_DURATION;
            storm.warned = false;
            storm.nextStormTime = storm.stormEndTime + MIN_INTERVAL + level.field_9229.method_43048(MAX_INTERVAL - MIN_INTERVAL);
            storm.method_80();

            // Real storm weather
            level.method_27910(0, STORM_DURATION, true, true);
            broadcast(level,
                    class_2561.method_43471("message.melretec.highstorm_begins")
                            .method_27695(class_124.field_1062, class_124.field_1067));
            // Set locally so the storm's effects already run on the tick it begins, without
            // re-reading the record.
            storming = true;
        }

        if (storming) {
            tickStorm(level, time, storm);
            // Storm ending notice
            if (time >= storm.stormEndTime - 1) {
                broadcast(level,
                        class_2561.method_43471("message.melretec.highstorm_passes")
                                .method_27692(class_124.field_1080));
            }
        }
    }

    /**
     * True while a storm is passing over this level.
     */
    public static boolean isStorming(class_3218 level) {
        if (level.method_27983() != class_1937.field_25179) return false;
        return data(level).isStorming(level.method_8510());
    }

    /**
     * Force the next storm to begin immediately.
     */
    public static void startNow(class_3218 level) {
        // Makes the next tick() see time >= nextStormTime; setting warned to true suppresses the
        // warning message for a forced storm.
        HighstormData storm = data(level);
        storm.nextStormTime = level.method_8510();
        storm.warned = true;
        storm.method_80();
    }

    /**
     * Spawn a voidbringer wave around a player: several Fused in the air
     * and one Thunderclast on the ground.
     */
    public static void spawnAttackWave(class_3222 player) {
        class_3218 level = player.method_51469();
        // Spawns 3 or 4 Fused, each 8 to 13 blocks above the player and up to 10 blocks away on
        // each horizontal axis.
        int fusedCount = 3 + level.field_9229.method_43048(2);
        for (int i = 0; i < fusedCount; i++) {
            class_2338 pos = player.method_24515().method_10069(
                    level.field_9229.method_43048(20) - 10,
                    8 + level.field_9229.method_43048(6),
                    level.field_9229.method_43048(20) - 10);
            FusedEntity fused = ModEntities.FUSED.get().method_5883(level);
            if (fused != null) {
                fused.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                        level.field_9229.method_43057() * 360.0f, 0.0f);
                fused.method_5943(level, level.method_8404(pos), class_3730.field_16467, null, null);
                level.method_8649(fused);
            }
        }
        // The Thunderclast position is moved to the top block height of its column, up to 8 blocks
        // from the player, so it spawns on the ground.
        class_2338 tcPos = level.method_8598(class_2902.class_2903.field_13197,
                player.method_24515().method_10069(
                        level.field_9229.method_43048(16) - 8, 0,
                        level.field_9229.method_43048(16) - 8));
        ThunderclastEntity tc = ModEntities.THUNDERCLAST.get().method_5883(level);
        if (tc != null) {
            tc.method_5808(tcPos.method_10263() + 0.5, tcPos.method_10264(), tcPos.method_10260() + 0.5, 0.0f, 0.0f);
            tc.method_5943(level, level.method_8404(tcPos), class_3730.field_16467, null, null);
            level.method_8649(tc);
        }
        player.method_7353(class_2561.method_43471("message.melretec.thunderclast_rises")
                .method_27695(class_124.field_1079, class_124.field_1067), false);
    }

    private static void tickStorm(class_3218 level, long time, HighstormData storm) {
        // Lightning across the open sky periodically
        if (level.field_9229.method_43048(60) == 0) {
            for (class_3222 candidate : level.method_18456()) {
                if (level.field_9229.method_43048(3) != 0) continue; // strike near roughly one in three players
                class_2338 strike = candidate.method_24515().method_10069(
                        level.field_9229.method_43048(48) - 24,
                        0,
                        level.field_9229.method_43048(48) - 24);
                strike = level.method_8598(class_2902.class_2903.field_13197, strike);
                class_1538 bolt = class_1299.field_6112.method_5883(level);
                if (bolt != null) {
                    bolt.method_24203(strike.method_10263() + 0.5, strike.method_10264(), strike.method_10260() + 0.5);
                    bolt.method_29498(level.field_9229.method_43048(3) != 0);
                    level.method_8649(bolt);
                }
            }
        }

        for (class_3222 player : level.method_18456()) {
            // Sky visibility is tested one block above the player's position; players under cover
            // skip every effect below.
            boolean exposed = level.method_8311(player.method_24515().method_10084()); // can see sky

            RadiantData data = RadiantPlayer.get(player);

            if (!exposed) continue;

            // Stormwind particles every other tick
            if (player.field_6012 % 2 == 0) {
                stormwind(level, player);
            }

            // Count seconds spent out in the storm
            if (data.hasOrder() && time % 20 == 0) {
                data.addOathStat("storm_seconds", 1);
                RadiantPlayer.sync(player);
            }

            // Infuse one uncharged sphere every two seconds
            if (time % 40 == 0 && rechargeOneSphere(player)) {
                AbilityUtils.wispBurst(level, player.method_19538().method_1031(0, 1.2, 0), 8, 0.6);
            }

            // Protection needs an Order plus either Melretec above zero or Ideal 3 or higher.
            // Players without an Order always take the buffet.
            boolean hasLight = data.hasOrder() && data.getMelretec() > 0;
            boolean seasoned = data.hasOrder() && data.getIdeal() >= SAFE_IDEAL;
            if (!seasoned && !hasLight) {
                // Buffet: storm damage and knockback for the unprotected
                if (time % 20 == 0) {
                    // Every 20 ticks deals 2.0 damage and pushes by a 90 degree angle: cos is
                    // about 0 and sin is 1, so the push is roughly 0.6 along positive z plus 0.1
                    // upward.
                    player.method_5643(level.method_48963().method_48831(), 2.0f);
                    double angle = Math.toRadians(90);
                    player.method_5762(Math.cos(angle) * 0.6, 0.1, Math.sin(angle) * 0.6);
                    player.field_6037 = true;
                    // The warning text repeats every 60 ticks, a third as often as the damage.
                    if (time % 60 == 0) {
                        player.method_7353(class_2561.method_43471("message.melretec.highstorm_buffet")
                                .method_27692(class_124.field_1061), true);
                    }
                }
            } else if (seasoned && time % 100 == 0) {
                player.method_7353(class_2561.method_43471("message.melretec.highstorm_ride")
                        .method_27692(class_124.field_1075), true);
            }
        }

        // Voidbringers and Thunderclasts emerge from the storm over players with an Order
        if (time % 200 == 0) {
            // Runs every 200 ticks, ten seconds, regardless of whether any player is exposed to
            // the sky.
            spawnVoidbringers(level);
        }
    }

    private static void stormwind(class_3218 level, class_3222 player) {
        // Places one mist particle in a 12 by 12 block square centred on the player, 0 to 4 blocks
        // above the player's feet.
        double px = player.method_23317() - 6.0 + level.field_9229.method_43058() * 12;
        double py = player.method_23318() + level.field_9229.method_43058() * 4;
        double pz = player.method_23321() - 6.0 + level.field_9229.method_43058() * 12;
        level.method_14199(ModParticles.MELRETEC_MIST.get(),
                px, py, pz, 0, 1.0, 0.0, 0.2, 1.4);
    }

    private static void spawnVoidbringers(class_3218 level) {
        for (class_3222 player : level.method_18456()) {
            RadiantData data = RadiantPlayer.get(player);
            if (!data.hasOrder()) continue;
            // spawn for about half of the eligible players
            if (level.field_9229.method_43048(2) != 0) continue;
            int count = 1 + level.field_9229.method_43048(2);
            for (int i = 0; i < count; i++) {
                class_2338 pos = player.method_24515().method_10069(
                        level.field_9229.method_43048(24) - 12,
                        6 + level.field_9229.method_43048(6),
                        level.field_9229.method_43048(24) - 12);
                FusedEntity fused = ModEntities.FUSED.get().method_5883(level);
                if (fused != null) {
                    fused.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                            level.field_9229.method_43057() * 360.0f, 0.0f);
                    fused.method_5943(level, level.method_8404(pos), class_3730.field_16467, null, null);
                    level.method_8649(fused);
                }
            }
            // Only players at Ideal 3 or above can draw a Thunderclast, and then on a 1-in-6 roll,
            // placed on the ground within 10 blocks.
            if (data.getIdeal() >= SAFE_IDEAL && level.field_9229.method_43048(6) == 0) {
                class_2338 pos = level.method_8598(class_2902.class_2903.field_13197,
                        player.method_24515().method_10069(
                                level.field_9229.method_43048(20) - 10, 0,
                                level.field_9229.method_43048(20) - 10));
                ThunderclastEntity tc = ModEntities.THUNDERCLAST.get().method_5883(level);
                if (tc != null) {
                    tc.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0f, 0.0f);
                    tc.method_5943(level, level.method_8404(pos), class_3730.field_16467, null, null);
                    level.method_8649(tc);
                    player.method_7353(class_2561.method_43471("message.melretec.thunderclast_rises")
                            .method_27695(class_124.field_1079, class_124.field_1067), false);
                }
            }
        }
    }

    private static boolean rechargeOneSphere(class_3222 player) {
        // Scans inventory slots in index order and converts only the first uninfused sphere it
        // finds, whatever the size of its stack.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof SphereItem sphere && !sphere.isInfused()) {
                class_1792 infused = switch (sphere.getSize()) {
                    case CHIP -> ModItems.INFUSED_SPHERE_CHIP.get();
                    case MARK -> ModItems.INFUSED_SPHERE_MARK.get();
                    case BROAM -> ModItems.INFUSED_SPHERE_BROAM.get();
                };
                // Takes one from the stack before creating a single infused sphere of the same
                // size. The new sphere is dropped in the world when it cannot be added to the
                // inventory, so it is not lost.
                stack.method_7934(1);
                class_1799 charged = new class_1799(infused);
                if (!player.method_31548().method_7394(charged)) {
                    player.method_7328(charged, false);
                }
                return true;
            }
        }
        return false;
    }

    private static void broadcast(class_3218 level, class_2561 message) {
        // The text goes to every player on the server's player list, while the sound is played
        // only at players in this level.
        level.method_8503().method_3760().method_43514(message, false);
        for (class_3222 player : level.method_18456()) {
            level.method_8396(null, player.method_24515(),
                    class_3417.field_14865, class_3419.field_15252, 0.6f, 0.8f);
        }
    }
}
