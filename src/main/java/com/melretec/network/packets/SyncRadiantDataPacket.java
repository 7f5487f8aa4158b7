/*
 * Wraps the player's data as an NBT compound and writes it to, or reads it from, a packet buffer
 * as a single value.
 */
package com.melretec.network.packets;

import net.minecraft.class_2487;
import net.minecraft.class_2540;

/** S2C: the player's {@code RadiantData}, serialized to NBT. */
public class SyncRadiantDataPacket {
    private final class_2487 data;

    public SyncRadiantDataPacket(class_2487 data) {
        this.data = data;
    }

    public class_2487 getData() { return data; }

    public void encode(class_2540 buf) {
        // decode reads back this same single compound.
        buf.method_10794(data);
    }

    public static SyncRadiantDataPacket decode(class_2540 buf) {
        return new SyncRadiantDataPacket(buf.method_10798());
    }
}
