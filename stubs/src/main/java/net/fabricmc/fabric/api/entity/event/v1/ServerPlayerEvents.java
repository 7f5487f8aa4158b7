package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

// Stand-in for Fabric API's ServerPlayerEvents, written for this project.
public final class ServerPlayerEvents {
    public static final Event<CopyFrom> COPY_FROM = Event.create(ls -> (o, n, a) -> ls.forEach(l -> l.copyFromPlayer(o, n, a)));
    public static final Event<AfterRespawn> AFTER_RESPAWN = Event.create(ls -> (o, n, a) -> ls.forEach(l -> l.afterRespawn(o, n, a)));

    private ServerPlayerEvents() {}

    public interface CopyFrom {
        void copyFromPlayer(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
    }

    public interface AfterRespawn {
        void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
    }
}
