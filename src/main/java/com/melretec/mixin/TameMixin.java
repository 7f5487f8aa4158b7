package com.melretec.mixin;

import com.melretec.oath.OathEvents;

import net.minecraft.class_1321;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Pact: taming an animal. One hook point covers all tamable animals —
 *  {@code method_6170} (tame) takes the taming player. */
@Mixin(class_1321.class)
public abstract class TameMixin {

    /**
     * TAIL runs after taming completes. The server-only check keeps a client-side call from firing
     * the pact a second time.
     */
    @Inject(method = "method_6170", at = @At("TAIL"))
    private void melretec$onTame(class_1657 player, CallbackInfo ci) {
        if (!((class_1321) (Object) this).method_37908().field_9236) {
            OathEvents.onTame(player);
        }
    }
}
