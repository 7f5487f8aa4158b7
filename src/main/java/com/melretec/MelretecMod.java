/*
 * Fabric entry point that, on initialization, registers content, server packet receivers and event
 * hooks, then fills the ability registry and the skill trees before logging one startup line.
 */
package com.melretec;

import com.mojang.logging.LogUtils;
import com.melretec.ability.AbilityRegistry;
import com.melretec.event.FabricEvents;
import com.melretec.network.ModNetwork;
import com.melretec.registry.ModRegistry;
import com.melretec.skill.SkillTrees;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;

public class MelretecMod implements ModInitializer {
    public static final String MODID = "melretec";
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        ModRegistry.init();
        ModNetwork.registerServerReceivers();
        FabricEvents.register();
        AbilityRegistry.bootstrap();
        SkillTrees.bootstrap();
        LOGGER.info("Melretec Archive: Knights Radiant initialized (Fabric). Life before death.");
    }
}
