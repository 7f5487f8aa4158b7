package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

// Stand-in for Fabric API's ServerLifecycleEvents, written for this project.
public final class ServerLifecycleEvents {
    public static final Event<ServerStopping> SERVER_STOPPING = Event.create(ls -> s -> ls.forEach(l -> l.onServerStopping(s)));

    private ServerLifecycleEvents() {}

    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }
}
