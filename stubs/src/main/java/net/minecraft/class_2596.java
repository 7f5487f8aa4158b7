package net.minecraft;

// Stand-in for Minecraft's Packet (class_2596), written for this project: packets here are passed
// as objects between the in-process server and client.
public interface class_2596<T> {
}
