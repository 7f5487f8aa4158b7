package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

// Stand-in for Fabric API's ClientPlayNetworking, written for this project: payloads the server
// sends reach the receiver registered for their channel; payloads sent go to the server player.
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /**
     * Fabric API writes the payload to the connection; this stub hands it straight to the server's
     * receiver on the calling thread, and throws when none listens there.
     */
    public static void send(class_2960 channel, class_2540 buf) {
        class_3222 player = class_310.method_1551().getServerPlayer();
        if (player == null || !ServerPlayNetworking.receive(player, channel, buf)) {
            throw new IllegalStateException("Cannot send packets when not in game, or to a channel the server does not listen on: " + channel);
        }
    }

    public static void receive(class_310 client, class_634 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler h = RECEIVERS.get(channel);
        if (h != null) h.receive(client, handler, buf, (c, b) -> send(c, b));
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
