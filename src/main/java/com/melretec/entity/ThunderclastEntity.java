/*
 * Defines a boss mob that chases players and hits them in melee, and shows its health on a boss
 * bar to every player tracking it. On the server, each movement tick updates the bar, counts down
 * a cooldown, and triggers an area slam when the target is close and the boss stands on the
 * ground. Client ticks only spawn ambient particles. On death it drops two mod item stacks and
 * sometimes a gem.
 */
package com.melretec.entity;

import com.melretec.registry.ModItems;

import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** Thunderclast boss: a slow, heavy melee mob that periodically ground-slams,
 *  damaging and knocking back nearby players. */
public class ThunderclastEntity extends class_1588 {

    /**
     * Boss bar whose fill is set from health on every server tick; the tracking hooks below add
     * and remove its viewers.
     */
    private final class_3213 bossBar = new class_3213(class_2561.method_43471("entity.melretec.thunderclast"),
            class_1259.class_1260.field_5784, class_1259.class_1261.field_5796);
    /**
     * Ticks left before another slam is allowed; it starts at 0, so the first slam can fire as
     * soon as the other conditions hold.
     */
    private int slamCooldown;

    public ThunderclastEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        // Experience awarded when the boss is killed.
        this.field_6194 = 80;
    }

    public static class_5132.class_5133 createAttributes() {
        // The boss has 220 health, 12 attack damage and 10 armor, and follows targets up to 40
        // blocks away; a speed of 0.22 keeps it slow, and knockback resistance 1.0 keeps ordinary
        // hits from pushing it.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 220.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23722, 1.5)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 40.0)
                .method_26868(class_5134.field_23724, 10.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take priority: swimming, then the melee chase, then idle looking.
        // Targeting first strikes back at whoever hurt the boss, then picks a visible player.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 20.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (!this.method_37908().field_9236) {
            // The fill fraction is current health over max health; for example, 110 of 220 gives
            // 0.5.
            bossBar.method_5408(this.method_6032() / this.method_6063());
            if (slamCooldown > 0) slamCooldown--;
            class_1309 target = this.method_5968();
            // For example, with the target 6 blocks away, the cooldown at 0 and the boss on the
            // ground, it slams; at 8 blocks or while airborne it does not, and the cooldown keeps
            // counting down meanwhile.
            if (target != null && slamCooldown <= 0 && this.method_5739(target) < 8.0f && this.method_24828()) {
                groundSlam();
                // 140 ticks is seven seconds at the standard 20 ticks per second.
                slamCooldown = 140;
            }
        } else if (this.field_5974.method_43048(2) == 0) {
            // ambient particles around the body
            this.method_37908().method_8406(class_2398.field_11239,
                    this.method_23322(0.8),
                    this.method_23318() + this.field_5974.method_43058() * 3.5,
                    this.method_23325(0.8), 0, 0, 0);
        }
    }

    private void groundSlam() {
        // Sound, particles and damage happen only on a server world, and the pattern variable
        // supplies the server-level calls below.
        if (!(this.method_37908() instanceof class_3218 level)) return;
        level.method_8396(null, method_24515(), class_3417.field_15152, class_3419.field_15251, 1.4f, 0.5f);
        // Spawns 120 stone-break particles, spread 3 blocks horizontally and 0.4 vertically around
        // the boss's feet.
        level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10340.method_9564()),
                method_23317(), method_23318(), method_23321(), 120, 3.0, 0.4, 3.0, 0.3);
        // The hit area is the boss's bounding box grown by 6 blocks on every side, so its reach
        // follows the boss's size rather than a fixed radius.
        List<class_1657> victims = level.method_18467(class_1657.class, method_5829().method_1014(6.0));
        for (class_1657 p : victims) {
            p.method_5643(method_48923().method_48812(this), 9.0f);
            // The direction is normalized in 3D, but only x and z are used below. A player 3
            // blocks up and 4 out gets 0.8 horizontally, so the push is 0.96, not 1.2. A player at
            // the boss's exact position gets a zero vector and is only lifted by 0.7.
            class_243 away = p.method_19538().method_1020(this.method_19538()).method_1029();
            p.method_5762(away.field_1352 * 1.2, 0.7, away.field_1350 * 1.2);
            // Marks the velocity as changed so the push is sent to the player's client.
            p.field_6037 = true;
        }
    }

    /**
     * Players see the bar only while they track this entity: they are added when tracking starts
     * and removed when it stops.
     */
    @Override
    public void method_5837(class_3222 player) { super.method_5837(player); bossBar.method_14088(player); }

    @Override
    public void method_5742(class_3222 player) { super.method_5742(player); bossBar.method_14089(player); }

    @Override
    protected void method_6099(class_1282 source, int looting, boolean recentlyHit) {
        super.method_6099(source, looting, recentlyHit);
        // The voidlight count is 3 plus a random value below 4 + looting, so it is 3 to 6 without
        // looting and 3 to 8 with looting 2.
        this.method_5775(new class_1799(ModItems.VOIDLIGHT.get(), 3 + this.field_5974.method_43048(4 + looting)));
        this.method_5775(new class_1799(ModItems.INFUSED_SPHERE_BROAM.get(), 1 + this.field_5974.method_43048(2)));
        // A roll below 0.35 drops the gem, about one kill in three.
        if (this.field_5974.method_43057() < 0.35f) this.method_5706(ModItems.NAHEL_GEM.get());
    }

    /**
     * Always returning false keeps the boss from despawning at any distance.
     */
    @Override
    public boolean method_5974(double dist) { return false; }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14639; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15007; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_15146; }

    /**
     * Its sounds play at 1.4 volume.
     */
    @Override
    protected float method_6107() { return 1.4f; }
}
