/*
 * Defines a short-lived decoy mob that, on the server, counts its lifetime down and once every 20
 * ticks makes nearby class_1588 mobs target it when they have no target or are targeting its
 * owner. The owner is held as an optional UUID in synced data and set with setOwner. When the
 * lifetime runs out or damage leaves it dead, shatter plays particle bursts and a sound and
 * removes the entity, and it never drops items.
 */
package com.melretec.entity;

import com.melretec.ability.AbilityUtils;
import com.melretec.registry.ModParticles;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1376;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** A Melretec illusion that draws hostile attention. */
public class IllusionEntity extends class_1308 {

    /**
     * Synced optional owner UUID, registered as empty in method_5693; empty means no owner.
     */
    private static final class_2940<Optional<UUID>> OWNER_UUID =
            class_2945.method_12791(IllusionEntity.class, class_2943.field_13313);

    private int lifetime = 300; // 15 seconds

    public IllusionEntity(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        this.method_5971();
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 16.0D)
                .method_26868(class_5134.field_23719, 0.2D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1376(this));
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(OWNER_UUID, Optional.empty());
    }

    public void setOwner(@Nullable class_1657 player) {
        this.field_6011.method_12778(OWNER_UUID, player == null ? Optional.empty() : Optional.of(player.method_5667()));
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.field_6011.method_12789(OWNER_UUID).orElse(null);
    }

    /**
     * A value of 0 or less shatters the illusion on the next server tick, because lifetime is
     * decremented before the <= 0 check.
     */
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }

    @Override
    public boolean method_5810() { return false; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) {
            if (field_5974.method_43048(4) == 0) {
                method_37908().method_8406(ModParticles.MELRETEC_MIST.get(), method_23322(0.6), method_23319(), method_23325(0.6), 0, 0.02, 0);
            }
            return;
        }

        // Counts down once per server call, so from 300 it reaches 0 and shatters on the 300th
        // call.
        lifetime--;
        if (lifetime <= 0) {
            shatter();
            return;
        }

        // Runs the lure once per 20 values of field_6012, about fifteen times over the default
        // lifetime.
        if (field_6012 % 20 == 0) {
            class_3218 sl = (class_3218) method_37908();
            UUID owner = getOwnerUUID();
            List<class_1309> hostiles = AbilityUtils.hostilesAround(sl, method_19538(), 14, this);
            
            for (class_1309 h : hostiles) {
                if (h instanceof class_1588 m) {
                    class_1309 t = m.method_5968();
                    // Draw mobs that have no target or are targeting the owner.
                    if (t == null || (owner != null && owner.equals(t.method_5667()))) {
                        m.method_5980(this);
                    }
                }
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236) return false;
        boolean res = super.method_5643(source, amount);
        // Checked after the damage is applied, so a killing hit shatters the illusion at once
        // instead of waiting for the lifetime to run out.
        if (this.method_29504()) {
            shatter();
        }
        return res;
    }

    private void shatter() {
        if (method_37908() instanceof class_3218 sl) {
            AbilityUtils.wispBurst(sl, method_19538().method_1031(0, 1, 0), 40, 0.8);
            AbilityUtils.mistBurst(sl, method_19538().method_1031(0, 1, 0), 30, 0.8);
            sl.method_8396(null, method_24515(), class_3417.field_26980, class_3419.field_15254, 1F, 1.5F);
        }
        this.method_31472();
    }

    @Override
    protected void method_6099(class_1282 source, int looting, boolean recentlyHit) {
        // Illusions drop nothing
    }
}
