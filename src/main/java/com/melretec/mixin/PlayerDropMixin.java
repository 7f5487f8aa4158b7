package com.melretec.mixin;

import com.melretec.item.ShardHandler;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Two drop rules for shards:
 * <ul>
 *   <li><b>Tossed shards.</b> The {@code method_7329} (drop) head lets {@link ShardHandler}
 *       handle the stack; if it does, no item entity is dropped.</li>
 *   <li><b>Death drops.</b> Shards are stripped from the player on the server
 *       just before {@code method_16078} (dropEquipment).</li>
 * </ul>
 */
@Mixin(class_1657.class)
public abstract class PlayerDropMixin {

    /**
     * The full descriptor picks the three-argument overload. A null return cancels the drop, so no
     * item entity is made and handleToss decides what happens to the stack.
     */
    @Inject(method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;",
            at = @At("HEAD"), cancellable = true)
    private void melretec$onDrop(class_1799 stack, boolean throwRandomly, boolean retainOwnership,
                                   CallbackInfoReturnable<class_1542> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (self instanceof class_3222 serverPlayer
                && ShardHandler.handleToss(serverPlayer, stack)) {
            cir.setReturnValue(null);
        }
    }

    /**
     * Runs at HEAD so shards are stripped before equipment drops, and only on the server, so the
     * client never changes the inventory.
     */
    @Inject(method = "method_16078", at = @At("HEAD"))
    private void melretec$beforeDeathDrops(CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        if (!self.method_37908().field_9236) {
            ShardHandler.stripShards(self);
        }
    }
}
