package net.minecraft;

// Stand-in for Minecraft's ParticleS2CPacket (class_2675), written for this project.
public record class_2675(class_2394 particle, double x, double y, double z, double dx, double dy, double dz, double speed, int count)
        implements class_2596<Object> {
}
