package net.minecraft;

// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (class_2743), written for this project.
public class class_2743 implements class_2596<Object> {
    private final class_243 velocity;
    private final class_243 position;

    public class_2743(class_1297 entity) {
        // Kept unclamped; the game limits each component to ±3.9.
        this.velocity = entity.method_18798();
        this.position = entity.method_19538();
    }

    public class_243 getVelocity() { return velocity; }
    public class_243 getPosition() { return position; }
}
