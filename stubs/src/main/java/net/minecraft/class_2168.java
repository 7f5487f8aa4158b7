package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerCommandSource (class_2168), written for this project: who runs a
// command, where, and at what permission level; feedback and errors go back to them.
public class class_2168 implements class_2172 {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER =
            new SimpleCommandExceptionType(class_2561.method_43470("A player is required to run this command here"));
    private final MinecraftServer server;
    private final class_2165 output;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_2165 output, class_3222 player, int level) {
        this.server = server;
        this.output = output;
        this.player = player;
        this.level = level;
    }

    public static class_2168 of(class_3222 player) {
        return new class_2168(player.field_13995, player, player, player.getPermissionLevel());
    }

    public MinecraftServer method_9211() { return server; }
    public class_3222 getPlayer() { return player; }
    public class_243 getPosition() { return player != null ? player.method_19538() : class_243.field_1353; }
    public class_3218 getWorld() { return player != null ? player.method_51469() : server.method_30002(); }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw REQUIRES_PLAYER.create();
        return player;
    }

    @Override public boolean method_9259(int required) { return level >= required; }

    /** sendError: shown in red */
    public void method_9213(class_2561 message) {
        output.method_43496(class_2561.method_43470("").method_10852(message).method_27692(class_124.field_1061));
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored; feedback goes only to this output, where the game can also
        // tell other operators.
        output.method_43496(feedback.get());
    }
}
