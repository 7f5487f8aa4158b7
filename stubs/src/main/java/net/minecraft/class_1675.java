package net.minecraft;

import java.util.function.Predicate;

// Stand-in for Minecraft's ProjectileUtil (class_1675), written for this project.
public final class class_1675 {
    private class_1675() {}

    /** getEntityCollision: the entity in the box whose bounds the segment enters first, or null. */
    public static class_3966 method_18077(class_1937 world, class_1297 except, class_243 from, class_243 to, class_238 box, Predicate<class_1297> filter) {
        class_3966 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : world.method_8390(class_1297.class, box, filter)) {
            if (e == except) continue;
            var hit = e.method_5829().method_1014(0.3).raycast(from, to);
            if (hit.isPresent() && from.squaredDistanceTo(hit.get()) < bestDist) {
                bestDist = from.squaredDistanceTo(hit.get());
                best = new class_3966(e, hit.get());
            }
        }
        return best;
    }
}
