package net.minecraft;

import java.util.function.Predicate;

// Stand-in for Minecraft's ProjectileUtil (class_1675), written for this project.
public final class class_1675 {
    private class_1675() {}

    /** getEntityCollision: the entity in the box whose bounds the segment enters first, or null. */
    public static class_3966 method_18077(class_1937 world, class_1297 except, class_243 from, class_243 to, class_238 box, Predicate<class_1297> filter) {
        return nearestHit(world, except, from, to, box, filter, 0.3, Double.MAX_VALUE);
    }

    /** raycast: the entity the crosshair picks along the segment within maxDistanceSq, its exact bounds, or null. */
    public static class_3966 method_18075(class_1297 entity, class_243 from, class_243 to, class_238 box, Predicate<class_1297> filter, double maxDistanceSq) {
        return nearestHit(entity.method_37908(), entity, from, to, box, filter, 0.0, maxDistanceSq);
    }

    private static class_3966 nearestHit(class_1937 world, class_1297 except, class_243 from, class_243 to, class_238 box,
                                         Predicate<class_1297> filter, double grow, double maxDistanceSq) {
        class_3966 best = null;
        double bestDist = maxDistanceSq;
        for (class_1297 e : world.method_8390(class_1297.class, box, filter)) {
            if (e == except) continue;
            var hit = e.method_5829().method_1014(grow).raycast(from, to);
            if (hit.isPresent() && from.squaredDistanceTo(hit.get()) < bestDist) {
                bestDist = from.squaredDistanceTo(hit.get());
                best = new class_3966(e, hit.get());
            }
        }
        return best;
    }
}
