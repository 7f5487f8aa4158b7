package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's PlayerManager (class_3324), written for this project: the players on
// the server, joining (with their saved data), respawning, broadcasting and saving.
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() { return players; }

    /** broadcast */
    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 p : new ArrayList<>(players)) p.method_7353(message, overlay);
    }

    public class_3222 getPlayer(String name) {
        for (class_3222 p : players) if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    private Path file(UUID id) {
        return server.getWorldDir() == null ? null : server.getWorldDir().resolve("playerdata").resolve(id + ".dat");
    }

    /** A player joins: their saved data is read back, they enter their world and JOIN fires. */
    public class_3222 join(String name, int permissionLevel, Consumer<class_2596<?>> client) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        class_2487 saved;
        try {
            saved = file(id) == null ? null : class_2507.read(file(id));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        class_3218 world = server.method_30002();
        if (saved != null) {
            class_3218 w = server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(saved.method_10558("Dimension"))));
            if (w != null) world = w;
        }
        class_3222 player = new class_3222(server, world, new GameProfile(id, name));
        if (saved != null) player.loadNbt(saved);
        player.setPermissionLevel(permissionLevel);
        class_3244 handler = new class_3244(player);
        if (client != null) handler.attachClient(client);
        world.method_8649(player);
        players.add(player);
        // JOIN gets null for its packet sender here, where Fabric passes a real sender.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, null, server);
        return player;
    }

    /** respawnPlayer: a new player object at the world spawn, with Fabric's COPY_FROM and AFTER_RESPAWN. */
    public class_3222 respawnPlayer(class_3222 old, boolean alive) {
        // A respawn always lands in the world from method_30002 at its fixed spawn, ignoring any
        // bed or respawn point that Minecraft would use.
        class_3218 world = server.method_30002();
        class_3222 fresh = new class_3222(server, world, old.method_7334());
        fresh.setPermissionLevel(old.getPermissionLevel());
        class_3244 handler = new class_3244(fresh);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, fresh, alive);
        if (alive) {
            for (int i = 0; i < old.method_31548().method_5439(); i++) fresh.method_31548().method_5447(i, old.method_31548().method_5438(i));
        }
        old.method_51469().removePlayer(old);
        old.method_31472();
        players.set(players.indexOf(old), fresh);
        world.method_8649(fresh);
        if (old.field_13987 != null && old.field_13987.hasClient()) handler.attachClient(old.field_13987.getClient());
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, alive);
        return fresh;
    }

    public void savePlayers() {
        for (class_3222 p : players) {
            Path f = file(p.method_5667());
            if (f == null) continue;
            class_2487 tag = p.saveNbt();
            tag.method_10582("Dimension", p.method_37908().method_27983().method_29177().toString());
            try {
                class_2507.write(tag, f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
