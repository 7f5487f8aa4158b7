package com.melretec.mixin;

import com.melretec.core.capability.RadiantData;
import com.melretec.core.capability.RadiantDataHolder;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Attaches Radiant data to every player and saves/loads it with the player's
 * own save data.
 */
@Mixin(class_1657.class)
public abstract class PlayerDataMixin implements RadiantDataHolder {

    /**
     * One instance per player object. Loading fills this instance in place and never replaces it.
     */
    @Unique
    private final RadiantData melretec$data = new RadiantData();

    @Override
    public RadiantData melretec$radiantData() {
        return melretec$data;
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void melretec$save(class_2487 tag, CallbackInfo ci) {
        // The key must match the one read in melretec$load, or saved data is never read back.
        tag.method_10566("melretec_radiant", melretec$data.serializeNBT());
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void melretec$load(class_2487 tag, CallbackInfo ci) {
        // A save without the key leaves the data as it was constructed.
        if (tag.method_10545("melretec_radiant")) {
            melretec$data.deserializeNBT(tag.method_10562("melretec_radiant"));
        }
    }
}
