package com.melretec.mixin;

import com.melretec.item.ShardplateItem;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The humanoid armor layer picks the armor texture from the item alone, but
 * shardplate's textures are order-specific. This mixin captures the stack being
 * rendered and swaps in the order texture for our items.
 */
@Mixin(class_970.class)
public abstract class ArmorLayerMixin<T extends class_1309> {

    /**
     * getArmorLocation (method_4174) receives only the item, so the stack being rendered is passed over per
     * thread. Renders on separate threads cannot see each other's stack.
     */
    @Unique
    private static final ThreadLocal<class_1799> MELRETEC$RENDERING = new ThreadLocal<>();

    @Inject(method = "method_4169", at = @At("HEAD"))
    private void melretec$captureStack(class_4587 poseStack, class_4597 buffer, T entity,
                                         class_1304 slot, int light, class_572<T> model,
                                         CallbackInfo ci) {
        // Set at HEAD so the stack is in place before getArmorLocation runs inside this call.
        MELRETEC$RENDERING.set(entity.method_6118(slot));
    }

    @Inject(method = "method_4169", at = @At("RETURN"))
    private void melretec$releaseStack(class_4587 poseStack, class_4597 buffer, T entity,
                                         class_1304 slot, int light, class_572<T> model,
                                         CallbackInfo ci) {
        // Cleared on return, so a getArmorLocation call outside renderArmorPiece sees null and
        // keeps the vanilla texture.
        MELRETEC$RENDERING.remove();
    }

    @Inject(method = "method_4174", at = @At("HEAD"), cancellable = true)
    private void melretec$armorTexture(class_1738 item, boolean innerModel, String overlay,
                                         CallbackInfoReturnable<class_2960> cir) {
        class_1799 stack = MELRETEC$RENDERING.get();
        // With no captured stack, or a captured stack that is not shardplate, the vanilla texture
        // stays.
        if (stack != null && stack.method_7909() instanceof ShardplateItem) {
            cir.setReturnValue(ShardplateItem.armorTexture(stack, innerModel));
        }
    }
}
