/*
 * Using the item tries SprenBond.corrupt on the server. One item is spent only when that call
 * reports success. Otherwise RadiantPlayer data picks a refusal message, and the stack stays as it
 * was.
 */
package com.melretec.item;

import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.entity.SprenBond;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Voidlight: using it corrupts the player's spren bond. If there is no bond,
 * or it is already corrupted, the player is told so and the item is kept.
 */
public class VoidlightItem extends class_1792 {

    public VoidlightItem(class_1792.class_1793 properties) {
        super(properties.method_7894(class_1814.field_8903));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only a server player's bond is touched, so any other player returns here at once without
        // corrupting anything or spending the item.
        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1271.method_29237(stack, level.field_9236);
        }
        // a bonded Radiant who drinks voidlight is corrupted
        if (SprenBond.corrupt(serverPlayer)) {
            // The stack shrinks by one only after corrupt returned true and the player fails the
            // method_7337 check.
            if (!player.method_7337()) stack.method_7934(1);
            return class_1271.method_22428(stack);
        }
        RadiantData radiant = RadiantPlayer.get(serverPlayer);
        // A player with no order gets the no-bond message; a player who has an order but whom
        // corrupt refused gets the already-corrupted one.
        String reason = !radiant.hasOrder()
                ? "message.melretec.voidlight_no_bond"
                : "message.melretec.voidlight_already";
        serverPlayer.method_7353(class_2561.method_43471(reason)
                .method_27692(class_124.field_1080), true);
        return class_1271.method_22431(stack);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.melretec.voidlight_desc")
                .method_27692(class_124.field_1064));
    }
}
