package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

// Stand-in for Fabric API's ClientTickEvents, written for this project.
public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = Event.create(ls -> c -> ls.forEach(l -> l.onEndTick(c)));

    private ClientTickEvents() {}

    public interface EndTick {
        void onEndTick(class_310 client);
    }
}
