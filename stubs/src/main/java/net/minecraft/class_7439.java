package net.minecraft;

// Stand-in for Minecraft's GameMessageS2CPacket (class_7439), written for this project: a chat or
// action-bar line for the client.
public record class_7439(class_2561 text, boolean overlay) implements class_2596<Object> {
}
