package com.melretec.event;

import com.melretec.ability.AbilityHandler;
import com.melretec.ability.ServerScheduler;
import com.melretec.ability.TempBlockManager;
import com.melretec.command.RadiantCommand;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.entity.SprenManager;
import com.melretec.item.ShardHandler;
import com.melretec.network.ModNetwork;
import com.melretec.network.packets.OpenOrderSelectionPacket;
import com.melretec.oath.OathEvents;
import com.melretec.storm.HighstormManager;
import com.melretec.melretec.MelretecHandler;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

/** All server-side game events, attached via Fabric API hooks. */
public final class FabricEvents {

    private FabricEvents() {
    }

    public static void register() {
        // Server tick: scheduler, then per-player ability, melretec, shard, spren and oath ticks.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The scheduler runs once per server tick, before any per-player work.
            ServerScheduler.tick();
            // Each online player gets the same fixed handler order every tick.
            for (class_3222 player : server.method_3760().method_14571()) {
                AbilityHandler.tickToggles(player);
                MelretecHandler.tick(player);
                ShardHandler.tick(player);
                SprenManager.tick(player);
                OathEvents.tick(player);
            }
        });

        // World tick: temp blocks and highstorm.
        ServerTickEvents.END_WORLD_TICK.register(level -> {
            TempBlockManager.tick(level);
            HighstormManager.tick(level);
        });

        // On server stop: let the temp-block manager clean up.
        ServerLifecycleEvents.SERVER_STOPPING.register(TempBlockManager::shutdown);

        // --- Oath mechanic --- //
        ServerLivingEntityEvents.AFTER_DEATH.register(OathEvents::afterDeath);
        // This always returns true, so damage is never cancelled here. The oath hook sees the
        // amount before it is applied, and only for server players.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 sp) OathEvents.onPlayerHurt(sp, amount);
            return true;
        });

        // Copy all radiant data from the old player instance to the respawned one.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            RadiantData old = RadiantPlayer.get(oldPlayer);
            RadiantData fresh = RadiantPlayer.get(newPlayer);
            // The whole record is copied through a serialize/deserialize round trip. The death
            // penalties must come after it, or the copy would restore what they reset.
            fresh.deserializeNBT(old.serializeNBT());
            // When alive is true, everything carries over unchanged.
            if (!alive) {
                // Death penalties: lose all melretec, despawn summons, drop toggles.
                fresh.setMelretec(0);
                fresh.setBladeSummoned(false);
                fresh.setPlateSummoned(false);
                fresh.getActiveToggles().clear();
            }
        });

        // Syncs after respawn so the client sees the reset values.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> RadiantPlayer.sync(newPlayer));

        // Sync capability when the client first joins, and prompt order selection if unbonded.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            RadiantPlayer.sync(player);
            // Unbonded players get the prompt on every join until they pick an order.
            if (!RadiantPlayer.get(player).hasOrder()) {
                ModNetwork.sendToClient(player, new OpenOrderSelectionPacket());
            }
        });

        // Re-sync the capability when a player changes dimensions.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            // The client is synced after the oath logic counts the new dimension.
            OathEvents.onChangeDimension(player, destination);
            RadiantPlayer.sync(player);
        });

        // Command registration.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                RadiantCommand.register(dispatcher));
    }
}
