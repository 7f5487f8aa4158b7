package com.melretec.entity;

import com.melretec.core.RadiantOrder;
import com.melretec.item.VoidlightItem;
import com.melretec.registry.ModItems;
import com.melretec.registry.ModParticles;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A "spren" follower — a small living light that floats beside its bonded owner. The entity is
 * mostly cosmetic: it tracks its owner and takes the color of the owner's {@link RadiantOrder}.
 * The owner can corrupt the bond by using Voidlight on it, or cleanse it with an Infused Sphere Broam.
 */
public class SprenEntity extends class_1308 {

    /** Synced color — normally the order's color. */
    private static final class_2940<Integer> COLOR =
            class_2945.method_12791(SprenEntity.class, class_2943.field_13327);
    /** Synced owner UUID — the player whose oath this spren bonds to. */
    private static final class_2940<Optional<UUID>> OWNER =
            class_2945.method_12791(SprenEntity.class, class_2943.field_13313);

    private float bobPhase;

    public SprenEntity(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        // These two flags are also set again at the start of every tick, so a change made
        // elsewhere lasts at most one tick.
        this.field_5960 = true;
        this.method_5875(true);
        // A random starting phase keeps several spren from bobbing in step.
        this.bobPhase = level.field_9229.method_43057() * (float) Math.PI * 2;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1.0D)
                .method_26868(class_5134.field_23719, 0.0D);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // This is the default color until an order is applied.
        this.field_6011.method_12784(COLOR, 0x8AD8FF);
        this.field_6011.method_12784(OWNER, Optional.empty());
    }

    public void setColor(int color) { this.field_6011.method_12778(COLOR, color); }
    public int getColor() { return this.field_6011.method_12789(COLOR); }

    public void setOrder(RadiantOrder order) {
        // Set the spren's color to the order's hue.
        this.setColor(order.getColor());
    }

    public void setOwner(@Nullable class_1657 player) {
        this.field_6011.method_12778(OWNER, player == null ? Optional.empty() : Optional.of(player.method_5667()));
    }
    @Nullable
    public UUID getOwnerUUID() { return this.field_6011.method_12789(OWNER).orElse(null); }
    @Nullable
    public class_1657 getOwner() {
        UUID id = getOwnerUUID();
        // Lookup is by UUID within this spren's own level; an owner who is offline or in another
        // level counts as gone.
        return id == null ? null : method_37908().method_18470(id);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) { return false; }

    @Override
    public void method_5773() {
        super.method_5773();
        this.field_5960 = true;
        this.method_5875(true);

        bobPhase += 0.08F;
        class_1657 owner = getOwner();
        if (owner == null) {
            // Owner gone — despawn after a grace period to avoid ghost spren.
            if (!method_37908().field_9236 && this.field_6012 > 40) this.method_31472();
            return;
        }

        // Orbit the owner's back-right shoulder, follow with a soft lerp, slight bob.
        class_243 look = owner.method_5720();
        // This is the horizontal perpendicular of the look vector, to the owner's right, taken from
        // the yaw alone so it holds when the owner looks straight up or down; for a look of
        // (0,0,1) it is (-1,0,0).
        class_243 right = class_243.method_1030(0, owner.method_36454() + 90);
        double bob = Math.sin(bobPhase) * 0.15;
        // The target point is 0.7 to the right, 0.2 behind, and at 90% of owner height ±0.15 bob.
        class_243 desired = owner.method_19538()
                .method_1019(right.method_1021(0.7))
                .method_1019(look.method_1021(-0.2))
                .method_1031(0, owner.method_17682() * 0.9 + bob, 0);

        class_243 toDesired = desired.method_1020(this.method_19538());
        // Beyond 6 blocks it teleports and drops all velocity instead of flying.
        if (toDesired.method_1033() > 6.0) {
            // Snap if too far (despawn/respawn, teleport).
            this.method_5814(desired.field_1352, desired.field_1351, desired.field_1350);
            this.method_18799(class_243.field_1353);
        } else {
            // Otherwise it moves 35% of the remaining gap each tick, for example 1.4 of a 4-block
            // gap.
            this.method_18799(toDesired.method_1021(0.35));
            this.method_5784(class_1313.field_6308, this.method_18798());
        }

        // Look at the owner's eyes.
        this.method_5988().method_19615(owner.method_33571());

        // Soft ambient particle on client.
        if (method_37908().field_9236 && field_5974.method_43048(2) == 0) {
            method_37908().method_8406(ModParticles.MELRETEC_WISP.get(),
                    method_23317() + (field_5974.method_43058() - 0.5) * 0.3,
                    method_23318() + (field_5974.method_43058() - 0.5) * 0.3,
                    method_23321() + (field_5974.method_43058() - 0.5) * 0.3,
                    0, 0.01, 0);
        }
    }

    /**
     * Only the owner can interact. Using Voidlight on the spren corrupts the bond; using an Infused
     * Sphere Broam cleanses it. The item is consumed unless the player is in creative mode.
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // A spren with no owner UUID never matches, so it refuses everyone.
        if (!player.method_5667().equals(getOwnerUUID())) return class_1269.field_5811;
        class_1799 stack = player.method_5998(hand);
        // The client only guesses from the item type; bond state is checked on the server.
        if (!(player instanceof class_3222 sp)) {
            return stack.method_7909() instanceof VoidlightItem
                    || stack.method_31574(ModItems.INFUSED_SPHERE_BROAM.get())
                    ? class_1269.field_5812 : class_1269.field_5811;
        }
        // The item is only used up when corrupt succeeds; an unbonded or already corrupted player
        // keeps it.
        if (stack.method_7909() instanceof VoidlightItem && SprenBond.corrupt(sp)) {
            if (!sp.method_7337()) stack.method_7934(1);
            return class_1269.field_5812;
        }
        if (stack.method_31574(ModItems.INFUSED_SPHERE_BROAM.get()) && SprenBond.cleanse(sp)) {
            if (!sp.method_7337()) stack.method_7934(1);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public boolean method_5810() { return false; }

    @Override
    protected void method_6087(class_1297 entity) {
        // Spren don't push anything.
    }

    @Override
    public boolean method_30948() { return false; }

    /** Pickable, so the owner's crosshair finds it for the interaction below. */
    @Override
    public boolean method_5863() { return !this.method_31481(); }

    @Override
    public boolean method_5974(double distSqr) { return false; }

    // -------- NBT --------

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("Color", getColor());
        // The owner is written only when set, and read back only when present, so an ownerless
        // spren stays ownerless after loading.
        if (getOwnerUUID() != null) tag.method_25927("Owner", getOwnerUUID());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // The saved color holds until SprenManager's next pass for a nearby owner overwrites it.
        if (tag.method_10545("Color")) setColor(tag.method_10550("Color"));
        if (tag.method_25928("Owner")) field_6011.method_12778(OWNER, Optional.of(tag.method_25926("Owner")));
    }
}
