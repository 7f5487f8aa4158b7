package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerWorld (class_3218), written for this project: ticks its entities
// and the players' tracking of them, sends particles to players' clients, keeps weather and its
// saved data (placed blocks, persistent states, time).
public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final Path directory;
    private final class_26 persistentStateManager;
    private int rainTime;
    private boolean raining;
    private boolean thundering;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path directory) {
        super(key, false);
        this.server = server;
        this.directory = directory;
        this.persistentStateManager = new class_26(directory == null ? null : directory.resolve("data"));
    }

    @Override public MinecraftServer method_8503() { return server; }
    public class_26 method_17983() { return persistentStateManager; }
    /**
     * The spawn position is always (0, GROUND, 0) in this stub, whereas Minecraft reads it from
     * the world's saved properties.
     */
    public class_2338 getSpawnPos() { return new class_2338(0, GROUND, 0); }

    /** setWeather */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        this.rainTime = raining ? rainDuration : clearDuration;
    }

    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    public void removePlayer(class_3222 player) { entities.remove(player); }

    /** spawnParticles: sent to every player in this world; returns how many were sent to. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Particles go to every player in the world that has a connection, and the count returned
        // is all players, unlike Minecraft, which sends only to players within range and counts
        // just those.
        class_2675 packet = new class_2675(particle, x, y, z, dx, dy, dz, speed, count);
        List<class_3222> players = method_18456();
        for (class_3222 p : players) if (p.field_13987 != null) p.field_13987.method_14364(packet);
        return players.size();
    }

    public void tick() {
        time++;
        timeOfDay++;
        // When the weather runs out, the next spell lasts a fixed 12000 ticks here, where
        // Minecraft picks a random length.
        if (rainTime > 0 && --rainTime == 0) {
            raining = !raining;
            thundering = false;
            rainTime = 12000;
        }
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) e.method_5773();
        }
        updateTracking();
    }

    /** Players within an entity's tracking range track it; the entity hears of each start and stop. */
    private void updateTracking() {
        List<class_3222> players = method_18456();
        for (class_1297 e : new ArrayList<>(entities)) {
            double range = e.getType().getTrackingRange() * 16.0;
            for (class_3222 p : players) {
                boolean near = p != e && !e.method_31481() && e.method_5858(p) <= range * range;
                if (near && e.trackedBy.add(p)) e.method_5837(p);
            }
            for (class_3222 p : new ArrayList<>(e.trackedBy)) {
                if (e.method_31481() || p.method_37908() != this || p.method_31481() || e.method_5858(p) > range * range) {
                    e.trackedBy.remove(p);
                    e.method_5742(p);
                }
            }
        }
    }

    @Override
    public void onRemoved(class_1297 entity) {
        super.onRemoved(entity);
        for (class_3222 p : new ArrayList<>(entity.trackedBy)) {
            entity.trackedBy.remove(p);
            entity.method_5742(p);
        }
    }

    // ---- saving: time, weather and the blocks placed since the world was made ----
    public void save() {
        persistentStateManager.save();
        if (directory == null) return;
        class_2487 tag = new class_2487();
        tag.method_10544("Time", time);
        tag.method_10544("DayTime", timeOfDay);
        tag.method_10556("Raining", raining);
        tag.method_10569("RainTime", rainTime);
        class_2499 list = new class_2499();
        for (Map.Entry<Long, class_2680> e : blocks.entrySet()) {
            class_2487 b = new class_2487();
            b.method_10544("Pos", e.getKey());
            b.method_10582("Block", class_7923.field_41175.getId(e.getValue().method_26204()).toString());
            class_2487 props = new class_2487();
            e.getValue().getEntries().forEach((k, v) -> props.method_10569(k.getName(), (Integer) v));
            b.method_10566("Properties", props);
            list.add(b);
        }
        tag.method_10566("Blocks", list);
        try {
            class_2507.write(tag, directory.resolve("level.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void load() {
        if (directory == null) return;
        class_2487 tag;
        try {
            tag = class_2507.read(directory.resolve("level.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (tag == null) return;
        time = tag.method_10537("Time");
        timeOfDay = tag.method_10537("DayTime");
        raining = tag.method_10577("Raining");
        rainTime = tag.method_10550("RainTime");
        class_2499 list = tag.method_10554("Blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 b = list.method_10602(i);
            class_2248 block = class_7923.field_41175.get(class_2960.method_12829(b.method_10558("Block")));
            if (block == null) continue;
            class_2680 state = block.method_9564();
            class_2487 props = b.method_10562("Properties");
            for (class_2769<?> p : state.getEntries().keySet()) {
                if (props.method_10545(p.getName())) state = withInt(state, p, props.method_10550(p.getName()));
            }
            blocks.put(b.method_10537("Pos"), state);
        }
    }

    @SuppressWarnings("unchecked")
    private static class_2680 withInt(class_2680 state, class_2769<?> property, int value) {
        return state.method_11657((class_2769<Integer>) property, value);
    }
}
