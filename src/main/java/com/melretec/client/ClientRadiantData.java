/*
 * Holds one RadiantData for the local player, refreshed in place from server sync tags. A null tag
 * leaves it unchanged, and get() always returns the same object.
 */
package com.melretec.client;

import com.melretec.core.capability.RadiantData;

import net.minecraft.class_2487;

/** Client-side mirror of the local player's radiant data. */
public final class ClientRadiantData {
    private static final RadiantData DATA = new RadiantData();

    private ClientRadiantData() {
    }

    public static void update(class_2487 tag) {
        if (tag != null) {
            DATA.deserializeNBT(tag);
            DATA.setBladeSummonProgress(tag.method_10550("bladeSummonProgress"));
        }
    }

    public static RadiantData get() {
        return DATA;
    }
}
