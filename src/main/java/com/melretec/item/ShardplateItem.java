package com.melretec.item;

import com.melretec.core.RadiantOrder;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * A piece of shardplate. All four pieces share a single material; the order
 * stamped on a stack only decides its look.
 *
 * <p>The armor layer textures are order-specific, so rendering is done through
 * the {@code ArmorLayerMixin}, which calls {@link #armorTexture} per stack. The
 * vanilla enchantment glint is suppressed.</p>
 */
public class ShardplateItem extends class_1738 {

    /** Shared shardplate material; defense depends on the piece's slot. */
    public static final class_1741 MATERIAL = new class_1741() {
        // Returns 0 for every piece, whatever its slot.
        @Override public int method_48402(class_1738.class_8051 type) { return 0; }
        // The switch has no default, so it must stay exhaustive: a new class_8051 constant will
        // not compile until it gets a value here. The values run 4, 10, 8, 4 in constant order, 26
        // across a full set.
        @Override public int method_48403(class_1738.class_8051 type) {
            return switch (type) {
                case field_41934 -> 4;
                case field_41935 -> 10;
                case field_41936 -> 8;
                case field_41937 -> 4;
            };
        }
        @Override public int method_7699() { return 0; }
        @Override public class_3414 method_7698() { return class_3417.field_21866; }
        @Override public class_1856 method_7695() { return class_1856.field_9017; }
        @Override public String method_7694() { return "melretec:shardplate"; }
        @Override public float method_7700() { return 4.0f; }
        @Override public float method_24355() { return 0.15f; }
    };

    /**
     * Holds an order id string that is read back through RadiantOrder.byId. Renaming the key makes
     * already stamped stacks read as null, so they render with the Windrunner art.
     */
    public static final String TAG_ORDER = "RadiantOrder";

    public ShardplateItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
        // durability 0: the plate never wears down
        super(MATERIAL, type, properties.method_7895(0));
    }

    /** The order stamped on the armor, or null if none (plain shardplate). */
    @Nullable
    public static RadiantOrder getOrder(class_1799 stack) {
        // Both checks come first, so a stack with no tag, or a tag without the key, returns null
        // without calling byId.
        if (stack.method_7985() && stack.method_7969().method_10545(TAG_ORDER)) {
            return RadiantOrder.byId(stack.method_7969().method_10558(TAG_ORDER));
        }
        return null;
    }

    /** The armor layer texture for a stack, by the order stamped on it. */
    public static class_2960 armorTexture(class_1799 stack, boolean innerModel) {
        RadiantOrder order = getOrder(stack);
        // fall back to Windrunner art when no order is set
        String orderId = order != null ? order.getId() : "windrunner";
        // The inner model uses layer 2, for example
        // "textures/models/armor/shardplate_windrunner_layer_2.png".
        String layer = innerModel ? "2" : "1";
        return new class_2960("melretec",
                "textures/models/armor/shardplate_" + orderId + "_layer_" + layer + ".png");
    }

    /** No enchantment glint. */
    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }

    /**
     * Every piece gets the same line whatever order is stamped on it; the order is not named in
     * the tooltip.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.melretec.shardplate_desc")
                .method_27695(class_124.field_1080, class_124.field_1056));
    }
}
