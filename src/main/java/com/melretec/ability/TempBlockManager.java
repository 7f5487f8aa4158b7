package com.melretec.ability;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/**
 * Places temporary blocks per dimension and restores the previous state when their timer expires.
 */
public final class TempBlockManager {

    private TempBlockManager() {}

    private static final Map<class_5321<class_1937>, Map<class_2338, Entry>> TEMP_BLOCKS = new HashMap<>();

    private record Entry(class_2680 previous, long expiry) {}

    /** Place a temporary block unless the target is unbreakable. Returns true when placed. */
    public static boolean place(class_3218 level, class_2338 pos, class_2680 state, int durationTicks) {
        class_2680 current = level.method_8320(pos);
        // A refused placement records nothing, so restore() and tick() ignore this position.
        if (current.method_26214(level, pos) < 0) {
            return false; // unbreakable bedrock-like blocks.
        }
        Map<class_2338, Entry> levelMap = TEMP_BLOCKS.computeIfAbsent(level.method_27983(), d -> new HashMap<>());
        class_2338 immutable = pos.method_10062();
        // expiry is absolute level time. At time 1000 with 60 ticks it is 1060, and the first
        // tick() that sees time >= 1060 restores it. A duration of 0 restores on the next tick()
        // call.
        long expiry = level.method_8510() + durationTicks;
        Entry existing = levelMap.get(immutable);
        // current now holds the earlier temp block, so saving it would make that block permanent.
        // The expiry is replaced, not maxed, so a shorter duration moves it earlier.
        if (existing != null) {
            // keep the ORIGINAL previous state but extend the expiry.
            levelMap.put(immutable, new Entry(existing.previous(), expiry));
        } else {
            levelMap.put(immutable, new Entry(current, expiry));
        }
        level.method_8652(immutable, state, 3);
        return true;
    }

    /** Manually restore a temporary block immediately. */
    public static void restore(class_3218 level, class_2338 pos) {
        Map<class_2338, Entry> levelMap = TEMP_BLOCKS.get(level.method_27983());
        if (levelMap == null) return;
        // Untracked positions are a no-op.
        Entry entry = levelMap.remove(pos);
        if (entry != null) {
            level.method_8652(pos, entry.previous, 3);
        }
    }

    /** Restores every expired temporary block in the given level. */
    public static void tick(class_3218 level) {
        // Only this level's entries are checked, so each level needs its own call.
        Map<class_2338, Entry> levelMap = TEMP_BLOCKS.get(level.method_27983());
        if (levelMap == null || levelMap.isEmpty()) return;
        long time = level.method_8510();
        var iter = levelMap.entrySet().iterator();
        while (iter.hasNext()) {
            var e = iter.next();
            if (time >= e.getValue().expiry) {
                level.method_8652(e.getKey(), e.getValue().previous, 3);
                iter.remove();
            }
        }
    }

    /** Restore every active temp block in every loaded level. */
    public static void shutdown(net.minecraft.server.MinecraftServer server) {
        for (class_3218 level : server.method_3738()) {
            Map<class_2338, Entry> levelMap = TEMP_BLOCKS.get(level.method_27983());
            if (levelMap == null) continue;
            // Restoring inside forEach and clearing afterwards avoids changing the map while it is
            // iterated.
            levelMap.forEach((pos, entry) -> level.method_8652(pos, entry.previous, 3));
            levelMap.clear();
        }
        // Afterwards no position is tracked in any level.
        TEMP_BLOCKS.clear();
    }
}
