package com.melretec.network.packets;

/** S2C signal without payload: tells the client to open the Order Selection screen. */
public class OpenOrderSelectionPacket {

    /**
     * This packet has no fields, and ModNetwork.sendToClient sends it as an empty buffer.
     */
    public OpenOrderSelectionPacket() {}
}
