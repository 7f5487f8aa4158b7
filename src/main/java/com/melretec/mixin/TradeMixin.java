/*
 * Reports a taken trade result to OathEvents.onTrade, passing only the player, at the head of
 * method_7667 before its own body runs.
 */
package com.melretec.mixin;

import com.melretec.oath.OathEvents;

import net.minecraft.class_1657;
import net.minecraft.class_1727;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Pact: completing a trade (taking the merchant's result slot). */
@Mixin(class_1727.class)
public abstract class TradeMixin {

    @Inject(method = "method_7667", at = @At("HEAD"))
    private void melretec$onTrade(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // Limited to the server world, so the oath event is not raised on the client.
        if (!player.method_37908().field_9236) {
            OathEvents.onTrade(player);
        }
    }
}
