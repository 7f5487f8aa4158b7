/*
 * Draws an illusion with the player model and returns a skin texture per entity. The chosen skin
 * depends on what the client's connection knows about the owner.
 */
package com.melretec.client.render;

import com.melretec.entity.IllusionEntity;

import java.util.UUID;

import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_640;
import net.minecraft.class_927;

/** Renders an illusion with its owner's skin, falling back to the default skin. */
public class IllusionRenderer extends class_927<IllusionEntity, class_591<IllusionEntity>> {

    public IllusionRenderer(class_5617.class_5618 context) {
        // false selects the regular arm width, not the slim arms, for whatever skin is applied.
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
    }

    @Override
    public class_2960 method_3931(IllusionEntity entity) {
        UUID owner = entity.getOwnerUUID();
        // The owner's skin is looked up only in the current connection's player list; with no
        // owner, no connection, or an owner who is not listed, the default skin below is used.
        if (owner != null && class_310.method_1551().method_1562() != null) {
            class_640 info = class_310.method_1551().method_1562().method_2871(owner);
            if (info != null) return info.method_2968();
        }
        return class_1068.method_4649();
    }
}
