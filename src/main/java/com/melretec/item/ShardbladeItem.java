/*
 * Defines the single Shardblade sword item whose behaviour follows the Order id stored in its NBT.
 * A blade with no Order tag inflicts a fixed 60-tick effect on hit; a bonded one applies that
 * Order's strike through applyOrderStrike and spawns impact particles on the server, and both then
 * fall through to the sword's own hit handling. The same stored Order renames the item and adds
 * Order lines to its tooltip.
 */
package com.melretec.item;

import com.melretec.ability.VFX;
import com.melretec.core.RadiantOrder;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Shardblades. One item type with per-Order strike effects. The bonded Order is
 * stored in the item's NBT. The blade has no durability.
 */
public class ShardbladeItem extends class_1829 {

    /**
     * Keys in the stack's NBT: ShardHandler writes both when it creates a blade and only the Order
     * key on plate pieces; getOrder reads only TAG_ORDER.
     */
    public static final String TAG_ORDER = "RadiantOrder";
    public static final String TAG_BOUND = "BoundShard";

    /** Custom tier: no durability, high speed and damage. */
    private static final class_1832 SHARD_TIER = new class_1832() {
        @Override public int method_8025() { return 0; }          // never wears
        @Override public float method_8027() { return 12.0F; }
        @Override public float method_8028() { return 13.0F; }
        @Override public int method_8024() { return 5; }
        @Override public int method_8026() { return 0; }      // cannot be enchanted
        @Override public class_1856 method_8023() {
            return class_1856.field_9017;
        }
    };

    public ShardbladeItem(class_1792.class_1793 properties) {
        // method_7895(0) on the properties matches the tier's zero durability; 3 and -2.2F are the
        // sword's own damage and speed arguments to the superclass.
        super(SHARD_TIER, 3, -2.2F, properties.method_7895(0));
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        RadiantOrder order = getOrder(stack);
        if (order == null) {
            // Unbonded Shardblade: still cuts, minimal effect.
            target.method_6092(new class_1293(class_1294.field_5920, 60, 1));
        } else {
            // Bonded blade: apply the Order's strike effect.
            applyOrderStrike(order, target, attacker);
            // Particles are spawned only when the attacker's world is a server world; the strike
            // effect itself is applied on whichever side runs this.
            if (attacker.method_37908() instanceof class_3218 sl) {
                VFX.impact(sl, target.method_19538().method_1031(0, 1.0, 0), 1);
            }
        }
        return super.method_7873(stack, target, attacker);
    }

    /** On-strike Order effects for the bonded Shardblade. */
    private static void applyOrderStrike(RadiantOrder order, class_1309 target, class_1309 attacker) {
        // The damage source is built with the attacker passed twice; only the Skybreaker case uses
        // it.
        var src = attacker.method_48923().method_48815(attacker, attacker);
        switch (order) {
            case WINDRUNNER    -> target.method_6092(new class_1293(class_1294.field_5902, 60, 1));
            case SKYBREAKER    -> { target.method_6092(new class_1293(class_1294.field_5912, 200, 0));
                                     // Zeroing field_6008 before the extra 3.0 damage lets that
                                     // second hit land in the same swing as the one just dealt.
                                     target.field_6008 = 0;
                                     target.method_5643(src, 3.0F); }
            case DUSTBRINGER   -> target.method_5639(6);
            case EDGEDANCER    -> { target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                                     attacker.method_6025(2.0F); }
            case TRUTHWATCHER  -> { target.method_6092(new class_1293(class_1294.field_5912, 200, 0));
                                     target.method_6092(new class_1293(class_1294.field_5911, 120, 1)); }
            case LIGHTWEAVER   -> target.method_6092(new class_1293(class_1294.field_5919, 80, 0));
            case ELSECALLER    -> {
                // Teleport the target to a random spot nearby.
                if (target.method_37908() instanceof class_3218) {
                    // Each offset is (random in [0, 1) − 0.5) × 12, from −6 to just under 6
                    // blocks, so a roll of 0.75 gives +3. The target also rises 1 block, and
                    // nothing happens on a client world.
                    double ox = target.method_23317() + (target.method_6051().method_43058() - 0.5) * 12;
                    double oz = target.method_23321() + (target.method_6051().method_43058() - 0.5) * 12;
                    target.method_6082(ox, target.method_23318() + 1, oz, true);
                }
            }
            // 0.7 is added to the current vertical velocity rather than replacing it, so a target
            // falling at −0.3 ends at 0.4.
            case WILLSHAPER    -> { target.method_18799(target.method_18798().method_1031(0, 0.7, 0)); target.field_6037 = true; }
            case STONEWARD     -> { target.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                                     target.method_6092(new class_1293(class_1294.field_5901, 100, 1)); }
            case BONDSMITH     -> { // stop the target, root it in place, and shield the attacker
                // Velocity is zeroed before the amplifier-5 effect is applied, so the target loses
                // whatever momentum it had.
                target.method_18799(class_243.field_1353);
                target.method_6092(new class_1293(class_1294.field_5909, 60, 5));
                attacker.method_6092(new class_1293(class_1294.field_5898, 200, 0));
            }
        }
    }

    /** The Shardblade cannot be enchanted. */
    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }

    /** Reads the wielding Order, or null if the blade has not yet been bonded. */
    @Nullable
    public static RadiantOrder getOrder(class_1799 stack) {
        // Both the tag compound and the key must be present; the id string is then handed to
        // RadiantOrder.byId.
        if (stack.method_7985() && stack.method_7969().method_10545(TAG_ORDER)) {
            return RadiantOrder.byId(stack.method_7969().method_10558(TAG_ORDER));
        }
        return null;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        RadiantOrder order = getOrder(stack);
        if (order != null) {
            // A bonded blade is named after its Order's spren; unbonded ones keep the default
            // name.
            return class_2561.method_43469("item.melretec.shardblade.named", order.getSprenName());
        }
        return super.method_7864(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        RadiantOrder order = getOrder(stack);
        if (order != null) {
            tooltip.add(class_2561.method_43469("tooltip.melretec.shardblade_bound", order.getDisplayName())
                    .method_27692(class_124.field_1075));
            // The strike line's translation key ends in the Order id, so each Order needs its own
            // blade_strike entry; unbonded blades show only the description line below.
            tooltip.add(class_2561.method_43471("tooltip.melretec.blade_strike." + order.getId())
                    .method_27692(class_124.field_1065));
        }
        tooltip.add(class_2561.method_43471("tooltip.melretec.shardblade_desc")
                .method_27695(class_124.field_1080, class_124.field_1056));
    }
}
