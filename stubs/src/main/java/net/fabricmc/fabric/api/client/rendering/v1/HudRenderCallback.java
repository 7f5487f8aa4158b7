package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

// Stand-in for Fabric API's HudRenderCallback, written for this project.
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = Event.create(ls -> (g, d) -> ls.forEach(l -> l.onHudRender(g, d)));

    void onHudRender(class_332 drawContext, float tickDelta);
}
