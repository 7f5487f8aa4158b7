/*
 * Defines the mod's channel identifiers, sends server-to-client packets, and registers the
 * handlers for client-to-server packets. sendToClient picks a channel by the packet's runtime type
 * and lets the packet write its own payload. Each receiver in registerServerReceivers reads its
 * fields from the buffer, then schedules the actual work with server.execute so game state is
 * changed on the server thread. The handling logic lives in PacketHandlers, AbilityHandler,
 * ShardHandler and OathManager, and the client must write each payload's fields in the same order
 * these receivers read them.
 */
package com.melretec.network;

import com.melretec.ability.AbilityHandler;
import com.melretec.item.ShardHandler;
import com.melretec.network.packets.OpenOathgateScreenPacket;
import com.melretec.network.packets.OpenOrderSelectionPacket;
import com.melretec.network.packets.SyncRadiantDataPacket;
import com.melretec.oath.OathManager;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Fabric networking: channel ids, S2C sending and C2S receivers. Each packet
 * writes and reads its own payload on a {@code class_2540} buffer.
 */
public final class ModNetwork {

    /**
     * Private constructor, so the class is never instantiated and is used only through its static
     * members.
     */
    private ModNetwork() {}

    // --- S2C ids ---
    public static final class_2960 SYNC_RADIANT_DATA = id("sync_radiant_data");
    public static final class_2960 OPEN_ORDER_SELECTION = id("open_order_selection");
    public static final class_2960 OPEN_OATHGATE_SCREEN = id("open_oathgate_screen");

    // --- C2S ids ---
    public static final class_2960 ACTIVATE_ABILITY = id("activate_ability");
    public static final class_2960 ASSIGN_SLOT = id("assign_slot");
    public static final class_2960 CHOOSE_ORDER = id("choose_order");
    public static final class_2960 SPEAK_IDEAL = id("speak_ideal");
    public static final class_2960 PURCHASE_SKILL = id("purchase_skill");
    public static final class_2960 SET_BREATHING = id("set_breathing");
    public static final class_2960 SUMMON_BLADE = id("summon_blade");
    public static final class_2960 SUMMON_PLATE = id("summon_plate");
    public static final class_2960 OATHGATE_TELEPORT = id("oathgate_teleport");
    public static final class_2960 OATHGATE_RENAME = id("oathgate_rename");

    /**
     * Every channel uses the "melretec" namespace. Client and server must build the same ids, so
     * renaming a path breaks the pairing.
     */
    private static class_2960 id(String path) {
        return new class_2960("melretec", path);
    }

    // ---------------- S2C ----------------

    /** Sends a typed S2C packet to one player. */
    public static void sendToClient(class_3222 player, Object packet) {
        class_2540 buf = PacketByteBufs.create();
        // Branches are checked in order and the first matching type decides the channel. A null
        // packet matches none of them and fails at packet.getClass() with a NullPointerException
        // instead of the IllegalArgumentException.
        if (packet instanceof SyncRadiantDataPacket p) {
            p.encode(buf);
            ServerPlayNetworking.send(player, SYNC_RADIANT_DATA, buf);
        } else if (packet instanceof OpenOrderSelectionPacket) {
            // Nothing is written, so the client receives an empty buffer and the channel alone
            // carries the meaning.
            ServerPlayNetworking.send(player, OPEN_ORDER_SELECTION, buf);
        } else if (packet instanceof OpenOathgateScreenPacket p) {
            p.encode(buf);
            ServerPlayNetworking.send(player, OPEN_OATHGATE_SCREEN, buf);
        } else {
            // Any other type is rejected, so each new S2C packet needs its own branch here.
            throw new IllegalArgumentException("Unknown S2C packet: " + packet.getClass());
        }
    }

    // ---------------- Registration ----------------

    /** Registers all C2S receivers. S2C channels need no registration in Fabric. */
    public static void registerServerReceivers() {
        // Fields are read inside the receiver, before server.execute, so the scheduled task
        // captures only the decoded values and not the buffer.
        ServerPlayNetworking.registerGlobalReceiver(ACTIVATE_ABILITY, (server, player, h, buf, s) -> {
            String abilityId = buf.method_19772();
            server.execute(() -> AbilityHandler.tryActivate(player, abilityId));
        });

        ServerPlayNetworking.registerGlobalReceiver(ASSIGN_SLOT, (server, player, h, buf, s) -> {
            // Reads the slot number first, then the ability id, so the client must write them in
            // that order.
            int slot = buf.method_10816();
            String abilityId = buf.method_19772();
            server.execute(() -> PacketHandlers.assignSlot(player, slot, abilityId));
        });

        ServerPlayNetworking.registerGlobalReceiver(CHOOSE_ORDER, (server, player, h, buf, s) -> {
            String orderId = buf.method_19772();
            server.execute(() -> PacketHandlers.chooseOrder(player, orderId));
        });

        // Has no payload, so the channel itself is the whole request.
        ServerPlayNetworking.registerGlobalReceiver(SPEAK_IDEAL, (server, player, h, buf, s) ->
                server.execute(() -> OathManager.trySpeakNextIdeal(player)));

        ServerPlayNetworking.registerGlobalReceiver(PURCHASE_SKILL, (server, player, h, buf, s) -> {
            String nodeId = buf.method_19772();
            server.execute(() -> PacketHandlers.purchaseSkill(player, nodeId));
        });

        ServerPlayNetworking.registerGlobalReceiver(SET_BREATHING, (server, player, h, buf, s) -> {
            boolean breathing = buf.readBoolean();
            server.execute(() -> PacketHandlers.setBreathing(player, breathing));
        });

        ServerPlayNetworking.registerGlobalReceiver(SUMMON_BLADE, (server, player, h, buf, s) ->
                server.execute(() -> ShardHandler.toggleBlade(player)));

        ServerPlayNetworking.registerGlobalReceiver(SUMMON_PLATE, (server, player, h, buf, s) ->
                server.execute(() -> ShardHandler.togglePlate(player)));

        ServerPlayNetworking.registerGlobalReceiver(OATHGATE_TELEPORT, (server, player, h, buf, s) -> {
            String dim = buf.method_19772();
            // Reads the dimension string first, then the block position.
            class_2338 pos = buf.method_10811();
            server.execute(() -> PacketHandlers.oathgateTeleport(player, dim, pos));
        });

        ServerPlayNetworking.registerGlobalReceiver(OATHGATE_RENAME, (server, player, h, buf, s) -> {
            class_2338 pos = buf.method_10811();
            // Reads a string capped at 32 characters, and oathgateRename checks the trimmed name
            // against the same limit.
            String name = buf.method_10800(32);
            server.execute(() -> PacketHandlers.oathgateRename(player, pos, name));
        });
    }
}
