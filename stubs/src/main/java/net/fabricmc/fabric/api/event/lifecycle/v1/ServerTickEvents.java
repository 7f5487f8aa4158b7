package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

// Stand-in for Fabric API's ServerTickEvents, written for this project.
public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = Event.create(ls -> s -> ls.forEach(l -> l.onEndTick(s)));
    public static final Event<EndWorldTick> END_WORLD_TICK = Event.create(ls -> w -> ls.forEach(l -> l.onEndTick(w)));

    private ServerTickEvents() {}

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }

    public interface EndWorldTick {
        void onEndTick(class_3218 world);
    }
}
