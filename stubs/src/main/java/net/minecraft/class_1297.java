package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

// Stand-in for Minecraft's Entity (class_1297), written for this project: position, velocity with
// gravity and drag, collision with solid blocks, landing and fall distance, age, removal, data
// tracker and saving. No rendering, no pathfinding.
public abstract class class_1297 {
    public boolean field_5960;
    public final class_5819 field_5974 = class_5819.create();
    public boolean field_6007;
    public final class_2945 field_6011;
    /** timeUntilRegen: ticks of the hurt cooldown left (a living entity's hits land again below 11). */
    public int field_6008;
    public int field_6012;
    public float field_6017;
    public boolean field_6037;

    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean onGround;
    private boolean removed;
    private boolean noGravity;
    private boolean sneaking;
    private int fireTicks;
    final Set<class_3222> trackedBy = new HashSet<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    protected abstract void method_5693();

    public class_1299<?> getType() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }

    // ---- position and rotation ----
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    public float method_17682() { return type.getHeight(); }
    public float getWidth() { return type.getWidth(); }
    public float getEyeHeight() { return method_17682() * 0.85F; }
    public double method_23320() { return y + getEyeHeight(); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public double method_23319() { return y + method_17682() * (0.5 + field_5974.method_43058() * 0.5); }
    public double method_23322(double scale) { return x + getWidth() * (2 * field_5974.method_43058() - 1) * scale; }
    public double method_23325(double scale) { return z + getWidth() * (2 * field_5974.method_43058() - 1) * scale; }

    public class_238 method_5829() {
        double h = getWidth() / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + method_17682(), z + h);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_24203(double x, double y, double z) { method_5814(x, y, z); }
    public void method_5859(double x, double y, double z) { method_5814(x, y, z); }

    /** getRotationVector: the unit look vector from pitch and yaw (yaw 0 looks along +z). */
    public class_243 method_5720() {
        return class_243.method_1030(pitch, yaw);
    }

    public double method_5707(class_243 p) { return method_19538().squaredDistanceTo(p); }
    public double method_5858(class_1297 e) { return method_5707(e.method_19538()); }
    public float method_5739(class_1297 e) { return (float) Math.sqrt(method_5858(e)); }

    // ---- motion ----
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { this.velocity = v; }
    public void method_18800(double vx, double vy, double vz) { method_18799(new class_243(vx, vy, vz)); }
    public void method_5762(double dx, double dy, double dz) {
        method_18799(velocity.method_1031(dx, dy, dz));
        field_6007 = true;
    }
    public boolean method_24828() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean hasNoGravity() { return noGravity; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5767() { return false; }

    /** One step of the game's motion: the move with collisions, then gravity and drag. */
    protected void physicsStep() {
        method_5784(class_1313.field_6308, velocity);
        double vy = noGravity ? velocity.field_1351 : velocity.field_1351 - 0.08;
        double drag = onGround ? 0.546 : 0.91;
        velocity = new class_243(velocity.field_1352 * drag, onGround && vy < 0 ? 0 : vy * 0.98, velocity.field_1350 * drag);
    }

    /** move: through the blocks unless noClip; lands on solid blocks and counts fall distance. */
    public void method_5784(class_1313 type, class_243 delta) {
        if (field_5960) {
            method_5814(x + delta.field_1352, y + delta.field_1351, z + delta.field_1350);
            return;
        }
        double dy = delta.field_1351;
        class_238 box = method_5829();
        boolean landed = false;
        if (dy < 0) {
            double floor = world.floorBelow(box, -dy);
            if (!Double.isNaN(floor)) {
                dy = floor - box.minY;
                landed = true;
            }
        } else if (dy > 0 && world.collides(box.offset(0, dy, 0))) {
            dy = 0;
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
        }
        double dx = delta.field_1352, dz = delta.field_1350;
        // A blocked horizontal axis is dropped whole, so the entity stops short of a wall instead
        // of moving up to it as in Minecraft's collision. There is no step-up onto low blocks
        // either.
        if (world.collides(box.offset(dx, dy, 0))) dx = 0;
        if (world.collides(box.offset(dx, dy, dz))) dz = 0;
        method_5814(x + dx, y + dy, z + dz);
        if (landed) {
            onGround = true;
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
            if (field_6017 > 0) {
                method_5747(field_6017, 1.0F, world.method_48963().fall());
                method_38785();
            }
        } else {
            onGround = dy == 0 && delta.field_1351 <= 0 && world.floorBelow(method_5829(), 0.01) == method_5829().minY;
            if (dy < 0) field_6017 -= (float) dy;
        }
    }

    /** onLanding */
    public void method_38785() { field_6017 = 0; }

    /** handleFallDamage: plain entities take none. */
    public boolean method_5747(float distance, float multiplier, class_1282 source) { return false; }

    // ---- life ----
    /** tick: age, burning, and for entities that are not living their motion. */
    public void method_5773() {
        field_6012++;
        if (fireTicks > 0) {
            fireTicks--;
            if (fireTicks % 20 == 0 && !world.field_9236) method_5643(world.method_48963().onFire(), 1.0F);
        }
        if (!(this instanceof class_1309)) physicsStep();
    }

    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public boolean isOnFire() { return fireTicks > 0; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5805() { return !removed; }
    public void method_31472() {
        removed = true;
        world.onRemoved(this);
    }
    public boolean method_31481() { return removed; }
    public void unsetRemoved() { removed = false; }

    public boolean method_30948() { return false; }
    public boolean method_5810() { return false; }
    public boolean method_5863() { return !removed; }
    public class_270 method_5781() { return null; }
    public class_8109 method_48923() { return world.method_48963(); }

    public class_2561 method_5476() { return class_2561.method_43471(type.getTranslationKey()); }

    public void method_5837(class_3222 player) {}
    public void method_5742(class_3222 player) {}
    public Set<class_3222> getTrackers() { return trackedBy; }

    public void method_5673(class_1304 slot, class_1799 stack) {}

    // ---- drops ----
    public class_1542 method_5706(class_1792 item) { return method_5870(item, 0); }
    /** dropItem: one of item, yOffset blocks above the feet. */
    public class_1542 method_5870(class_1792 item, int yOffset) { return dropStack(new class_1799(item), yOffset); }
    /** dropStack */
    public class_1542 method_5775(class_1799 stack) { return dropStack(stack, 0.0F); }
    public class_1542 dropStack(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world.field_9236) return null;
        // No pickup delay is set before spawning; Minecraft's dropStack gives the item its default
        // pickup delay first.
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        world.method_8649(item);
        return item;
    }

    // ---- saving ----
    public abstract void method_5652(class_2487 tag);
    public abstract void method_5749(class_2487 tag);

    public class_2487 saveNbt() {
        class_2487 tag = new class_2487();
        tag.method_10582("id", type.getId().toString());
        tag.method_25927("UUID", uuid);
        // Position and rotation go under separate X, Y, Z, Yaw and Pitch keys, and velocity, fire
        // ticks and on-ground are not saved. Minecraft uses Pos, Motion and Rotation lists and
        // also keeps Fire and OnGround.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.method_10548("Yaw", yaw);
        tag.method_10548("Pitch", pitch);
        tag.method_10548("FallDistance", field_6017);
        method_5652(tag);
        return tag;
    }

    public void loadNbt(class_2487 tag) {
        if (tag.method_25928("UUID")) uuid = tag.method_25926("UUID");
        method_5808(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.method_10583("Yaw"), tag.method_10583("Pitch"));
        field_6017 = tag.method_10583("FallDistance");
        method_5749(tag);
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + type.getId() + " at " + String.format("%.2f %.2f %.2f", x, y, z) + "]";
    }
}
