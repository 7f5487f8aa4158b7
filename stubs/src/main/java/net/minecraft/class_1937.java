package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's World (class_1937), written for this project: a flat world (solid
// stone below y=64, air above, plus the blocks set since), its entities, its time, a random and
// the damage sources.
public abstract class class_1937 implements class_4538 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_end"));
    public static final int GROUND = 64;

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.create();
    private final class_5321<class_1937> registryKey;
    private final class_8109 damageSources = new class_8109();
    protected final Map<Long, class_2680> blocks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long time;
    protected long timeOfDay;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }
    public long method_8510() { return time; }
    public long getTimeOfDay() { return timeOfDay; }
    public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public boolean method_23886() { long t = timeOfDay % 24000; return t >= 13000 && t < 23000; }
    public class_8109 method_48963() { return damageSources; }
    /**
     * Always null here, even on the server side, where the game returns the running server.
     */
    public MinecraftServer method_8503() { return null; }
    /**
     * A fresh default difficulty, not one worked out from the world's difficulty and the chunk's
     * time.
     */
    public class_1266 method_8404(class_2338 pos) { return new class_1266(); }

    // ---- blocks ----
    public class_2680 method_8320(class_2338 pos) {
        class_2680 placed = blocks.get(pos.method_10063());
        return placed != null ? placed : flatState(pos);
    }

    /** The flat world's own block at pos: stone below the ground, air above. */
    public static class_2680 flatState(class_2338 pos) {
        return pos.method_10264() < GROUND ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564();
    }

    /** setBlockState: the old block's onStateReplaced runs when the block changes. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored: no neighbour updates or client sync follow, unlike the game.
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        blocks.put(pos.method_10063(), state);
        if (old.method_26204() != state.method_26204()) old.method_26204().method_9536(old, this, pos, state, false);
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // Ignores move and always leaves air, where the game leaves the position's fluid.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** breakBlock: optionally drops the block's item where it stood. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        // Drops just the block's item, not its loot table's, with no break effects or experience.
        if (drop && !field_9236 && state.method_26204().asItem() != null) {
            method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, new class_1799(state.method_26204().asItem())));
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /**
     * Always null: there are no block entities here.
     */
    public Object method_8321(class_2338 pos) { return null; }
    public Map<Long, class_2680> getPlacedBlocks() { return blocks; }

    public boolean isSolid(class_2338 pos) { return method_8320(pos).hasCollision(); }

    public boolean collides(class_238 box) {
        for (class_2338 p : class_2338.method_10097(class_2338.method_49637(box.minX, box.minY, box.minZ),
                class_2338.method_49637(box.maxX - 1e-7, box.maxY - 1e-7, box.maxZ - 1e-7))) {
            if (isSolid(p)) return true;
        }
        return false;
    }

    /** The top of the highest solid block under the box within drop below its base, or NaN. */
    public double floorBelow(class_238 box, double drop) {
        int top = (int) Math.floor(box.minY - 1e-7);
        int bottom = (int) Math.floor(box.minY - drop);
        for (int y = top; y >= bottom; y--) {
            for (class_2338 p : class_2338.method_10097(class_2338.method_49637(box.minX, y, box.minZ), class_2338.method_49637(box.maxX - 1e-7, y, box.maxZ - 1e-7))) {
                if (isSolid(p) && y + 1 <= box.minY + 1e-7) return y + 1;
            }
        }
        return Double.NaN;
    }

    /** raycast: the first block with a collision shape along the ray, or a miss at its end. */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 from = ctx.getStart(), to = ctx.getEnd();
        class_243 d = to.method_1020(from);
        double len = d.method_1033();
        // Samples the ray every 0.05 blocks against whole blocks, so it can cut past a corner that
        // the game's exact traversal would hit.
        int steps = Math.max(1, (int) Math.ceil(len / 0.05));
        for (int i = 0; i <= steps; i++) {
            class_243 p = from.method_1019(d.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49638(p);
            if (isSolid(pos)) return new class_3965(p, pos, false);
        }
        return new class_3965(to, class_2338.method_49638(to), true);
    }

    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        // The heightmap type is ignored, and only placed blocks with collision can raise the top
        // above ground level.
        int top = GROUND;
        for (long key : blocks.keySet()) {
            class_2338 p = class_2338.method_10092(key);
            if (p.method_10263() == pos.method_10263() && p.method_10260() == pos.method_10260() && blocks.get(key).hasCollision()) top = Math.max(top, p.method_10264() + 1);
        }
        return new class_2338(pos.method_10263(), top, pos.method_10260());
    }

    public boolean method_8311(class_2338 pos) {
        return pos.method_10264() >= method_8598(class_2902.class_2903.field_13197, pos).method_10264();
    }

    /** The overworld's surface biomes, one band of 256 blocks along x each, from x=0 on (then again). */
    private static final String[] OVERWORLD_BIOMES = {"plains", "desert", "forest", "taiga", "savanna", "sunflower_plains",
            "snowy_plains", "ice_spikes", "swamp", "mangrove_swamp", "flower_forest", "birch_forest", "dark_forest",
            "old_growth_birch_forest", "old_growth_pine_taiga", "old_growth_spruce_taiga", "snowy_taiga", "savanna_plateau",
            "windswept_hills", "windswept_gravelly_hills", "windswept_forest", "windswept_savanna", "jungle", "sparse_jungle",
            "bamboo_jungle", "badlands", "eroded_badlands", "wooded_badlands", "meadow", "cherry_grove", "grove", "snowy_slopes",
            "frozen_peaks", "jagged_peaks", "stony_peaks", "river", "frozen_river", "beach", "snowy_beach", "stony_shore",
            "warm_ocean", "lukewarm_ocean", "deep_lukewarm_ocean", "ocean", "deep_ocean", "cold_ocean", "deep_cold_ocean",
            "frozen_ocean", "deep_frozen_ocean", "mushroom_fields"};

    /** getBiome: the overworld changes biome every 256 blocks along x. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        String id;
        if (registryKey == field_25180) id = "nether_wastes";
        else if (registryKey == field_25181) id = "the_end";
        else id = OVERWORLD_BIOMES[Math.floorMod(Math.floorDiv(pos.method_10263(), 256), OVERWORLD_BIOMES.length)];
        return new class_6880<>(class_5321.method_29179(class_7924.BIOME, new class_2960(id)), class_1959.INSTANCE);
    }

    // ---- entities ----
    public boolean method_8649(class_1297 entity) {
        // Always adds and returns true, where the game can refuse, as for a duplicate UUID.
        entity.setWorld(this);
        entity.unsetRemoved();
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public void onRemoved(class_1297 entity) { entities.remove(entity); }
    public List<class_1297> allEntities() { return new ArrayList<>(entities); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> true); }

    public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) out.add(p);
        return out;
    }

    public class_1657 method_18470(UUID id) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(id)) return p;
        return null;
    }

    // ---- effects ----
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    /**
     * Sounds and particles are dropped silently here.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}

    /** createExplosion: hurts and pushes living entities around the point and breaks the blocks it reaches. */
    public class_1927 method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        class_1927 explosion = new class_1927(this, source, x, y, z, power, type != class_7867.NONE);
        if (!field_9236) explosion.explode();
        return explosion;
    }

    public enum class_7867 {
        NONE,
        BLOCK,
        field_40891,
        TNT
    }
}
