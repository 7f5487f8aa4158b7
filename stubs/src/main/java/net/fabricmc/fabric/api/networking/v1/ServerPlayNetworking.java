package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

// Stand-in for Fabric API's ServerPlayNetworking, written for this project: payloads to a
// player's client go through their connection as a custom payload packet; payloads from the
// client reach the receiver registered for the channel.
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        if (player.field_13987 != null) player.field_13987.method_14364(new class_2658(channel, buf));
    }

    /** The client's payload arriving on the server: false when no receiver listens on the channel. */
    public static boolean receive(class_3222 player, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler == null) return false;
        handler.receive(player.field_13995, player, player.field_13987, buf, (c, b) -> send(player, c, b));
        return true;
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
