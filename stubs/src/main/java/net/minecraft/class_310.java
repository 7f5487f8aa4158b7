package net.minecraft;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's MinecraftClient (class_310), written for this project: the client of
// the single-player game, in the same process as its integrated server. Its player mirrors the
// server player each tick (position, velocity, ground, sneak) and hands back velocity it sets;
// it has the screen, the HUD, key bindings, a text renderer, the window, the client world with its
// entities and live particles.
public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public class_437 currentScreen;
    private final class_1041 window = new class_1041(427, 240);
    private final MinecraftServer server;
    private final String playerName;
    private final PrintStream out;
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final class_702 particleManager = new class_702();
    private class_634 networkHandler;
    private class_243 mirroredVelocity = class_243.field_1353;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_310(MinecraftServer server, String playerName, PrintStream out) {
        this.server = server;
        this.playerName = playerName;
        this.out = out;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public MinecraftServer getServer() { return server; }
    public class_634 method_1562() { return networkHandler; }
    public class_1041 method_22683() { return window; }
    public class_702 getParticleManager() { return particleManager; }
    public void print(String line) { out.println(line); }

    /** The server's player object this client plays (it changes on respawn). */
    public class_3222 getServerPlayer() { return server.method_3760().getPlayer(playerName); }

    /** The client's side of the player's connection: what the server sends arrives here. */
    public class_634 connect() {
        networkHandler = new class_634(this);
        return networkHandler;
    }

    /** execute: queued to run at the start of the client's next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** setScreen: a new screen is initialised with the window's scaled size. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    public void tick() {
        mirrorServerPlayer();
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        class_3222 sp = getServerPlayer();
        if (sp != null) sp.setSneaking(field_1690.keySneak.method_1434());
        if (field_1724 != null) field_1724.setSneaking(field_1690.keySneak.method_1434());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        // Velocity the client set this tick goes back to the server's player, as the game's
        // client-side movement would.
        if (field_1724 != null && sp != null && !field_1724.method_18798().equals(mirroredVelocity)) {
            sp.method_18799(field_1724.method_18798());
        }
        if (field_1687 != null) field_1687.tickEntities();
        particleManager.tick();
        // The game draws a frame of the open screen between ticks.
        if (currentScreen != null) currentScreen.method_25394(new class_332(), -1, -1, 0.0F);
    }

    private void mirrorServerPlayer() {
        class_3222 sp = getServerPlayer();
        if (sp == null) return;
        if (field_1687 == null || field_1687.method_27983() != sp.method_37908().method_27983()) {
            field_1687 = new class_638(this, sp.method_51469());
        }
        if (field_1724 == null || !field_1724.method_5667().equals(sp.method_5667()) || field_1724.method_37908() != field_1687) {
            field_1724 = new class_746(field_1687, sp.method_7334());
        }
        field_1724.copyFrom(sp);
        mirroredVelocity = sp.method_18798();
    }

    /**
     * Runs the renderer of every entity within range of the player (players by the player
     * renderer, with their armour layer) into a recording buffer, and describes what was drawn:
     * each render layer's texture, vertex count and first colour.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> renderNearby(double range) {
        List<String> lines = new ArrayList<>();
        class_3222 sp = getServerPlayer();
        if (sp == null || field_1687 == null) return lines;
        for (class_1297 e : field_1687.allEntities()) {
            if (e.method_31481() || e.method_5858(sp) > range * range) continue;
            class_897 renderer = renderers.computeIfAbsent(e.getType(), t -> {
                if (e instanceof class_1657) return new class_1007(new class_5617.class_5618());
                class_5617<?> factory = EntityRendererRegistry.get(t);
                return factory == null ? null : factory.create(new class_5617.class_5618());
            });
            if (renderer == null) continue;
            Recorder recorder = new Recorder();
            class_4587 matrices = new class_4587();
            matrices.translate(e.method_23317() - sp.method_23317(), e.method_23318() - sp.method_23318(), e.method_23321() - sp.method_23321());
            renderer.method_3936(e, e.method_36454(), 0.0F, matrices, recorder, 0xF000F0);
            lines.add(e.getType().getId() + " by " + renderer.getClass().getSimpleName() + ":");
            recorder.describe(lines);
        }
        return lines;
    }

    /** A vertex consumer provider that counts the vertices of each layer and keeps the first colour. */
    private static final class Recorder implements class_4597 {
        private final Map<class_1921, float[]> layers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            float[] rec = layers.computeIfAbsent(layer, l -> new float[]{0, -1, -1, -1, -1});
            return new class_4588() {
                @Override public class_4588 method_22918(Matrix4f m, float x, float y, float z) { return this; }
                @Override public class_4588 method_22915(float r, float g, float b, float a) {
                    if (rec[1] < 0) { rec[1] = r; rec[2] = g; rec[3] = b; rec[4] = a; }
                    return this;
                }
                @Override public class_4588 method_22913(float u, float v) { return this; }
                @Override public class_4588 method_22922(int overlay) { return this; }
                @Override public class_4588 method_22916(int light) { return this; }
                @Override public class_4588 method_23763(Matrix3f m, float x, float y, float z) { return this; }
                @Override public void method_1344() { rec[0]++; }
            };
        }

        void describe(List<String> lines) {
            layers.forEach((layer, rec) -> lines.add(String.format("  %s %s: %d vertices, colour %.2f %.2f %.2f %.2f",
                    layer.name(), layer.texture(), (int) rec[0], rec[1], rec[2], rec[3], rec[4])));
        }
    }
}
