package net.minecraft;

import java.util.function.Consumer;

// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244), written for this project: a
// player's connection; packets go to the in-process client when one is attached.
public class class_3244 implements class_5629 {
    private final class_3222 player;
    private Consumer<class_2596<?>> client;

    public class_3244(class_3222 player) {
        this.player = player;
        player.field_13987 = this;
    }

    public void attachClient(Consumer<class_2596<?>> client) { this.client = client; }
    public boolean hasClient() { return client != null; }
    public Consumer<class_2596<?>> getClient() { return client; }

    @Override public class_3222 method_32311() { return player; }

    @Override
    public void method_14364(class_2596<?> packet) {
        if (client != null) {
            client.accept(packet);
        } else if (packet instanceof class_7439 message) {
            // A player without a client here (a second player joined at the console) still has
            // their chat shown, under their name.
            player.field_13995.print("[" + player.method_7334().getName() + "] " + (message.overlay() ? "(action bar) " : "") + message.text().getString());
        }
    }
}
