/*
 * Loads one class_3218 per key into an insertion-ordered map; each tick drains the tasks queued
 * before it, then ticks each world and fires the tick events.
 */
package net.minecraft.server;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

// Stand-in for Minecraft's MinecraftServer, written for this project: the integrated server with
// its three flat worlds, players, commands and task queue, ticked by the start 20 times a second
// of game time.
public class MinecraftServer {
    private final Path worldDir;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private PrintStream out = System.out;
    private int ticks;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            Path dir = worldDir == null ? null : worldDir.resolve("dimensions").resolve(key.method_29177().getNamespace()).resolve(key.method_29177().getPath());
            class_3218 world = new class_3218(this, key, dir);
            world.load();
            worlds.put(key, world);
        }
        // Fabric API hands listeners a registry access and a registration environment; this stub
        // passes null for both.
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.getDispatcher(), null, null);
    }

    public Path getWorldDir() { return worldDir; }
    public void setOutput(PrintStream out) { this.out = out; }
    public void print(String line) { out.println(line); }
    public int getTicks() { return ticks; }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public Iterable<class_3218> method_3738() { return new ArrayList<>(worlds.values()); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 getCommandManager() { return commandManager; }

    /** execute: queued to run at the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        ticks++;
    }

    public void save() {
        playerManager.savePlayers();
        for (class_3218 world : worlds.values()) world.save();
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        save();
    }
}
