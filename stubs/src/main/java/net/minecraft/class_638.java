package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Stand-in for Minecraft's ClientWorld (class_638), written for this project: the client's view of
// the world its player is in. Client and server share one process here, so it reads the server
// world's blocks and time (and its entities, for the renderers); it holds the client player and a
// client copy of each other entity, ticked here; particles added to it go to the client's particle
// manager.
public class class_638 extends class_1937 {
    private final class_310 client;
    private final class_3218 serverWorld;
    private Map<UUID, class_1297> copies = new HashMap<>();

    public class_638(class_310 client, class_3218 serverWorld) {
        super(serverWorld.method_27983(), true);
        this.client = client;
        this.serverWorld = serverWorld;
    }

    @Override public long method_8510() { return serverWorld.method_8510(); }
    @Override public long getTimeOfDay() { return serverWorld.getTimeOfDay(); }
    @Override public class_2680 method_8320(class_2338 pos) { return serverWorld.method_8320(pos); }
    @Override public List<class_1297> allEntities() { return serverWorld.allEntities(); }

    /**
     * The client's entity tick: each server entity (players aside, their type makes none) has a
     * copy made by its type in this world, which takes the entity's position, rotation, motion
     * and tracked data and ticks here; copies of entities gone from the server are dropped.
     */
    public void tickEntities() {
        Map<UUID, class_1297> live = new HashMap<>();
        for (class_1297 e : serverWorld.allEntities()) {
            UUID id = e.method_5667();
            class_1297 copy = copies.containsKey(id) ? copies.get(id) : e.getType().method_5883(this);
            if (copy == null) continue;
            copy.setUuid(id);
            copy.method_5808(e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455());
            copy.method_18799(e.method_18798());
            copy.field_6011.copyFrom(e.field_6011);
            live.put(id, copy);
        }
        copies = live;
        entities.clear();
        entities.addAll(live.values());
        if (client.field_1724 != null) entities.add(client.field_1724);
        for (class_1297 copy : live.values()) if (!copy.method_31481()) copy.method_5773();
    }

    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        client.getParticleManager().addParticle(particle, this, x, y, z, vx, vy, vz);
    }
}
