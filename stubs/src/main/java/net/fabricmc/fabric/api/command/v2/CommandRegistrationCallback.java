package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

// Stand-in for Fabric API's CommandRegistrationCallback, written for this project.
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = Event.create(ls -> (d, access, env) -> ls.forEach(l -> l.register(d, access, env)));

    /**
     * Fabric API types these as CommandRegistryAccess and RegistrationEnvironment, not Object.
     */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
