/*
 * Server-side helpers shared by the abilities. The first group picks targets from where the player
 * is looking, using an entity ray first and falling back to a block ray plus a radius search. The
 * second group decides which entities count as allies or hostiles. The third group pushes entities
 * and sends the velocity change to players, and the last group spawns particle shapes and sounds.
 * All radius searches go through livingAround, and the ally rules in isAlly shape both
 * combatTargets and findTarget. fail() returns false so an ability can send a message and fail in
 * one statement.
 */
package com.melretec.ability;

import com.melretec.entity.SprenEntity;
import com.melretec.registry.ModParticles;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1439;
import net.minecraft.class_1569;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Shared targeting, movement and particle helpers used by the ability layer.
 */
public final class AbilityUtils {
    private AbilityUtils() {}

    /** Looking ray against living entities, up to the given range. */
    @Nullable
    public static class_1309 rayTraceLiving(class_1657 player, double range) {
        // The search box is the player's box stretched along the look vector for the full range
        // and grown by 1.5 on every side. Only entities inside it are tested against the
        // eye-to-end segment.
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_243 end = eye.method_1019(look.method_1021(range));
        class_238 box = player.method_5829().method_18804(look.method_1021(range)).method_1014(1.5D);
        class_3966 hit = class_1675.method_18077(player.method_37908(), player, eye, end, box,
                e -> e instanceof class_1309 && e != player && !(e instanceof SprenEntity) && e.method_5863());
        if (hit != null && hit.method_17782() instanceof class_1309 living) {
            return living;
        }
        // Returns null when nothing is hit, or when the hit entity is not living.
        return null;
    }

