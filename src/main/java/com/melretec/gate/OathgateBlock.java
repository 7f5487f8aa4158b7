/*
 * Keeps the saved Oathgate list in step with the world. Placing the block registers it under its
 * dimension id and position, and replacing it with a different block unregisters it. Using the
 * block sends a player bound to an order the whole gate list plus their current dimension so their
 * client opens the gate screen. A player without an order gets an action-bar refusal instead.
 */
package com.melretec.gate;

import com.melretec.ability.VFX;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.network.ModNetwork;
import com.melretec.network.packets.OpenOathgateScreenPacket;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** The Oathgate. All placed oathgates form a network; a player bound to an order can use
 *  an oathgate to open a menu listing every registered gate. */
public class OathgateBlock extends class_2248 {

    public OathgateBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    // ---- Network registration ----

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        if (level instanceof class_3218 sl) {
            OathgateData data = OathgateData.get(sl.method_8503());
            String dim = sl.method_27983().method_29177().toString();
            // The name comes from the current gate count, so with three gates saved the new one is
            // named "Oathgate 4".
            int n = data.getGates().size() + 1;
            data.addGate("Oathgate " + n, dim, pos);
            if (placer instanceof class_3222 sp) {
                sp.method_43496(class_2561.method_43471("message.melretec.oathgate_placed").method_27692(class_124.field_1075));
            }
            VFX.pillar(sl, pos.method_46558(), 8.0, 30);
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a change to a different block unregisters the gate; a state change within this same
        // block keeps it listed.
        if (!state.method_27852(newState.method_26204()) && level instanceof class_3218 sl) {
            OathgateData data = OathgateData.get(sl.method_8503());
            data.removeGate(sl.method_27983().method_29177().toString(), pos);
        }
        // The parent call runs after unregistering, so the usual block-removal handling still
        // happens.
        super.method_9536(state, level, pos, newState, moved);
    }

    // ---- Travel ----

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                 class_1268 hand, class_3965 hit) {
        // Only players bound to an order may open the gate menu.
        if (level.field_9236) return class_1269.field_5812;
        // The client side has already returned. Only server player instances get the menu, and any
        // other player passes.
        if (player instanceof class_3222 sp) {
            if (!RadiantPlayer.get(sp).hasOrder()) {
                sp.method_7353(class_2561.method_43471("message.melretec.oathgate_not_radiant")
                        .method_27692(class_124.field_1061), true);
                // Consumes the use after the refusal, so the interaction does not go on to other
                // handlers.
                return class_1269.field_21466;
            }
            OathgateData data = OathgateData.get(sp.field_13995);
            String dim = sp.method_51469().method_27983().method_29177().toString();
            // Sends the full gate list, the player's dimension id and this gate's position, which
            // lets the client mark the gate in use.
            ModNetwork.sendToClient(sp, new OpenOathgateScreenPacket(data.getGates(), dim, pos));
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }
}
