/*
 * Opens mod screens by handing a new screen instance to the game client. ClientEvents calls
 * openPowerMenu with tab 0 or 1 on key presses, and ClientNetwork calls all three on the client
 * thread after server packets.
 */
package com.melretec.client;

import com.melretec.client.gui.OathgateScreen;
import com.melretec.client.gui.OrderSelectionScreen;
import com.melretec.client.gui.PowerMenuScreen;
import com.melretec.network.packets.OpenOathgateScreenPacket;

import net.minecraft.class_310;

/** Client-only screen openers. */
public final class ClientHooks {
    private ClientHooks() {
    }

    public static void openOrderSelection() {
        class_310 mc = class_310.method_1551();
        mc.method_1507(new OrderSelectionScreen());
    }

    public static void openPowerMenu(int tab) {
        class_310 mc = class_310.method_1551();
        mc.method_1507(new PowerMenuScreen(tab));
    }

    public static void openOathgateScreen(OpenOathgateScreenPacket packet) {
        class_310 mc = class_310.method_1551();
        mc.method_1507(new OathgateScreen(packet));
    }
}
