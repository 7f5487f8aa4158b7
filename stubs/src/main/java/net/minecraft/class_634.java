package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634), written for this project: the
// client end of the connection. Chat and action-bar lines are printed, velocity and particles
// applied, mods' payloads handed to their receivers.
public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    public void onPacket(class_2596<?> packet) {
        if (packet instanceof class_7439 message) {
            client.print((message.overlay() ? "[actionbar] " : "[chat] ") + message.text().getString());
        } else if (packet instanceof class_2743 velocity) {
            if (client.field_1724 != null) client.field_1724.method_18799(velocity.getVelocity());
        } else if (packet instanceof class_2675 p) {
            client.getParticleManager().addParticles(p, client.field_1687);
        } else if (packet instanceof class_2658 payload) {
            ClientPlayNetworking.receive(client, this, payload.channel(), payload.data());
        }
    }

    /** getPlayerListEntry: the entry of a player on the server, or null. */
    public class_640 method_2871(UUID id) {
        for (class_3222 p : client.getServer().method_3760().method_14571()) {
            if (p.method_5667().equals(id)) return new class_640(p.method_7334());
        }
        return null;
    }
}
