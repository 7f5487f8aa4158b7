package com.melretec.core.capability;

import com.melretec.network.ModNetwork;
import com.melretec.network.packets.SyncRadiantDataPacket;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/** Convenience accessor: {@code RadiantPlayer.get(player)}. */
public final class RadiantPlayer {

    private RadiantPlayer() {}

    public static RadiantData get(class_1657 player) {
        // The unchecked cast throws ClassCastException for a player that does not implement
        // RadiantDataHolder.
        return ((RadiantDataHolder) player).melretec$radiantData();
    }

    public static void sync(class_3222 player) {
        // This sends the whole serialized state each time, not only the fields that changed. The
        // blade-summon progress is not saved, so it is added to the synced copy only.
        class_2487 tag = get(player).serializeNBT();
        tag.method_10569("bladeSummonProgress", get(player).getBladeSummonProgress());
        ModNetwork.sendToClient(player, new SyncRadiantDataPacket(tag));
    }
}
