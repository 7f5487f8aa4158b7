package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

// Stand-in for Fabric API's ServerLivingEntityEvents, written for this project: ALLOW_DAMAGE can
// cancel a hit (any listener returning false does), AFTER_DEATH follows a death.
public final class ServerLivingEntityEvents {
    public static final Event<AllowDamage> ALLOW_DAMAGE = Event.create(ls -> (e, s, a) -> {
        for (AllowDamage l : ls) if (!l.allowDamage(e, s, a)) return false;
        return true;
    });
    public static final Event<AfterDeath> AFTER_DEATH = Event.create(ls -> (e, s) -> ls.forEach(l -> l.afterDeath(e, s)));

    private ServerLivingEntityEvents() {}

    public interface AllowDamage {
        boolean allowDamage(class_1309 entity, class_1282 source, float amount);
    }

    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 source);
    }
}
