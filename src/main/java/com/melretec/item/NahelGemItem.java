/*
 * Turns a single-use gem into a reset of the user's Order. On use by a server player it clears the
 * player's Radiant data, syncs it, tells that client to open the Order-selection screen, plays a
 * sound and removes one gem unless the player is in creative mode. Client-side use changes
 * nothing.
 */
package com.melretec.item;

import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.network.ModNetwork;
import com.melretec.network.packets.OpenOrderSelectionPacket;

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
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The Nahel gem. Consumed on use, it resets the player's Order and opens the
 * Order-selection screen. Creative players keep their gem.
 */
public class NahelGemItem extends class_1792 {

    public NahelGemItem(class_1792.class_1793 props) {
        super(props.method_7889(1).method_7894(class_1814.field_8904));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only a server player changes anything; on the client this branch is skipped and the same
        // unchanged stack is returned.
        if (player instanceof class_3222 sp) {
            RadiantData data = RadiantPlayer.get(sp);
            // The reset and sync go out before the screen packet, so the client's copy of the data
            // is already cleared when the selection screen opens.
            data.resetForNewOrder(null);
            RadiantPlayer.sync(sp);
            // open the client selection screen
            ModNetwork.sendToClient(sp, new OpenOrderSelectionPacket());
            level.method_8396(null, player.method_24515(), class_3417.field_26942, class_3419.field_15248, 1.0F, 0.6F);
            if (!player.method_7337()) stack.method_7934(1);
        }
        return class_1271.method_29237(stack, level.field_9236);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.melretec.nahel_gem_desc").method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43471("tooltip.melretec.nahel_gem_warning").method_27692(class_124.field_1061));
    }
}
