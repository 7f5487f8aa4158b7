package net.minecraft;

import java.util.List;

// Stand-in for Minecraft's ClientWorld (class_638), written for this project: the client's view of
// the world its player is in. Client and server share one process here, so it reads the server
// world's blocks, time and entities; particles added to it go to the client's particle manager.
public class class_638 extends class_1937 {
    private final class_310 client;
    private final class_3218 serverWorld;

    public class_638(class_310 client, class_3218 serverWorld) {
        super(serverWorld.method_27983(), true);
        this.client = client;
        this.serverWorld = serverWorld;
    }

    @Override public long method_8510() { return serverWorld.method_8510(); }
    @Override public long getTimeOfDay() { return serverWorld.getTimeOfDay(); }
    @Override public class_2680 method_8320(class_2338 pos) { return serverWorld.method_8320(pos); }
    @Override public List<class_1297> allEntities() { return serverWorld.allEntities(); }

    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        client.getParticleManager().addParticle(particle, this, x, y, z, vx, vy, vz);
    }
}
