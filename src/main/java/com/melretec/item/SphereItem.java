package com.melretec.item;

import com.melretec.entity.SprenBond;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Spheres (chips, marks, broams) in two variants:
 * <ul>
 *   <li><b>Infused</b>: holds Melretec; the amount is the size's capacity.</li>
 *   <li><b>Dun</b>: an empty sphere that holds no light.</li>
 * </ul>
 * Sneak-using an infused broam on the server tries to cleanse the player's
 * spren bond.
 */
public class SphereItem extends class_1792 {

    /**
     * Capacity is the Melretec held when infused, for example a mark holds 250.
     */
    public enum Size {
        CHIP("chip", 50),
        MARK("mark", 250),
        BROAM("broam", 1000);

        public final String id;
        public final int capacity;

        Size(String id, int capacity) {
            this.id = id;
            this.capacity = capacity;
        }
    }

    /**
     * Both fields are fixed per item, so each size and variant pair needs its own registered item.
     */
    private final Size size;
    private final boolean infused;

    public SphereItem(Size size, boolean infused, class_1792.class_1793 properties) {
        super(properties);
        this.size = size;
        this.infused = infused;
    }

    public Size getSize() {
        return size;
    }

    public boolean isInfused() {
        return infused;
    }

    /**
     * A dun sphere reports 0 whatever its size.
     */
    public int getLight() {
        return infused ? size.capacity : 0;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Checks short-circuit in order, so cleanse is only attempted for an infused broam, a
        // sneaking player and a server player. On the client, or when cleanse returns false, the
        // vanilla use runs instead.
        class_1799 stack = player.method_5998(hand);
        // sneak-using an infused broam spends it to cleanse the bond
        if (infused && size == Size.BROAM && player.method_5715()
                && player instanceof class_3222 serverPlayer
                && SprenBond.cleanse(serverPlayer)) {
            // The broam is spent only after cleanse succeeds, and only when method_7337 is false.
            if (!player.method_7337()) stack.method_7934(1);
            return class_1271.method_22428(stack);
        }
        return super.method_7836(level, player, hand);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return infused;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // Only infused spheres show their capacity, for example a broam shows 1000.
        if (infused) {
            tooltip.add(class_2561.method_43469("tooltip.melretec.sphere_infused", size.capacity)
                    .method_27692(class_124.field_1075));
            tooltip.add(class_2561.method_43471("tooltip.melretec.sphere_breathe")
                    .method_27692(class_124.field_1080));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.melretec.sphere_dun")
                    .method_27692(class_124.field_1063));
        }
    }
}
