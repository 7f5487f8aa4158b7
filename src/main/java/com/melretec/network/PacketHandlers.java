/*
 * Applies client requests on the server after checking each against the player's RadiantData, and
 * returns without a reply when a check fails. The ability-slot and skill handlers change the data
 * and then call RadiantPlayer.sync to push the new state back, while setBreathing and chooseOrder
 * make no sync call here. The Oathgate handlers read the server's OathgateData, require the player
 * to stand near a gate, and either move the player to another gate or rename one.
 */
package com.melretec.network;

import com.melretec.ability.Ability;
import com.melretec.ability.AbilityRegistry;
import com.melretec.ability.VFX;
import com.melretec.ability.VoidAbility;
import com.melretec.core.RadiantOrder;
import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantPlayer;
import com.melretec.gate.OathgateData;
import com.melretec.oath.OathManager;
import com.melretec.registry.ModBlocks;
import com.melretec.skill.SkillNode;
import com.melretec.skill.SkillTrees;

import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/** Server-side handlers for the C2S packets. */
public final class PacketHandlers {

    private PacketHandlers() {}

    /**
     * An empty id clears the slot; any other id must name a registered ability the player may use.
     * Rejected requests return before sync, so the client gets no update.
     */
    public static void assignSlot(class_3222 player, int slot, String abilityId) {
        RadiantData data = RadiantPlayer.get(player);
        if (abilityId.isEmpty()) {
            data.setSlot(slot, null);
        } else {
            Ability ability = AbilityRegistry.get(abilityId);
            if (ability == null) return;
            // Void abilities need Corruption; all others must belong to the player's order.
            boolean valid = ability instanceof VoidAbility
                    ? data.isCorrupted()
                    : data.getOrder() == ability.getOrder();
            if (!valid) return;
            data.setSlot(slot, abilityId);
        }
        RadiantPlayer.sync(player);
    }

    public static void chooseOrder(class_3222 player, String orderId) {
        RadiantData data = RadiantPlayer.get(player);
        // hasOrder is checked first, so a second choice is ignored even when its id is valid.
        if (data.hasOrder()) return; // a choice is permanent
        RadiantOrder order = RadiantOrder.byId(orderId);
        if (order == null) return;
        OathManager.joinOrder(player, order);
    }

    public static void purchaseSkill(class_3222 player, String nodeId) {
        RadiantData data = RadiantPlayer.get(player);
        if (!data.hasOrder()) return;
        SkillNode node = SkillTrees.getNode(nodeId);
        // A node belongs to an order when its id starts with the order id and a colon. For order
        // id "a", node "a:b" passes and "ab:c" fails.
        if (node == null || !node.id().startsWith(data.getOrder().getId() + ":")) return;
        if (!node.canPurchase(data)) return;
        // The cost is paid by adding its negative, and canPurchase above is the only check before
        // points are removed.
        data.addSkillPoints(-node.cost());
        data.unlockSkill(node.id());
        player.method_37908().method_8396(null, player.method_24515(),
                class_3417.field_14709,
                class_3419.field_15248, 0.7f, 1.4f);
        RadiantPlayer.sync(player);
    }

    public static void setBreathing(class_3222 player, boolean breathing) {
        // No sync call follows, so the change is not sent to the client from here.
        RadiantPlayer.get(player).setBreathing(breathing);
    }

    /** Teleports the player to another linked Oathgate. */
    public static void oathgateTeleport(class_3222 player, String destDim, class_2338 destPos) {
        if (!RadiantPlayer.get(player).hasOrder()) return;
        OathgateData data = OathgateData.get(player.field_13995);
        // The current dimension as an identifier string, the same form compared against Gate.dim()
        // below.
        String hereDim = player.method_51469().method_27983().method_29177().toString();
        // Only while standing near a gate in the current dimension.
        boolean nearGate = data.getGates().stream().anyMatch(g ->
                g.dim().equals(hereDim) && g.pos().method_10262(player.method_24515()) < 64.0);
        if (!nearGate) return;
        OathgateData.Gate dest = data.gateAt(destDim, destPos);
        if (dest == null) return;
        // A stored dimension that cannot be parsed yields null and cancels the teleport.
        class_2960 dimLoc = class_2960.method_12829(dest.dim());
        if (dimLoc == null) return;
        class_3218 destLevel = player.field_13995.method_3847(
                class_5321.method_29179(class_7924.field_41223, dimLoc));
        if (destLevel == null) return;
        // If the block at the stored position is no longer an Oathgate, the stale entry is removed
        // and the player gets a message instead of a teleport.
        if (!destLevel.method_8320(dest.pos()).method_27852(ModBlocks.OATHGATE.get())) {
            data.removeGate(dest.dim(), dest.pos());
            player.method_7353(class_2561.method_43471(
                    "message.melretec.oathgate_gone").method_27692(class_124.field_1061), true);
            return;
        }
        // Arrive on top of the destination gate block.
        class_3218 from = player.method_51469();
        VFX.pillar(from, player.method_19538(), 10.0, 30);
        from.method_8396(null, player.method_24515(),
                class_3417.field_14891,
                class_3419.field_15248, 1.0f, 0.7f);
        // Arrives one block above the gate, centred on it: a gate at (10, 64, -3) gives an arrival
        // point of (10.5, 65, -2.5).
        class_2338 arrive = dest.pos().method_10084();
        // Within the same level a position change is enough. Across dimensions the player is moved
        // to destLevel with the current yaw and pitch kept.
        if (destLevel == from) {
            player.method_5859(arrive.method_10263() + 0.5, arrive.method_10264(), arrive.method_10260() + 0.5);
        } else {
            player.method_14251(destLevel, arrive.method_10263() + 0.5, arrive.method_10264(), arrive.method_10260() + 0.5,
                    player.method_36454(), player.method_36455());
        }
        player.method_38785();
        // The destination effects use the player's position after the move, so they appear at the
        // arrival point.
        VFX.pillar(destLevel, player.method_19538(), 10.0, 30);
        VFX.impact(destLevel, player.method_19538().method_1031(0.0, 1.0, 0.0), 3);
        destLevel.method_8396(null, arrive, class_3417.field_14703,
                class_3419.field_15248, 1.0f, 1.2f);
    }

    /** Renames the gate at {@code pos} in the player's current dimension; the player must be near it. */
    public static void oathgateRename(class_3222 player, class_2338 pos, String newName) {
        // The name is trimmed first, so a name of only spaces is empty and rejected, and the
        // 32-character limit applies after trimming.
        String name = newName.trim();
        if (name.isEmpty() || name.length() > 32) return;
        // A squared distance above 64 means more than 8 blocks from the given position; exactly 8
        // blocks still passes.
        if (pos.method_10262(player.method_24515()) > 64.0) return;
        OathgateData data = OathgateData.get(player.field_13995);
        // The dimension passed is always the player's current one, whatever dimension the gate was
        // meant to be in.
        data.renameGate(player.method_51469().method_27983().method_29177().toString(), pos, name);
    }
}