    /** Block-collided look point, or the max-range point. */
    public static class_243 lookTarget(class_1657 player, double range) {
        class_243 eye = player.method_33571();
        class_243 end = eye.method_1019(player.method_5720().method_1021(range));
        class_3965 hit = player.method_37908().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, player));
        // A miss falls back to the point at full range, so the result is never null.
        return hit.method_17783() == class_239.class_240.field_1333 ? end : hit.method_17784();
    }

    @Nullable
    public static class_2338 lookBlock(class_1657 player, double range) {
        class_243 eye = player.method_33571();
        class_243 end = eye.method_1019(player.method_5720().method_1021(range));
        class_3965 hit = player.method_37908().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, player));
        // Returns the block position only when the ray stops on a block, otherwise null.
        return hit.method_17783() == class_239.class_240.field_1332 ? hit.method_17777() : null;
    }

    /** Living entities within a sphere around a center. */
    public static List<class_1309> livingAround(class_3218 level, class_243 center, double radius,
                                                @Nullable class_1297 exclude, Predicate<class_1309> filter) {
        // The cube is 2 × radius wide, and the squared-distance test cuts it down to a sphere.
        // Example: with radius 4, an entity offset (3,3,0) from the center lies in the cube, but 9
        // + 9 = 18 > 16 excludes it.
        class_238 box = new class_238(center, center).method_1014(radius);
        return level.method_8390(class_1309.class, box,
                e -> e != exclude && e.method_5707(center) <= radius * radius && filter.test(e));
    }

    /** Hostile mobs around a center. */
    public static List<class_1309> hostilesAround(class_3218 level, class_243 center, double radius,
                                                  @Nullable class_1297 exclude) {
        return livingAround(level, center, radius, exclude, e -> e instanceof class_1569);
    }

    /** Combat targets around a center: everyone except spren and the player's allies. */
    public static List<class_1309> combatTargets(class_3218 level, class_3222 player, class_243 center, double radius) {
        // The player is excluded twice: as exclude, and by isAlly, which counts the player as an
        // ally.
        return livingAround(level, center, radius, player, e -> !(e instanceof SprenEntity) && !isAlly(player, e));
    }

    /**
     * Fuzzy combat target: prefer the entity directly under the crosshair unless it is an ally,
     * otherwise the combat target nearest to where the player aims.
     */
    @Nullable
    public static class_1309 findTarget(class_3222 player, double range, double aimRadius) {
        // An ally under the crosshair is ignored, not returned. The search then falls back to the
        // block-collided aim point.
        class_1309 direct = rayTraceLiving(player, range);
        if (direct != null && !isAlly(player, direct)) return direct;
        class_243 aim = lookTarget(player, range);
        List<class_1309> nearby = combatTargets(player.method_51469(), player, aim, aimRadius);
        // Picks the candidate with the smallest squared distance to the aim point, or null if
        // there are none.
        return nearby.stream().min((a, b) -> Double.compare(a.method_5707(aim), b.method_5707(aim))).orElse(null);
    }

    /** Allies of the player around the player. */
    public static List<class_1309> alliesAround(class_3218 level, class_3222 player, double radius) {
        return livingAround(level, player.method_19538(), radius, null, e -> isAlly(player, e));
    }

    /** Allied = self, same team, tamed by the player or an ally, a villager or an iron golem. */
    public static boolean isAlly(class_1657 player, class_1309 entity) {
        // The rules are checked in order, and the first matching branch decides.
        if (entity == player) return true;
        if (entity instanceof class_1657 other) {
            // A player without a team has no player allies, so other players are never allies in
            // that case.
            return player.method_5781() != null && player.method_5781().method_1206(other.method_5781());
        }
        if (entity instanceof class_1321 tamable) {
            // An untamed tamable is never an ally, even though the villager and golem rule comes
            // later.
            if (!tamable.method_6181()) return false;
            class_1309 owner = tamable.method_35057();
            if (owner == player) return true;
            // The owner is a player here, so the recursion ends in the player branch at once: the
            // tamed animal is an ally when its owner is the player or a teammate.
            return owner instanceof class_1657 op && isAlly(player, op);
        }
        // Every other entity type is not an ally.
        return entity instanceof class_1646
                || entity instanceof class_1439;
    }

    /** Hostile = a hostile mob. */
    public static boolean isHostile(class_1309 entity) {
        return entity instanceof class_1569;
    }

    /** Sets a living entity's velocity and forces it into the client prediction. */
    public static void launch(class_1309 entity, class_243 velocity) {
        // The new velocity replaces the old one completely, and both flags are set after it.
        entity.method_18799(velocity);
        entity.field_6007 = true;
        if (entity instanceof class_3222 sp) {
            // A server player also gets a velocity packet on its own connection, so its client
            // sees the change.
            sp.field_13987.method_14364(new class_2743(sp));
        }
        entity.field_6037 = true;
    }

    /** Adds to the entity's current velocity. */
    public static void addVelocity(class_1309 entity, class_243 velocity) {
        // Example: current velocity (0, 0.2, 0) plus (0, 1, 0) launches the entity at (0, 1.2, 0).
        launch(entity, entity.method_18798().method_1019(velocity));
    }

    // ---- Particle effects ---------------------------------------------------

    /** A burst of Melretec mist and wisps with a few flame sparks. */
    public static void mistBurst(class_3218 level, class_243 pos, int count, double spread) {
        // Spawn counts scale from count. Example: count 8 gives 24 mist, 8 wisps and max(2, 8/4) =
        // 2 sparks. The spread is wider horizontally than vertically.
        level.method_14199(ModParticles.MELRETEC_MIST.get(),
                pos.field_1352, pos.field_1351, pos.field_1350, count * 3, spread * 1.3, spread * 0.8, spread * 1.3, 0.04);
        level.method_14199(ModParticles.MELRETEC_WISP.get(),
                pos.field_1352, pos.field_1351, pos.field_1350, count, spread * 0.8, spread * 0.6, spread * 0.8, 0.08);
        level.method_14199(class_2398.field_11207,
                pos.field_1352, pos.field_1351, pos.field_1350, Math.max(2, count / 4), spread * 0.6, spread * 0.5,
                spread * 0.6, 0.06);
    }

    /** A burst of Melretec wisps and glow for invigorating effects. */
    public static void wispBurst(class_3218 level, class_243 pos, int count, double spread) {
        // Example: count 5 gives 15 wisps and 5 glow particles. The glow uses a narrower spread
        // and a faster speed.
        level.method_14199(ModParticles.MELRETEC_WISP.get(),
                pos.field_1352, pos.field_1351, pos.field_1350, count * 3, spread * 0.8, spread * 0.8, spread * 0.9, 0.1);
        level.method_14199(ModParticles.RADIANT_GLOW.get(),
                pos.field_1352, pos.field_1351, pos.field_1350, count, spread * 0.5, spread * 0.5, spread * 0.5, 0.15);
    }

    /** Single-particle-type burst. */
    public static void particles(class_3218 level, class_2394 particle,
                                 class_243 pos, int count, double spread, double speed) {
        level.method_14199(particle, pos.field_1352, pos.field_1351, pos.field_1350, count, spread, spread, spread, speed);
    }

    /** A line of particles with a pale-mist trail, between two points. */
    public static void particleLine(class_3218 level, class_2394 particle,
                                    class_243 start, class_243 end, double step) {
        class_243 diff = end.method_1020(start);
        double length = diff.method_1033();
        // Near-zero lengths return early, since normalizing such a vector gives no usable
        // direction.
        if (length < 0.01) return;
        class_243 dir = diff.method_1029();
        // Points are placed every step / 2, so step must be positive or the loop never ends.
        // Example: length 3 with step 1 gives points at 0, 0.5, …, 3, which is 7 points with 2
        // particles and 1 mist each.
        for (double d = 0; d <= length; d += step * 0.5) {
            class_243 p = start.method_1019(dir.method_1021(d));
            level.method_14199(particle, p.field_1352, p.field_1351, p.field_1350, 2, 0.1, 0.1, 0.1, 0);
            level.method_14199(ModParticles.MELRETEC_MIST.get(),
                    p.field_1352, p.field_1351, p.field_1350, 1, 0.18, 0.18, 0.18, 0.01);
        }
    }

    /** A horizontal particle ring. */
    public static void particleRing(class_3218 level, class_2394 particle,
                                    class_243 center, double radius, int count) {
        // The ring has count × 2 evenly spaced points. Example: count 6 gives 12 points 30° apart,
        // and every second point adds one mist particle at 70% of the radius, 0.2 higher.
        for (int i = 0; i < count * 2; i++) {
            double angle = 2 * Math.PI * i / (count * 2);
            double x = center.field_1352 + Math.cos(angle) * radius;
            double z = center.field_1350 + Math.sin(angle) * radius;
            level.method_14199(particle, x, center.field_1351, z, 1, 0.04, 0.1, 0.04, 0.01);
            if (i % 2 == 0) {
                double ix = center.field_1352 + Math.cos(angle) * radius * 0.7;
                double iz = center.field_1350 + Math.sin(angle) * radius * 0.7;
                level.method_14199(ModParticles.MELRETEC_MIST.get(),
                        ix, center.field_1351 + 0.2, iz, 1, 0.05, 0.12, 0.05, 0.01);
            }
        }
    }

    /** Play a sound at a position for everyone. */
    public static void sound(class_3218 level, class_243 pos, class_3414 sound,
                             float volume, float pitch) {
        // Passing null as the player means the sound is not withheld from anyone.
        level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15248, volume,
                pitch);
    }

    /** Common failure feedback message. */
    public static boolean fail(class_3222 player, String translationKey) {
        // Sent with the true flag, as the activation messages are, and the false return lets
        // activate() write return fail(...).
        player.method_7353(class_2561.method_43471(translationKey).method_27692(class_124.field_1080), true);
        return false;
    }
}
