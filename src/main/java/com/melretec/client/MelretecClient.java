/*
 * Sets up the client once at startup. It registers every keybind, the packet receivers, the
 * end-of-tick handler and HUD drawing, then particle factories for three particle types, four
 * entity renderers, the Shardblade model predicate and the Shardplate tint. ClientEvents then
 * polls the keys registered here, and the receivers feed the ClientRadiantData mirror that it and
 * the HUD read.
 */
package com.melretec.client;

import com.melretec.client.hud.RadiantHudOverlay;
import com.melretec.client.particle.RadiantGlowParticle;
import com.melretec.client.particle.MelretecMistParticle;
import com.melretec.client.particle.MelretecWispParticle;
import com.melretec.client.render.FusedRenderer;
import com.melretec.client.render.IllusionRenderer;
import com.melretec.client.render.SprenRenderer;
import com.melretec.client.render.ThunderclastRenderer;
import com.melretec.core.RadiantOrder;
import com.melretec.item.ShardbladeItem;
import com.melretec.item.ShardplateItem;
import com.melretec.registry.ModEntities;
import com.melretec.registry.ModItems;
import com.melretec.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_5272;

/** Client entry point: keybinds, client receivers, the HUD, particles and renderers. */
public class MelretecClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(Keybinds.POWER_MENU);
        KeyBindingHelper.registerKeyBinding(Keybinds.SKILL_TREE);
        KeyBindingHelper.registerKeyBinding(Keybinds.BREATHE);
        KeyBindingHelper.registerKeyBinding(Keybinds.SUMMON_BLADE);
        KeyBindingHelper.registerKeyBinding(Keybinds.SUMMON_PLATE);
        // Registering by looping over the slot array means a new slot entry is registered without
        // changes here.
        for (class_304 key : Keybinds.ABILITY_SLOTS) {
            KeyBindingHelper.registerKeyBinding(key);
        }

        ClientNetwork.registerClientReceivers();
        ClientTickEvents.END_CLIENT_TICK.register(ClientEvents::tick);
        // tickDelta is dropped; the overlay receives only the graphics context.
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> RadiantHudOverlay.render(graphics));

        ParticleFactoryRegistry.getInstance().register(ModParticles.MELRETEC_MIST.get(),
                MelretecMistParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.MELRETEC_WISP.get(),
                MelretecWispParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.RADIANT_GLOW.get(),
                RadiantGlowParticle.Provider::new);

        EntityRendererRegistry.register(ModEntities.ILLUSION.get(), IllusionRenderer::new);
        EntityRendererRegistry.register(ModEntities.FUSED.get(), FusedRenderer::new);
        EntityRendererRegistry.register(ModEntities.THUNDERCLAST.get(), ThunderclastRenderer::new);
        EntityRendererRegistry.register(ModEntities.SPREN.get(), SprenRenderer::new);

        // Shardblade model predicate by bonded order; Shardplate is tinted with
        // the order colour, grey when unbonded.
        class_5272.method_27879(
                ModItems.SHARDBLADE.get(), new class_2960("melretec", "order"),
                (stack, level, entity, seed) -> {
                    RadiantOrder order = ShardbladeItem.getOrder(stack);
                    // The predicate value is (ordinal + 1) / 10. The first order gives 0.1 and the
                    // fourth gives 0.4, while an unbonded blade gives 0.0, so every bonded value
                    // sits above the unbonded one.
                    return order == null ? 0.0F : (order.ordinal() + 1) / 10.0F;
                });
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> {
            RadiantOrder order = ShardplateItem.getOrder(stack);
            // OR-ing with 0xFF000000 forces full opacity on the order colour. The same colour is
            // returned for every tintIndex on all four Shardplate pieces.
            return order != null ? 0xFF000000 | order.getColor() : 0xFF9BB8C8;
        }, ModItems.SHARDPLATE_HELMET.get(), ModItems.SHARDPLATE_CHESTPLATE.get(),
                ModItems.SHARDPLATE_LEGGINGS.get(), ModItems.SHARDPLATE_BOOTS.get());
    }
}
