package com.melretec.mixin;

import com.melretec.ability.AbilityEvents;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Lets abilities change the damage a living entity takes: the amount passed to
 * {@code method_5643} (damage) is replaced at its head by what
 * {@link AbilityEvents#modifyDamage} returns.
 */
@Mixin(class_1309.class)
public abstract class DamageMixin {

    /**
     * Runs at HEAD, before any of the game's own handling, so every later step (cancellation,
     * absorption, health) sees the modified amount.
     */
    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float melretec$modifyDamage(float amount, class_1282 source) {
        return AbilityEvents.modifyDamage((class_1309) (Object) this, source, amount);
    }
}
