/*
 * Connects client and server over channel ids from ModNetwork. Receivers decode the buffer inside
 * the network callback and pass only the decoded result to client.execute, so the data mirror and
 * screens are touched on the client thread. Each sender builds a fresh buffer, writes its fields
 * and sends it. The write order is the wire format the server reads back, so the field order on
 * both sides must match.
 */
package com.melretec.client;

import com.melretec.network.ModNetwork;
import com.melretec.network.packets.OpenOathgateScreenPacket;
import com.melretec.network.packets.SyncRadiantDataPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

/** Client-side networking: packet receivers and outgoing packet senders. */
public final class ClientNetwork {
    private ClientNetwork() {
    }

    /**
     * Must run once during client setup, which MelretecClient does. The order-selection channel
     * carries no payload; its arrival alone opens the screen.
     */
    public static void registerClientReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(ModNetwork.SYNC_RADIANT_DATA, (client, handler, buf, sender) -> {
            SyncRadiantDataPacket packet = SyncRadiantDataPacket.decode(buf);
            client.execute(() -> ClientRadiantData.update(packet.getData()));
        });
        ClientPlayNetworking.registerGlobalReceiver(ModNetwork.OPEN_ORDER_SELECTION, (client, handler, buf, sender) ->
                client.execute(ClientHooks::openOrderSelection));
        ClientPlayNetworking.registerGlobalReceiver(ModNetwork.OPEN_OATHGATE_SCREEN, (client, handler, buf, sender) -> {
            OpenOathgateScreenPacket packet = OpenOathgateScreenPacket.decode(buf);
            client.execute(() -> ClientHooks.openOathgateScreen(packet));
        });
    }

    public static void activateAbility(String abilityId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(abilityId);
        ClientPlayNetworking.send(ModNetwork.ACTIVATE_ABILITY, buf);
    }

    /**
     * The slot index is written before the ability id, and the reader must take them in that
     * order.
     */
    public static void assignSlot(int slot, String abilityId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(slot);
        buf.method_10814(abilityId);
        ClientPlayNetworking.send(ModNetwork.ASSIGN_SLOT, buf);
    }

    public static void chooseOrder(String orderId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(orderId);
        ClientPlayNetworking.send(ModNetwork.CHOOSE_ORDER, buf);
    }

    /**
     * Sent with an empty buffer, because the channel alone is the message, as with summonBlade and
     * summonPlate.
     */
    public static void speakIdeal() {
        ClientPlayNetworking.send(ModNetwork.SPEAK_IDEAL, PacketByteBufs.create());
    }

    public static void purchaseSkill(String nodeId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(nodeId);
        ClientPlayNetworking.send(ModNetwork.PURCHASE_SKILL, buf);
    }

    public static void setBreathing(boolean breathing) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(breathing);
        ClientPlayNetworking.send(ModNetwork.SET_BREATHING, buf);
    }

    public static void summonBlade() {
        ClientPlayNetworking.send(ModNetwork.SUMMON_BLADE, PacketByteBufs.create());
    }

    public static void summonPlate() {
        ClientPlayNetworking.send(ModNetwork.SUMMON_PLATE, PacketByteBufs.create());
    }

    public static void oathgateTeleport(String dim, class_2338 pos) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(dim);
        buf.method_10807(pos);
        ClientPlayNetworking.send(ModNetwork.OATHGATE_TELEPORT, buf);
    }

    /**
     * The name follows the position and is written with a 32-character limit.
     */
    public static void oathgateRename(class_2338 pos, String name) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(pos);
        buf.method_10788(name, 32);
        ClientPlayNetworking.send(ModNetwork.OATHGATE_RENAME, buf);
    }
}
